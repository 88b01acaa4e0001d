/*
 * Tests for translating typed text: pressing GO sends the text to TtsConfig.translateHost and
 * disables the input while waiting. The result is then saved, appended to the history and the
 * input cleared, while blank input, a missing connection and server errors end without a saved
 * row. type() builds the activity on its first call only, so later calls in a test reuse the same
 * screen.
 */
package com.talsalix.translater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.speech.TtsConfig;

import com.sun.net.httpserver.HttpServer;
import com.talsalix.translater.activity.ActivityMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import standin.StandInServer;

public class TranslateTest extends AppTest {

    public ActivityMain main;

    public void type(String text) {
        if (main == null) {
            main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            idle();
        }
        main.inputText.setText(text);
        // Sends the GO action as the keyboard would, which starts the translation.
        main.inputText.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    @Test
    public void goTranslatesTheTypedTextSavesAndAppendsIt() {
        save("earlier", "plus tôt");
        type("good morning");
        assertEquals("Translating...", ShadowToast.getTextOfLatestToast());
        // The input stays disabled until the reply is handled on the next idle.
        assertFalse(main.inputText.isEnabled());

        idle();
        assertTrue(main.inputText.isEnabled());
        assertEquals("", main.inputText.getText().toString());
        assertEquals(2, main.adapter.getItemCount());
        // The expected reply puts the target code before the text; the default target here is
        // French.
        assertEquals("[fr] good morning", main.adapter.items.get(1).targetText);
        assertEquals(2, rowCount());
        // Typed translations are stored with type 0.
        assertEquals(0, main.adapter.items.get(1).translatedType);
        // The list scrolls so that the new row, at position 1, is visible.
        assertEquals(1, ((LinearLayoutManager) main.recyclerView.getLayoutManager()).findLastVisibleItemPosition());
        // The saved row is the one shown: read back on resume, nothing is added twice.
        main.onResume();
        assertEquals(2, main.adapter.getItemCount());
    }

    @Test
    public void noConnectionOrBlankInputOnlyToasts() {
        // Whitespace-only text counts as empty and only shows a toast.
        type("   ");
        assertEquals(main.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info makes the device look offline, so
        // the app must toast instead of sending.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        type("hello");
        idle();
        assertEquals(main.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rowCount());
    }

    @Test
    public void sameSourceAndTargetGiveTheTextBackUnchanged() {
        // "gb" maps the target to English, the same as the source, so the text comes back as
        // typed.
        TtsConfig.defaultLanguage = "gb";
        type("hello");
        idle();
        assertEquals("hello", main.adapter.items.get(0).targetText);
    }

    @Test
    public void accessTokenErrorShowsPleaseCheckAndOtherFailuresSaveNothing() throws Exception {
        // A server on the loopback address with port 0 takes any free port. It answers every
        // request with a 403 JSON error.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only a query containing "q=token" gets the access-token message; any other query gets
        // "Forbidden".
        failing.createContext("/", exchange -> StandInServer.send(exchange, 403, "{\"error\":{\"code\":403,\"message\":\""
                + (exchange.getRequestURI().getQuery().contains("q=token") ? "Error getting access token for service account" : "Forbidden")
                + "\"}}"));
        failing.start();
        // Points translation at the failing server for the rest of this test.
        TtsConfig.translateHost = "http://127.0.0.1:" + failing.getAddress().getPort();
        try {
            type("token");
            idle();
            // The access-token error opens a dialog titled "Please check" whose message starts
            // with "Invalid JWT".
            TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle);
            assertEquals("Please check", title.getText().toString());
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString().startsWith("Invalid JWT"));

            // Any other failure must re-enable the input and save nothing.
            type("other");
            idle();
            assertTrue(main.inputText.isEnabled());
            assertEquals(0, rowCount());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            failing.stop(0);
        }
        // Neither failure added a row to the list.
        assertEquals(0, main.adapter.getItemCount());
    }
}
