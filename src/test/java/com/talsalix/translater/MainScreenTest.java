/*
 * Tests for the main screen: how the languages are chosen from TtsConfig.defaultLanguage, paging
 * and refreshing of history, the language menus and switch, the input mode tabs, load-more, and
 * leaving with back. open() builds, starts and resumes the activity, then idles. Rows and
 * defaultLanguage must therefore be set before open so that setup reads them. The helpers pick,
 * assertMode and scrollToTop drive menus, check visibility and move the list.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Typeface;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.speech.TtsConfig;

import com.talsalix.translater.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTest {

    public ActivityMain main;

    public ActivityMain open() {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        idle();
        return main;
    }

    /**
     * Copies the adapter's row ids in display order, top to bottom.
     */
    public long[] shownIds() {
        long[] ids = new long[main.adapter.getItemCount()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = main.adapter.items.get(i).id;
        }
        return ids;
    }

    /**
     * Invokes every item whose title equals the given one exactly, as a tap would, through
     * MenuItemImpl.invoke. A title that matches nothing does nothing, so the language codes stay
     * as they were.
     */
    public static void pick(PopupMenu menu, String title) {
        for (int i = 0; i < menu.getMenu().size(); i++) {
            MenuItem item = menu.getMenu().getItem(i);
            if (title.equals(item.getTitle().toString())) {
                ((MenuItemImpl) item).invoke();
            }
        }
    }

    @Test
    public void mainScreenOpensWithLanguagesHistoryPermissionsAndBanner() {
        // On a fresh table these rows get ids 1 to 12, which the id checks below assume.
        for (int i = 1; i <= 12; i++) {
            save("text " + i, "texte " + i);
        }
        // Set before open because the target language is derived from this value during setup:
        // "de" gives German.
        TtsConfig.defaultLanguage = "de";
        open();

        assertEquals("English", main.sourceLangView.getText().toString());
        assertEquals("de", main.targetLangCode);
        assertEquals("German", main.targetLangView.getText().toString());
        // The same 104 languages fill both language menus.
        assertEquals(104, main.languages.size());
        // The 10 newest, oldest on top, scrolled to the newest.
        assertEquals(10, main.adapter.getItemCount());
        // Of 12 rows, the 10 newest are ids 3 to 12; id 3 sits at index 0 and id 12 at index 9.
        assertEquals(3, main.adapter.items.get(0).id);
        assertEquals(12, main.adapter.items.get(9).id);
        // Last visible position 9 is the last of the 10 rows, so the list starts scrolled to the
        // newest entry.
        assertEquals(9, ((LinearLayoutManager) main.recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Setup asks for external-storage write permission with request code 3000.
        assertEquals(3000, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(1, ((LinearLayout) main.findViewById(R.id.linearLayoutFooterAd)).getChildCount());
    }

    @Test
    public void targetIsEnglishWhenNoLanguageHasTheCountry() {
        // No language has "us" as its country, so the target falls back to English.
        TtsConfig.defaultLanguage = "us";
        open();
        assertEquals("en", main.targetLangCode);
        assertEquals("English", main.targetLangView.getText().toString());
    }

    @Test
    public void resumeAppendsRowsSavedMeanwhileAndClearsAnEmptiedTable() {
        save("one", "un");
        // setup() already resumes once. Rows saved while paused must be appended after the loaded
        // one on the next resume, in save order.
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class).setup();
        main = controller.get();
        controller.pause();
        long second = save("two", "deux");
        long third = save("three", "trois");
        controller.resume();
        assertEquals(3, main.adapter.getItemCount());
        assertEquals(second, main.adapter.items.get(1).id);
        assertEquals(third, main.adapter.items.get(2).id);

        controller.pause();
        // Emptying tbl_translate directly, outside the app, checks that resume also clears the
        // list when the table has no rows.
        db().getWritableDatabase().delete("tbl_translate", null, null);
        controller.resume();
        assertEquals(0, main.adapter.getItemCount());
    }

    @Test
    public void languageMenusSetSourceAndTarget() {
        open();
        main.sourceLangView.performClick();
        // The menu is created by the click and lists all 104 languages.
        assertNotNull(main.sourceLangMenu);
        assertEquals(104, main.sourceLangMenu.getMenu().size());
        pick(main.sourceLangMenu, "Japanese");
        assertEquals("ja", main.sourceLangCode);
        assertEquals("Japanese", main.sourceLangView.getText().toString());

        main.targetLangView.performClick();
        // Picking a target must leave the source chosen earlier unchanged, as the last assertion
        // checks.
        pick(main.targetLangMenu, "Chinese (Traditional)");
        assertEquals("zh-TW", main.targetLangCode);
        assertEquals("Chinese (Traditional)", main.targetLangView.getText().toString());
        assertEquals("ja", main.sourceLangCode);
    }

    @Test
    public void switchSwapsSourceAndTarget() {
        open();
        // Starts from the default English to French pair, so a swap gives French to English.
        main.switchLangImage.performClick();
        assertEquals("fr", main.sourceLangCode);
        assertEquals("French", main.sourceLangView.getText().toString());
        assertEquals("en", main.targetLangCode);
        assertEquals("English", main.targetLangView.getText().toString());
    }

    /**
     * Exactly one of the three input areas is VISIBLE and the other two are GONE. Only the
     * matching tab label is bold.
     */
    public void assertMode(View visible, TextView bold) {
        for (View area : new View[]{main.inputText, main.openDocumentLayout, main.saySomethingView}) {
            assertEquals(area == visible ? View.VISIBLE : View.GONE, area.getVisibility());
        }
        for (TextView label : new TextView[]{main.typeTextView, main.typeDocumentView, main.typeVoiceView}) {
            assertEquals(label == bold ? Typeface.BOLD : Typeface.NORMAL, label.getTypeface().getStyle());
        }
    }

    @Test
    public void inputModeTabsShowOneAreaWithItsLabelBold() {
        open();
        assertMode(main.inputText, main.typeTextView);
        main.typeDocumentLayout.performClick();
        assertMode(main.openDocumentLayout, main.typeDocumentView);
        main.typeVoiceLayout.performClick();
        assertMode(main.saySomethingView, main.typeVoiceView);
        main.typeTextLayout.performClick();
        assertMode(main.inputText, main.typeTextView);
    }

    /**
     * The large negative offset is clamped at the top, so the oldest loaded row comes into view.
     * Load-more visibility is checked after this.
     */
    public void scrollToTop() {
        main.recyclerView.scrollBy(0, 50);
        main.recyclerView.scrollBy(0, -100000);
    }

    @Test
    public void loadMoreShowsWhileOlderRowsExistAndLoadsThe10BeforeTheOldest() {
        // With 25 rows, the screen first loads ids 16 to 25.
        for (int i = 1; i <= 25; i++) {
            save("text " + i, "texte " + i);
        }
        open();
        scrollToTop();
        assertEquals(View.VISIBLE, main.loadMoreView.getVisibility());

        // Ten older rows, ids 6 to 15, go in front, giving 20 items: id 6 at index 0 and the old
        // first row, id 16, at index 10.
        main.loadMoreView.performClick();
        assertEquals(20, main.adapter.getItemCount());
        assertEquals(6, main.adapter.items.get(0).id);
        assertEquals(16, main.adapter.items.get(10).id);

        // Only ids 1 to 5 remain, so this page adds 5 rows. With none older left, the button is
        // gone once the top is reached.
        main.loadMoreView.performClick();
        assertEquals(25, main.adapter.getItemCount());
        assertEquals(1, main.adapter.items.get(0).id);
        scrollToTop();
        assertEquals(View.GONE, main.loadMoreView.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        open();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Tab Back button again to exit app", ShadowToast.getTextOfLatestToast());
        // A press after the 2-second window only starts a new one.
        main.lastBackPressTime -= 3000;
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
