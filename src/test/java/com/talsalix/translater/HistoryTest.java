/*
 * Robolectric tests for the history list's row buttons in ActivityMain: copy, speak, share,
 * delete, and tapping a text. Every test reaches the rows through row(), which on its first call
 * saves two translations and builds the activity. Until then main is null, so row must run before
 * clip or any other use of main. Speech tests register a MediaInfo for each URL built by speechUrl
 * so the shadowed MediaPlayer can prepare and play it. Advancing the main looper then drives
 * preparation and playback to completion.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ImageView;

import app.history.HistoryAdapter;
import app.speech.TtsConfig;

import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivityTranslateDocument;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class HistoryTest extends AppTest {

    public ActivityMain main;

    /**
     * Builds the screen lazily, so a test can save more rows before its first call. It then
     * scrolls to the position and idles so the RecyclerView binds a holder there.
     * findViewHolderForAdapterPosition gives null for a position with no bound holder.
     */
    public HistoryAdapter.HistoryViewHolder row(int position) {
        if (main == null) {
            // Saved in this order, "good morning" ends up at position 0 and "thank you" at
            // position 1, which the tests below rely on.
            save("good morning", "bonjour");
            save("thank you", "merci");
            main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        }
        main.recyclerView.scrollToPosition(position);
        idle();
        return (HistoryAdapter.HistoryViewHolder) main.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /**
     * Reads the text of the first item in the primary clip. getPrimaryClip returns null when
     * nothing was copied, so calling this before any copy click throws a NullPointerException.
     */
    public String clip() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        row(0).copySourceButton.performClick();
        assertEquals("good morning", clip());
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
        row(1).copyTargetButton.performClick();
        assertEquals("merci", clip());
    }

    /**
     * Robolectric records which resource a drawable was inflated from, so the button's current
     * icon can be compared with R.drawable constants.
     */
    public static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Fills the first LANGUAGE_CODE placeholder of the configured speech URL and appends the text.
     * The text must already be URL-encoded, as in "good%20morning".
     */
    public static String speechUrl(String language, String text) {
        return TtsConfig.ttsUrl.replaceFirst("LANGUAGE_CODE", language) + text;
    }

    @Test
    public void speakPlaysTheTextWithPauseIconUntilCompletion() {
        // MediaInfo(1000, 0) means a 1000 ms clip with no preparation delay, so one idle is enough
        // to start playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(speechUrl("en", "good%20morning")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(speechUrl("fr", "merci")), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ImageView source = row(0).speakSourceButton;
        source.performClick();
        idle();
        assertTrue(main.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_media_pause, icon(source));

        // A new one stops the previous, whose icon goes back.
        ImageView target = row(1).speakTargetButton;
        // Speaking the target while the source plays must stop the source player and reuse
        // main.mediaPlayer for the French text.
        target.performClick();
        idle();
        assertEquals(R.drawable.ic_volume_128, icon(source));
        assertEquals(R.drawable.ic_media_pause, icon(target));
        ShadowMediaPlayer player = Shadow.extract(main.mediaPlayer);
        assertEquals(DataSource.toDataSource(speechUrl("fr", "merci")), player.getDataSource());

        // Two seconds is past the 1000 ms duration, so completion fires and the target icon must
        // return to the volume icon.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.ic_volume_128, icon(target));
    }

    @Test
    public void speakPreparesWithoutHoldingTheScreenAndANewOneReplacesAPreparingOne() {
        // A 500 ms preparation delay keeps the first request pending, so the second click arrives
        // while it is still preparing.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(speechUrl("en", "good%20morning")), new ShadowMediaPlayer.MediaInfo(1000, 500));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(speechUrl("fr", "merci")), new ShadowMediaPlayer.MediaInfo(1000, 500));
        ImageView source = row(0).speakSourceButton;
        ImageView target = row(1).speakTargetButton;
        long before = SystemClock.uptimeMillis();
        source.performClick();
        // The clock must not move during the click, which shows that preparation does not block
        // the main thread waiting for audio.
        assertEquals(before, SystemClock.uptimeMillis());
        assertFalse(main.mediaPlayer.isPlaying());

        target.performClick();
        // After 500 ms only the second request's preparation has finished, and its data source is
        // the French URL.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.mediaPlayer.isPlaying());
        ShadowMediaPlayer player = Shadow.extract(main.mediaPlayer);
        assertEquals(DataSource.toDataSource(speechUrl("fr", "merci")), player.getDataSource());
        assertEquals(R.drawable.ic_volume_128, icon(source));
    }

    @Test
    public void speakFailureShowsTheVolumeIcon() {
        // No MediaInfo is registered for this URL, so the shadow player cannot play it, and the
        // button must show the volume icon rather than pause.
        ImageView source = row(0).speakSourceButton;
        source.performClick();
        assertEquals(R.drawable.ic_volume_128, icon(source));
    }

    @Test
    public void shareOffersBothTexts() {
        // The chooser intent wraps the ACTION_SEND intent in EXTRA_INTENT. Its text names both
        // languages and quotes each text, with a blank line between them.
        row(1).shareButton.performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("English:\n\"thank you\"\n\nFrench:\n\"merci\"", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void deleteRemovesTheRowFromTableAndList() {
        // Idling lets the removal reach the list before the counts are checked.
        row(0).deleteButton.performClick();
        idle();
        assertEquals(1, rowCount());
        assertEquals(1, main.adapter.getItemCount());
        assertEquals("thank you", main.adapter.items.get(0).sourceText);
        // The row bound again at position 0 now deletes the remaining one.
        row(0).deleteButton.performClick();
        assertEquals(0, rowCount());
        assertEquals(0, main.adapter.getItemCount());
    }

    @Test
    public void tappingATextOpensTheDocumentScreenWithTheTranslation() {
        // The document screen receives the row's source text, target text and target code as
        // extras; "fr" here comes from the default target.
        row(1).targetTextView.performClick();
        Intent document = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityTranslateDocument.class.getName(), document.getComponent().getClassName());
        assertEquals("thank you", document.getStringExtra("sourceText"));
        assertEquals("merci", document.getStringExtra("targetText"));
        assertEquals("fr", document.getStringExtra("targetLangCode"));
    }
}
