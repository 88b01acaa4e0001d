/*
 * Static helpers for text checks, user messages, date and HTML formatting, and fetching a URL's
 * body. None of them keeps state between calls, so they can be used in any order.
 */
package app.speech;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    /**
     * Null, empty and whitespace-only strings are blank.
     */
    public static boolean isBlank(String text) {
        // trim strips characters at or below the space character from both ends, so a string
        // holding only tabs and newlines counts as blank.
        return text == null || text.trim().length() == 0;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static String formatNow(String pattern) {
        // A new formatter is built on each call, in the device's default locale, so the output
        // depends on that locale.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static Spanned toHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The body of a GET on url; an error status throws.
     */
    public static String downloadContent(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // try-with-resources closes the stream first, and finally then disconnects.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream. The bytes
            // are decoded as UTF-8 only once all have arrived, so a character split across two
            // chunks stays whole.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
