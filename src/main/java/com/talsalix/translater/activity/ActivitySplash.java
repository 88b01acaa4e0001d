/*
 * A splash screen that shows the app name and version. In the background it looks up the device's
 * country code over the network and stores it as the default language, then opens the main screen.
 * The main screen opens whether or not the lookup succeeds.
 */
package com.talsalix.translater.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.speech.AppUtils;
import app.speech.TtsConfig;

import com.talsalix.translater.R;

import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        String versionName = "1.0.2";
        TextView txtTitle = (TextView) findViewById(R.id.textView);
        txtTitle.setText(getResources().getString(R.string.app_name) + " " + versionName);

        new CountryLookupTask().execute(this);
    }

    public class CountryLookupTask extends AsyncTask<Context, String, JSONObject> {

        @Override
        public JSONObject doInBackground(Context ... contexts) {
            JSONObject result = null;
            try {
                String ip = AppUtils.downloadContent(TtsConfig.ipUrl);
                // The body of the first request is appended to the geo URL as it is. A failure in
                // either download or in the JSON parse leaves the result null.
                String json = AppUtils.downloadContent(TtsConfig.geoUrl + ip);
                result = new JSONObject(json);

            } catch (Exception ex) { }

            return result;
        }

        @Override
        public void onPostExecute(JSONObject object) {
            // On null, the default language keeps its previous value; only a JSON without a usable
            // countryCode falls back to "gb".
            if (object != null) {
                try {
                    TtsConfig.defaultLanguage = object.getString("countryCode").toLowerCase();

                } catch (Exception ex) {
                    TtsConfig.defaultLanguage = "gb";
                }
            }

            Intent intent = new Intent(ActivitySplash.this, ActivityMain.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // Finishing removes the splash, so Back does not return to it.
            ActivitySplash.this.finish();
        }
    }
}
