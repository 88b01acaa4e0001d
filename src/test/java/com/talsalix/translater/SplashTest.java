/*
 * Tests for the splash screen, which looks up the device's country from the base class's geo
 * server, stores it lowercased in TtsConfig.defaultLanguage, then opens the main screen and
 * finishes. When the reply has no country the value becomes "gb"; when no reply arrives the
 * earlier value stays.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.speech.TtsConfig;

import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivitySplash;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashTest extends AppTest {

    public ActivitySplash startSplash() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        idle();
        return splash;
    }

    @Test
    public void startLooksUpTheCountryAndOpensTheMainScreen() {
        // Requests come from the loopback address, so mapping it to "DE" makes the lookup answer
        // Germany.
        server.countries.put("127.0.0.1", "DE");
        ActivitySplash splash = startSplash();

        assertEquals("Translator 1.0.2", ((TextView) splash.findViewById(R.id.textView)).getText().toString());
        assertEquals("de", TtsConfig.defaultLanguage);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void countryFallsBackToGbOrStaysWhenTheLookupFails() {
        // An address the geo service cannot place: its reply has no countryCode.
        server.countries.clear();
        startSplash();
        assertEquals("gb", TtsConfig.defaultLanguage);

        // No answer at all: the default stays, and the main screen still opens.
        TtsConfig.defaultLanguage = "it";
        // With the server stopped the request gets no reply, so the value set just above must
        // survive.
        server.stop();
        ActivitySplash splash = startSplash();
        assertEquals("it", TtsConfig.defaultLanguage);
        assertEquals(ActivityMain.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
