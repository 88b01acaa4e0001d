/*
 * Shows a source text and its translation, taking the texts and the language codes and names from
 * the launching intent. If no translation is supplied, a background task translates the text with
 * the Cloud Translation client, shows the result as HTML and saves it as a history record. A blank
 * source text closes the screen at once. The static getters let the inner task read the activity's
 * fields.
 */
package com.talsalix.translater.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import app.ads.AdActivity;
import app.history.DatabaseHelper;
import app.model.TranslationRecord;
import app.speech.AppUtils;
import app.util.helpers.AppHelper;

import com.google.cloud.translate.Translate;
import com.talsalix.translater.R;

public class ActivityTranslateDocument extends AdActivity {

    public DatabaseHelper dbHelper;
    /**
     * Captured when the activity is constructed, and used for the database helper, toasts and
     * translator setup.
     */
    public Context context = this;

    public TextView sourceLangView;
    public TextView sourceTextView;
    public TextView targetLangView;
    public TextView targetTextView;

    public String sourceText;
    public String targetText;
    public String sourceLangCode;
    public String targetLangCode;
    public String sourceLangName;
    public String targetLangName;

    public static String getSourceText(ActivityTranslateDocument document) {
        return document.sourceText;
    }

    public static Context getAppContext(ActivityTranslateDocument document) {
        return document.context;
    }

    public static String getSourceLangCode(ActivityTranslateDocument document) {
        return document.sourceLangCode;
    }

    public static String getTargetLangCode(ActivityTranslateDocument document) {
        return document.targetLangCode;
    }

    public static TextView getTargetTextView(ActivityTranslateDocument document) {
        return document.targetTextView;
    }

    public static String getSourceLangName(ActivityTranslateDocument document) {
        return document.sourceLangName;
    }

    public static String getTargetLangName(ActivityTranslateDocument document) {
        return document.targetLangName;
    }

    public static DatabaseHelper getDbHelper(ActivityTranslateDocument document) {
        return document.dbHelper;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translate_document);

        // Created before the task can start, because onPostExecute writes the record through it.
        dbHelper = new DatabaseHelper(context);
        setupToolbar(getResources().getString(R.string.translate_document));

        sourceLangView = findViewById(R.id.textViewSourceLang);
        sourceTextView = findViewById(R.id.textViewSourceText);
        targetLangView = findViewById(R.id.textViewTargetLang);
        targetTextView = findViewById(R.id.textViewTargetText);
        // A placeholder until a supplied translation or the task's result replaces it.
        targetTextView.setText("Translating...");

        Intent intent = getIntent();
        sourceText = intent.getStringExtra("sourceText");
        targetText = intent.getStringExtra("targetText");
        sourceLangCode = intent.getStringExtra("sourceLangCode");
        sourceLangName = intent.getStringExtra("sourceLangName");
        targetLangCode = intent.getStringExtra("targetLangCode");
        targetLangName = intent.getStringExtra("targetLangName");
        sourceLangView.setText(sourceLangCode + " - " + sourceLangName);
        targetLangView.setText(targetLangCode + " - " + targetLangName);

        if (AppUtils.isBlank(sourceText)) {
            AppUtils.showToast(context, "Your input is invalid!");
            // finish does not stop onCreate; the check below also requires a non-blank source, so
            // no task starts for rejected input.
            finish();

        } else {
            sourceTextView.setText(sourceText);
            if (!AppUtils.isBlank(targetText)) {
                // A supplied translation is rendered as HTML, and it keeps the task below from
                // starting.
                targetTextView.setText(AppUtils.toHtml(targetText));
            }
        }

        if (!AppUtils.isBlank(sourceText) && AppUtils.isBlank(targetText)) {
            new TranslateTask().execute();
        }

        // This still runs when the screen is finishing because of blank input.
        loadBannerAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public class TranslateTask extends AsyncTask<String, String, String> {

        @Override
        public String doInBackground(String... arr) {
            // Line breaks are kept as HTML breaks through the translation
            String text = getSourceText(ActivityTranslateDocument.this).replaceAll("\n", " <br/> ");

            Context context = getAppContext(ActivityTranslateDocument.this);
            String sourceLang = getSourceLangCode(ActivityTranslateDocument.this);
            String targetLang = getTargetLangCode(ActivityTranslateDocument.this);

            // The shared translator is set up on first use, from this background thread.
            if (!AppHelper.translatorReady) {
                AppHelper.initTranslator(context);
            }
            // When both codes match, no request is made and the text comes back with its break
            // markers, e.g. "a <br/> b".
            if (!sourceLang.equals(targetLang)) {
                Translate translator = AppHelper.translator;
                // Both languages are given explicitly, so the service does not detect the source
                // language.
                Translate.TranslateOption[] options = {Translate.TranslateOption.sourceLanguage(sourceLang), Translate.TranslateOption.targetLanguage(targetLang)};
                text = translator.translate(text, options).getTranslatedText();
            }

            return text;
        }

        @Override
        public void onPostExecute(String text) {
            try {
                // Any failure while showing or saving is printed and skipped, so the view may
                // update without a record being stored.
                getTargetTextView(ActivityTranslateDocument.this).setText(AppUtils.toHtml(text));

                TranslationRecord record = new TranslationRecord();
                record.sourceLangCode = getSourceLangCode(ActivityTranslateDocument.this);
                record.sourceLangName = getSourceLangName(ActivityTranslateDocument.this);
                // The stored source is the original text with newlines, while the target keeps the
                // translated <br/> markers.
                record.sourceText = getSourceText(ActivityTranslateDocument.this);
                record.targetLangCode = getTargetLangCode(ActivityTranslateDocument.this);
                record.targetLangName = getTargetLangName(ActivityTranslateDocument.this);
                record.targetText = text;
                // HH is the 24-hour field, so morning and evening times differ.
                record.translatedDate = AppUtils.formatNow("MMM dd, yyyy, HH:mm:ss");
                record.translatedType = 1;

                // Reached only when the view update above did not throw.
                getDbHelper(ActivityTranslateDocument.this).insertRecord(record);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
