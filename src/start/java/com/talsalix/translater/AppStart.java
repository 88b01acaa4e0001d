/*
 * A Robolectric run that points the app's lookup and translation URLs at a local StandInServer and
 * starts the splash. It waits for the activity the splash launches, builds that main screen from
 * the same intent and saves a PNG of its window. The server is stopped in finally even when a step
 * throws.
 */
package com.talsalix.translater;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.speech.TtsConfig;

import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivitySplash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import standin.StandInServer;

/**
 * Starts the app in its host, Robolectric: the stand-in server for the lookups and translations,
 * the splash, then the main screen it starts, of which a screenshot is written.
 * Run: mvn -q test -Dtest=AppStart (-Dcountry=XX for another country than FR).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        String country = System.getProperty("country", "FR");
        StandInServer server = new StandInServer(Collections.singletonMap("127.0.0.1", country));
        // These static settings must be set before the splash is built so that its lookups reach
        // the server. They are not restored afterwards.
        TtsConfig.ipUrl = server.url() + "/";
        TtsConfig.geoUrl = server.url() + "/json/";
        TtsConfig.translateHost = server.url();
        try {
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            Intent next = null;
            // Polls up to 500 times at 10 ms each, about five seconds, running queued main-looper
            // work on every pass. It stops as soon as a started activity is recorded.
            for (int i = 0; i < 500 && next == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("Splash: country " + country + ", default language " + TtsConfig.defaultLanguage
                    + ", started " + next.getComponent().getShortClassName());

            ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = main.getWindow().getDecorView();
            // The decor view's laid-out size sets the bitmap size. Drawing yields real pixels
            // because of the NATIVE graphics mode on the class.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File("target/screenshots/main.png").getAbsoluteFile();
            // Creates target/screenshots if missing. PNG is lossless, so the quality value of 100
            // has no effect.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen: " + main.sourceLangName + " -> " + main.targetLangName
                    + "; screenshot: " + file);
        } finally {
            server.stop();
        }
    }
}
