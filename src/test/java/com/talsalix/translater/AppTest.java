package com.talsalix.translater;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.helpers.AppHelper;
import app.history.DatabaseHelper;
import app.model.TranslationRecord;
import app.speech.TtsConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

import standin.StandInServer;

/**
 * Each test gets the stand-in server (127.0.0.1 placed in France), the settings pointed at it, a
 * fresh translation client, MediaPlayers that check their state, and AsyncTasks run inline (their results wait for idle()).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(new java.util.HashMap<>(Collections.singletonMap("127.0.0.1", "FR")));
        TtsConfig.ipUrl = server.url() + "/";
        TtsConfig.geoUrl = server.url() + "/json/";
        TtsConfig.translateHost = server.url();
        TtsConfig.defaultLanguage = "fr";
        AppHelper.translatorReady = false;
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        // A MediaPlayer call in a wrong state throws, as on a device.
        System.setProperty("robolectric.shadowMediaPlayer.invalidStateBehavior", "EMULATE");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static DatabaseHelper db() {
        return new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * Saves a row as the app does and returns its id.
     */
    public static long save(String sourceText, String targetText) {
        TranslationRecord record = new TranslationRecord();
        record.sourceLangCode = "en";
        record.sourceLangName = "English";
        record.sourceText = sourceText;
        record.targetLangCode = "fr";
        record.targetLangName = "French";
        record.targetText = targetText;
        record.translatedDate = "Dec 16, 2026, 10:00:00";
        return db().insertRecord(record);
    }

    public static int rowCount() {
        try (android.database.Cursor cursor = db().getReadableDatabase().rawQuery("SELECT COUNT(*) FROM tbl_translate", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }
}
