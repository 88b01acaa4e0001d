package app.util.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.speech.TtsConfig;

import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;

/**
 * Holds the translation client, built once by initTranslator, and resolves picked documents to
 * file paths.
 */
public class AppHelper {

    /**
     * True once initTranslator has built the client.
     */
    public static boolean translatorReady;
    public static Translate translator;

    public static void initTranslator(Context context) {
        translator = TranslateOptions.newBuilder()
                .setApiKey("YOUR_TRANSLATE_API_KEY")
                .setHost(TtsConfig.translateHost)
                .build()
                .getService();
        translatorReady = true;
    }

    /**
     * The path of a file: Uri, or the _data column of a content: Uri; null when neither gives one.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
