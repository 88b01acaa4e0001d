/*
 * Robolectric tests of the document path through the main screen and the document screen. pick
 * builds a fresh main screen, clicks open-document and answers the chooser request with a URI. It
 * returns whatever activity the main screen then starts, or null if none. The tests cover the
 * chooser request, how text files are read and cut, a content URI resolved through a provider's
 * _data column, and the document screen's display, saving and exit on blank input. The server,
 * settings and inline AsyncTasks come from AppTest.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivityTranslateDocument;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class DocumentTest extends AppTest {

    public ActivityMain main;

    /**
     * Opens the picker from the main screen and answers it with the given document.
     */
    public Intent pick(Uri document) {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.openDocumentButton.performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        // Clears the recorded starts so that the returned intent is the one caused by the result,
        // not the chooser.
        shadowOf(main).clearNextStartedActivities();
        // Feeds the chooser's intent back with RESULT_OK, as if the user had picked the document.
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(document));
        return shadowOf(main).getNextStartedActivity();
    }

    public File file(String name, String text) throws Exception {
        // Each call makes its own temp directory, so files with the same name never collide.
        File file = new File(Files.createTempDirectory("docs").toFile(), name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    @Test
    public void openDocumentScansPicksAndStartsTheDocumentScreen() throws Exception {
        main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.openDocumentButton.performClick();
        // Opening the picker first broadcasts a media-scanner scan, then starts a chooser wrapping
        // a plain-text GET_CONTENT with request code 3001.
        Intent scan = shadowOf(main.getApplication()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(3001, chooser.requestCode);
        Intent getContent = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, getContent.getAction());
        assertEquals("text/plain", getContent.getType());

        // The upper-case extension still counts as text, a newline is added after the last line,
        // and French follows from the fr default set in AppTest.
        Intent document = pick(Uri.fromFile(file("notes.TXT", "first line\nsecond line")));
        assertEquals(ActivityTranslateDocument.class.getName(), document.getComponent().getClassName());
        assertEquals("first line\nsecond line\n", document.getStringExtra("sourceText"));
        assertEquals("en", document.getStringExtra("sourceLangCode"));
        assertEquals("French", document.getStringExtra("targetLangName"));
    }

    @Test
    public void longTextIsCutAndOnlyTxtFilesAreRead() throws Exception {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 600; i++) {
            text.append("123456789\n");
        }
        // 600 lines of 10 characters make 6000, yet the text handed on is 4999 characters long.
        assertEquals(4999, pick(Uri.fromFile(file("long.txt", text.toString()))).getStringExtra("sourceText").length());

        // A .png file starts nothing and shows a toast instead.
        assertNull(pick(Uri.fromFile(file("photo.png", "not text"))));
        assertEquals("Invalid text file", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A provider that answers the _data column, as the media store does.
     */
    public static class DataProvider extends ContentProvider {
        /**
         * Static so that the test can set the path before Robolectric creates the provider. Each
         * query returns one row with this path, whatever the URI or projection.
         */
        public static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "text/plain";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aContentUriIsReadFromItsDataPath() throws Exception {
        DataProvider.path = file("shared.txt", "from a provider").getPath();
        Robolectric.setupContentProvider(DataProvider.class, "docs");
        assertEquals("from a provider\n", pick(Uri.parse("content://docs/1")).getStringExtra("sourceText"));
    }

    public ActivityTranslateDocument document(String sourceText, String targetText) {
        // Supplies the same six extras that HistoryItemActionListener sends for action 7.
        Intent intent = new Intent().putExtra("sourceText", sourceText).putExtra("targetText", targetText)
                .putExtra("sourceLangCode", "en").putExtra("sourceLangName", "English")
                .putExtra("targetLangCode", "fr").putExtra("targetLangName", "French");
        ActivityTranslateDocument document = Robolectric.buildActivity(ActivityTranslateDocument.class, intent).setup().get();
        // Lets queued main-thread work, such as the translation task's result, run before the
        // views are read.
        idle();
        return document;
    }

    @Test
    public void documentScreenTranslatesKeepingLineBreaksAndSaves() {
        ActivityTranslateDocument document = document("first line\nsecond line", null);
        assertEquals("en - English", document.sourceLangView.getText().toString());
        assertEquals("fr - French", document.targetLangView.getText().toString());
        assertEquals("first line\nsecond line", document.sourceTextView.getText().toString());
        // On screen the translated lines are separated by a space and a newline. The stored text
        // keeps <br/> between spaces, and translatedType 1 marks a document.
        assertEquals("[fr] first line \nsecond line", document.targetTextView.getText().toString());

        android.database.Cursor row = db().getReadableDatabase().query("tbl_translate", null, null, null, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("[fr] first line <br/> second line", row.getString(row.getColumnIndex("targetText")));
        assertEquals(1, row.getInt(row.getColumnIndex("translatedType")));
        row.close();

        // The toolbar home item finishes the screen.
        document.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(document.isFinishing());
    }

    @Test
    public void givenTranslationIsShownAndBlankInputFinishes() {
        // A given targetText is shown with its HTML tags dropped and is not saved, so the table
        // stays empty.
        ActivityTranslateDocument document = document("hello", "<b>bonjour</b>");
        assertEquals("bonjour", document.targetTextView.getText().toString());
        assertEquals(0, rowCount());

        // Whitespace-only input shows a toast and finishes the screen without saving.
        document = document(" ", null);
        assertEquals("Your input is invalid!", ShadowToast.getTextOfLatestToast());
        assertTrue(document.isFinishing());
        assertEquals(0, rowCount());
    }
}
