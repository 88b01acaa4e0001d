/*
 * Main screen of a translator: it holds the current source and target language, shows past
 * translations from the tbl_translate table in a scrolling list, and switches between three input
 * areas (typed text, a text document, a voice prompt). onCreate reads the language list from a raw
 * resource, picks default languages, loads the newest ten history rows and hands the activity to
 * listener objects, which reach its state through the static accessors. TranslateTask calls
 * translate off the UI thread, then stores a successful result through DatabaseHelper and appends
 * it to the adapter. Each database access opens a connection and closes it, together with the
 * helper, before returning. Text-to-speech playback reuses one MediaPlayer kept in a field and
 * released in onDestroy.
 */
package com.talsalix.translater.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.AdActivity;
import app.ads.TextModeClickListener;
import app.ads.DialogDismissListener;
import app.ads.HistoryItemActionListener;
import app.ads.MediaCompletionListener;
import app.ads.OptionsMenuListener;
import app.ads.ScrollVisibilityListener;
import app.ads.TranslateEditorListener;
import app.ads.SettingsMenuClickListener;
import app.ads.SourceLanguageMenuListener;
import app.ads.SourceLanguageClickListener;
import app.ads.LoadMoreClickListener;
import app.ads.SwapLanguagesClickListener;
import app.ads.TargetLanguageMenuListener;
import app.ads.TargetLanguageClickListener;
import app.ads.VoiceModeClickListener;
import app.ads.DocumentModeClickListener;
import app.ads.OpenDocumentClickListener;
import app.history.DatabaseHelper;
import app.history.HistoryAdapter;
import app.model.TranslationRecord;
import app.speech.AppUtils;
import app.speech.TtsConfig;
import app.util.helpers.AppHelper;
import com.google.cloud.translate.Translate;
import com.talsalix.translater.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * setupToolbar and loadBannerAd, called in onCreate, are not declared here and come from
 * AdActivity.
 */
public class ActivityMain extends AdActivity {

    /**
     * Set to the activity itself when the object is built. It is the context used for the database
     * helper, toasts, dialogs and broadcasts.
     */
    public Context context = ActivityMain.this;

    /**
     * Each popup is built on first use and kept, so its items are added only once.
     */
    public PopupMenu sourceLangMenu;
    public PopupMenu targetLangMenu;
    public PopupMenu settingsMenu;

    /**
     * Codes are what translate and the speech URL use; names are what the two language views show.
     * All four are null until onCreate fills them.
     */
    public String sourceLangCode;
    public String sourceLangName;
    public String targetLangCode;
    public String targetLangName;

    public TextView saySomethingView;

    public TextView loadMoreView;
    public TextView typeTextView;
    public TextView typeDocumentView;
    public TextView typeVoiceView;


    public Button openDocumentButton;

    public LinearLayout typeTextLayout;
    public LinearLayout typeDocumentLayout;
    public LinearLayout typeVoiceLayout;
    public LinearLayout openDocumentLayout;

    public ImageView menuImage;
    public ImageView switchLangImage;

    public ImageView currentVoiceImage;

    public RecyclerView recyclerView;

    public EditText inputText;

    /**
     * Lines of the raw lang resource, split on ':' with the code first and the display name
     * second.
     */
    public ArrayList<String> languages;

    /**
     * Id of the oldest history row in the adapter. It stays 0 until loadHistory gets at least one
     * row.
     */
    public long oldestLoadedId = 0;
    /**
     * Smallest _id in tbl_translate when the activity was created, or -1 if that query threw or
     * returned no row.
     */
    public long minId = -1;

    public DatabaseHelper dbHelper;
    public MediaPlayer mediaPlayer;

    public HistoryAdapter adapter;

    public TextView sourceLangView;
    public TextView targetLangView;

    /**
     * onCreate searches exception messages for this text. translate puts it before ':' in its
     * result to flag the failure, and onPostExecute strips it and shows a dialog instead of saving
     * a record.
     */
    public String errorPrefix = "Error getting access token for service account";

    /**
     * These static getters and setters give other classes that hold the activity access to its
     * fields. Each setter returns the value it stored.
     */
    public static long getOldestLoadedId(ActivityMain activity) {
        return activity.oldestLoadedId;
    }

    public static String setSourceLangCode(ActivityMain activity, String value) {
        activity.sourceLangCode = value;
        return value;
    }

    public static String setSourceLangName(ActivityMain activity, String value) {
        activity.sourceLangName = value;
        return value;
    }

    public static String setTargetLangCode(ActivityMain activity, String value) {
        activity.targetLangCode = value;
        return value;
    }

    public static String setTargetLangName(ActivityMain activity, String value) {
        activity.targetLangName = value;
        return value;
    }

    public static EditText getInputText(ActivityMain activity) {
        return activity.inputText;
    }

    public static HistoryAdapter getAdapter(ActivityMain activity) {
        return activity.adapter;
    }

    public static DatabaseHelper getDbHelper(ActivityMain activity) {
        return activity.dbHelper;
    }

    public static Context getAppContext(ActivityMain activity) {
        return activity.context;
    }

    public static long getMinId(ActivityMain activity) {
        return activity.minId;
    }

    public static TextView getLoadMoreView(ActivityMain activity) {
        return activity.loadMoreView;
    }

    public static String getErrorPrefix(ActivityMain activity) {
        return activity.errorPrefix;
    }

    public static RecyclerView getRecyclerView(ActivityMain activity) {
        return activity.recyclerView;
    }

    public static String getSourceLangCode(ActivityMain activity) {
        return activity.sourceLangCode;
    }

    public static String getSourceLangName(ActivityMain activity) {
        return activity.sourceLangName;
    }

    public static String getTargetLangCode(ActivityMain activity) {
        return activity.targetLangCode;
    }

    public static String getTargetLangName(ActivityMain activity) {
        return activity.targetLangName;
    }

    public static TextView getSourceLangView(ActivityMain activity) {
        return activity.sourceLangView;
    }

    public static TextView getTargetLangView(ActivityMain activity) {
        return activity.targetLangView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //check minId
        dbHelper = new DatabaseHelper(context);

        // A connection is opened only for the MIN query and is closed right after it.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        int minRowID = -1;
        try {
            String query = "SELECT MIN(_id) FROM tbl_translate";
            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                minRowID = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }

        // The connection is closed even when the query threw, because the catch above swallows the
        // exception.
        db.close();
        dbHelper.close();

        minId = minRowID;

        String pageTitle = getResources().getString(R.string.app_name);
        setupToolbar(pageTitle);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerTranslateList);

        // Set the layout manager for RecyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts with an empty list. loadHistory(0) below fills it.
        adapter = new HistoryAdapter(context, new ArrayList<TranslationRecord>());
        recyclerView.setAdapter(adapter);

        sourceLangView = (TextView) findViewById(R.id.textViewSourceLang);
        targetLangView = (TextView) findViewById(R.id.textViewTargetLang);
        saySomethingView = (TextView) findViewById(R.id.textViewSaySomeThing);
        // The voice prompt starts hidden because the screen opens in typed-text mode.
        saySomethingView.setVisibility(View.GONE);

        typeTextView = (TextView) findViewById(R.id.textViewTypeText);
        typeDocumentView = (TextView) findViewById(R.id.textViewTypeDocument);
        typeVoiceView = (TextView) findViewById(R.id.textViewTypeVoice);

        loadMoreView = (TextView) findViewById(R.id.textViewLoadMore);
        loadMoreView.setVisibility(View.GONE);

        switchLangImage = (ImageView) findViewById(R.id.imageViewSwitchSourceTargetLang);

        inputText = (EditText) findViewById(R.id.editTextInput);
        // Typed-text mode is the default: the input box is shown and the document panel is hidden.
        inputText.setVisibility(View.VISIBLE);

        openDocumentLayout = (LinearLayout) findViewById(R.id.linearLayoutOpenDocument);
        openDocumentLayout.setVisibility(View.GONE);

        typeTextLayout = (LinearLayout) findViewById(R.id.linearLayoutTypeText);
        typeDocumentLayout = (LinearLayout) findViewById(R.id.linearLayoutTypeDocument);
        typeVoiceLayout = (LinearLayout) findViewById(R.id.linearLayoutTypeVoice);

        menuImage = (ImageView) findViewById(R.id.imageViewMenu);
        openDocumentButton = (Button) findViewById(R.id.btnOpenDocument);

        InputStream langInputStream = getResources().openRawResource(R.raw.lang);
        // The resource is read as UTF-8, one entry per line. try-with-resources closes the reader.
        // The list is created before the first line is read, so a read error keeps the lines read
        // so far.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(langInputStream, "UTF8"))) {
            String str;
            languages = new ArrayList<>();
            while ((str = reader.readLine()) != null) {
                languages.add(str);
            }
        } catch (Exception e) {
        }

        // Nothing sets the language fields before this point, so the source starts as en/English.
        if (AppUtils.isBlank(sourceLangCode)) {
            sourceLangCode = "en";
            sourceLangName = "English";
        }

        // The source name is taken from the lines that begin with the code and ':'. If several
        // lines match, the last one wins. If none matches, "English" stays.
        for (String langEntry : languages) {
            if (langEntry.startsWith(sourceLangCode + ":")) {
                String[] parts = langEntry.split(":");
                sourceLangName = parts[1];
            }
        }

        try {
            if (AppUtils.isBlank(targetLangCode)) {
                String countryCode = TtsConfig.defaultLanguage;
                // The target language is the entry whose line ends with ":" plus
                // TtsConfig.defaultLanguage. If several lines match, the last one wins.
                for (String item : languages) {
                    if (item.endsWith(":" + countryCode)) {
                        String[] parts = item.split(":");
                        targetLangCode = parts[0];
                        targetLangName = parts[1];
                    }
                }
            }

            // This is the fallback when no line matched the default language.
            if (AppUtils.isBlank(targetLangCode)) {
                targetLangCode = "en";
                targetLangName = "English";
            }
        } catch (Exception e) {
        }

        // The views show display names, while the codes stay in the fields.
        sourceLangView.setText(sourceLangName);
        targetLangView.setText(targetLangName);

        // Passing 0 loads the newest page and scrolls to its end.
        loadHistory(0);

        // Each listener gets the activity and works on it through the static helpers.
        loadMoreView.setOnClickListener(new LoadMoreClickListener(this));
        sourceLangView.setOnClickListener(new SourceLanguageClickListener(this));
        targetLangView.setOnClickListener(new TargetLanguageClickListener(this));

        switchLangImage.setOnClickListener(new SwapLanguagesClickListener(this));

        typeTextLayout.setOnClickListener(new TextModeClickListener(this));
        typeDocumentLayout.setOnClickListener(new DocumentModeClickListener(this));
        typeVoiceLayout.setOnClickListener(new VoiceModeClickListener(this));

        menuImage.setOnClickListener(new SettingsMenuClickListener(this));

        openDocumentButton.setOnClickListener(new OpenDocumentClickListener(this));

        // The input box wraps up to four lines instead of scrolling sideways. Editor actions from
        // the keyboard go to TranslateEditorListener.
        inputText.setMaxLines(4);
        inputText.setHorizontallyScrolling(false);
        inputText.setOnEditorActionListener(new TranslateEditorListener(this));

        // The adapter routes item actions to this listener. It is set after the adapter exists.
        adapter.listener = new HistoryItemActionListener(this);

        // scroll listener
        linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new ScrollVisibilityListener(this, linearLayoutManager));

        // Storage permissions are requested only if write access is missing. Read access is then
        // requested with it.
        ArrayList<String> permissions = new ArrayList<>();
        try {
            int type = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            if (type != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        } catch (Exception e) {
        }

        try {
            //request
            if (permissions.size() > 0) {
                // The request is made only when the list has entries. 3000 is its request code.
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 3000);
            }
        } catch (Exception e) {
        }

        // The banner ad loads after the rest of the screen is set up.
        loadBannerAd();

        c.h.a.a.e_2.a(this);
    }

    @Override
    public void onDestroy() {
        try {
            // The player is stopped if it is still playing, and released whatever its state.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // stop() runs only while playing. release() runs whenever a player exists. The
                // field is then nulled so no later call uses a released player.
                mediaPlayer.stop();
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The base class is destroyed after the player has been freed.
        super.onDestroy();
    }

    /**
     * This adds rows whose _id is larger than the last item shown, so rows added while the
     * activity was in the background show up at the bottom. Right after onCreate the last item is
     * already the newest row, so nothing new is found.
     */
    @Override
    public void onResume() {

        long maxRowID = 0;

        SQLiteDatabase db = dbHelper.getWritableDatabase();

        try {
            // The count only decides between clearing the list and looking for newer rows. The
            // name maxRowID does not mean a row id.
            String query = "SELECT COUNT(*) FROM tbl_translate";
            Cursor cursor = db.rawQuery(query, null);

            if (cursor != null && cursor.moveToFirst()) {
                maxRowID = cursor.getInt(0);
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        db.close();
        dbHelper.close();

        // An empty table clears whatever the adapter still shows.
        if (maxRowID == 0) {
            adapter.clear();
        }
        else {
            // If the adapter is empty, lastId stays 0, so every row in the table is loaded.
            long lastId = 0;

            TranslationRecord lastItem = null;

            if (adapter.items != null && adapter.items.size() > 0) {
                lastItem = adapter.items.get(adapter.items.size() - 1);
            }

            if (lastItem != null) {
                lastId = lastItem.id;
            }

            ArrayList<TranslationRecord> translatedList = null;

            db = dbHelper.getWritableDatabase();
            try {
                String strOrderBy = "_id";
                String selection = "_id > ?";
                String[] selectionArgs = {String.valueOf(lastId)};

                // No limit is set, and the order is ascending _id, so rows arrive in the order
                // they are displayed, oldest to newest.
                Cursor cursor = db.query("tbl_translate", null, selection, selectionArgs, null, null, strOrderBy);

                if (cursor != null) {
                    translatedList = new ArrayList<>();
                    while (cursor.moveToNext()) {
                        TranslationRecord item = new TranslationRecord();
                        item.id = cursor.getInt(cursor.getColumnIndex("_id"));
                        item.sourceLangCode = cursor.getString(cursor.getColumnIndex("sourceLangCode"));
                        item.sourceLangName = cursor.getString(cursor.getColumnIndex("sourceLangName"));
                        item.sourceText = cursor.getString(cursor.getColumnIndex("sourceText"));
                        item.targetLangCode = cursor.getString(cursor.getColumnIndex("targetLangCode"));
                        item.targetLangName = cursor.getString(cursor.getColumnIndex("targetLangName"));
                        item.targetText = cursor.getString(cursor.getColumnIndex("targetText"));
                        item.translatedType = cursor.getInt(cursor.getColumnIndex("translatedType"));
                        item.translatedDate = cursor.getString(cursor.getColumnIndex("translatedDate"));

                        translatedList.add(item);
                    }
                    cursor.close();
                }
            } catch (Exception e) {
            }
            db.close();
            dbHelper.close();

            if (translatedList != null && translatedList.size() > 0) {
                adapter.addItems(translatedList);
                // The list scrolls to the newest row once new rows have been added.
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
        // The base class resumes only after the list has been refreshed.
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 3001 is the request code that openFilePicker uses for the text-file chooser.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                try {
                    Uri uri = data.getData();
                    // Only paths ending in ".txt", in any case, are accepted. A null path throws
                    // inside the try and the outer catch swallows it.
                    String filePath = AppHelper.getFilePath(context, uri);
                    if (filePath.toLowerCase().endsWith(".txt")) {
                        File txtFile = new File(filePath);
                        String sourceText;
                        if (txtFile.exists()) {
                            // Every line, the last one included, is written back followed by '\n',
                            // so the original line endings are replaced.
                            StringBuilder builder = new StringBuilder();
                            try (BufferedReader reader = new BufferedReader(new FileReader(txtFile))) {
                                String line;
                                while ((line = reader.readLine()) != null) {
                                    builder.append(line);
                                    builder.append('\n');
                                }
                                sourceText = builder.toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                                sourceText = null;
                            }
                        } else {
                            sourceText = null;
                        }
                        // Text over 5000 characters is cut to its first 4999. For example, a
                        // 6000-character file sends 4999 characters, while a file of exactly 5000
                        // characters is sent whole.
                        if (sourceText != null && sourceText.length() > 5000) {
                            sourceText = sourceText.substring(0, 4999);
                        }
                        // sourceText is null if the file is missing or unreadable. It is still
                        // passed on, along with the current language pair.
                        Intent intent = new Intent(this.context, ActivityTranslateDocument.class);
                        intent.putExtra("sourceText", sourceText);
                        intent.putExtra("sourceLangCode", this.sourceLangCode);
                        intent.putExtra("sourceLangName", this.sourceLangName);
                        intent.putExtra("targetLangCode", this.targetLangCode);
                        intent.putExtra("targetLangName", this.targetLangName);
                        startActivity(intent);
                    } else {
                        // Files that are not .txt get only a toast.
                        AppUtils.showToast(context, "Invalid text file");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The base class sees every result, including request code 3001.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press is
     * always far past the 2000 ms window.
     */
    public long lastBackPressTime = 0;
    @Override
    public void onBackPressed() {
        // For example, a press at T shows the toast and stores T. A press at T+1500 is under 2000,
        // so super closes the screen. A press at T+2500 shows the toast again and restarts the
        // window.
        long backPressingTime = System.currentTimeMillis() - lastBackPressTime;
        if (backPressingTime >= 2000) {
            AppUtils.showToast(context, "Tab Back button again to exit app");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    // helper functions
    public void showInfoDialog() {
        // Any exception while building or showing the dialog is swallowed, and then no dialog
        // appears.
        try {
            String developer = getResources().getString(R.string.developer);

            LayoutInflater inflater = getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.layout_info, null, false);

            TextView textView = (TextView) dialogView.findViewById(R.id.textView);
            String html = "<div>Version 1.0.2</div>";
            html += "<div>Developer: " + developer + "</div>";
            html += "<div>Copyright &copy; 2019</div>";
            html += "<div>Sample Studio. All Rights Reserved.</div>";
            // The text is built as HTML and turned into styled text by AppUtils.toHtml.
            textView.setText(AppUtils.toHtml(html));
            // This lets links in the rendered HTML respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());

            // The dialog closes on back, on a touch outside it, or through the button's listener,
            // which gets the alert.
            final AlertDialog alert = new AlertDialog.Builder(this).create();
            alert.setView(dialogView);

            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.show();

            Button btnStart = (Button) dialogView.findViewById(R.id.btnStart);
            btnStart.setOnClickListener(new DialogDismissListener(this, alert));
        } catch (Exception e) {
        }
    }

    // flow functions
    public final void shareTranslation(TranslationRecord item) {
        try {
            final String subject = "Share";
            StringBuilder sb = new StringBuilder();

            sb.append(item.sourceLangName).append(":\n");
            sb.append("\"").append(item.sourceText).append("\"");
            sb.append("\n\n");
            sb.append(item.targetLangName).append(":\n");
            sb.append("\"").append(item.targetText).append("\"");

            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, sb.toString());
            startActivity(Intent.createChooser(sharingIntent, subject));
        } catch (Exception e) {
        }
    }

    /**
     * These static wrappers let classes that hold only the activity reach its instance methods.
     */
    public static void shareTranslation(ActivityMain activity, TranslationRecord item) {
        activity.shareTranslation(item);
    }

    public static void loadHistory(ActivityMain activity, long fromId) {
        activity.loadHistory(fromId);
    }

    public static void showLanguageMenu(ActivityMain activity, Context context, View anchorView, String type) {
        activity.showLanguagePopup(context, anchorView, type);
    }

    /**
     * Each mode method shows one of the three input areas, hides the other two and makes its own
     * label bold.
     */
    public static void showTypeTextMode(ActivityMain activity) {
        activity.inputText.setVisibility(View.VISIBLE);
        activity.openDocumentLayout.setVisibility(View.GONE);
        activity.saySomethingView.setVisibility(View.GONE);

        // The bold style is built on typeTextView's current typeface. That view is not bold
        // beforehand, because the other two modes reset it to normal.
        activity.typeTextView.setTypeface(activity.typeTextView.getTypeface(), Typeface.BOLD);
        // All three labels take their family from typeTextView; the normal ones get its normal style.
        activity.typeDocumentView.setTypeface(Typeface.create(activity.typeTextView.getTypeface(), Typeface.NORMAL));
        activity.typeVoiceView.setTypeface(Typeface.create(activity.typeTextView.getTypeface(), Typeface.NORMAL));
    }

    public static void showDocumentMode(ActivityMain activity) {
        activity.inputText.setVisibility(View.GONE);
        activity.openDocumentLayout.setVisibility(View.VISIBLE);
        activity.saySomethingView.setVisibility(View.GONE);

        // typeTextView is reset to normal first, because the next two lines build from its
        // typeface. In the reverse order, the document label would get a typeface that is already
        // bold.
        activity.typeTextView.setTypeface(Typeface.create(activity.typeTextView.getTypeface(), Typeface.NORMAL));
        activity.typeDocumentView.setTypeface(activity.typeTextView.getTypeface(), Typeface.BOLD);
        activity.typeVoiceView.setTypeface(Typeface.create(activity.typeTextView.getTypeface(), Typeface.NORMAL));
    }

    public static void showVoiceMode(ActivityMain activity) {
        activity.inputText.setVisibility(View.GONE);
        activity.openDocumentLayout.setVisibility(View.GONE);
        activity.saySomethingView.setVisibility(View.VISIBLE);

        // As in document mode, typeTextView goes back to normal before its typeface is reused for
        // the other labels.
        activity.typeTextView.setTypeface(Typeface.create(activity.typeTextView.getTypeface(), Typeface.NORMAL));
        activity.typeDocumentView.setTypeface(Typeface.create(activity.typeTextView.getTypeface(), Typeface.NORMAL));
        activity.typeVoiceView.setTypeface(activity.typeTextView.getTypeface(), Typeface.BOLD);
    }

    /**
     * The root of external storage is turned into a file Uri and a media scan is requested for it.
     * Then a chooser is opened for a text/plain file, and its result comes back to
     * onActivityResult with code 3001.
     */
    public static void openFilePicker(ActivityMain activity) {
        Context context = activity.context;
        String path = Environment.getExternalStorageDirectory().getPath();
        Uri uri = null;
        try {
            uri = Uri.fromFile(new File(path));
        } catch (Exception e) {
            try {
                // The parsed Uri is not assigned. If fromFile throws, uri stays null and the
                // broadcast below is skipped.
                Uri.parse("file://" + path);
            } catch (Exception e1) {
            }
        }

        // ask the media scanner to refresh external storage before picking
        if (uri != null) {
            try {
                // KitKat and lower get a MEDIA_MOUNTED broadcast. Newer versions get
                // MEDIA_SCANNER_SCAN_FILE for the same directory.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", uri));
                } else {
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                    scanIntent.setData(uri);
                    context.sendBroadcast(scanIntent);
                }
            } catch (Exception e) {
            }
        }

        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        // The OPENABLE category limits the chooser to content that can be opened as a stream.
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("text/plain");
        activity.startActivityForResult(Intent.createChooser(intent, "Open text file"), 3001);
    }

    /**
     * The menu is built and given its listener only on the first call. Later calls reuse it, with
     * the anchor view from that first call.
     */
    public static void showSettingsMenu(ActivityMain activity, Context context, View anchorView) {
        if (activity.settingsMenu == null) {
            activity.settingsMenu = new PopupMenu(context, anchorView, Gravity.NO_GRAVITY);
            activity.settingsMenu.setOnMenuItemClickListener(new OptionsMenuListener(activity));
            activity.settingsMenu.inflate(R.menu.popup_menu_settings);

            // force the popup to show item icons
            try {
                // The private mPopup field of PopupMenu is found, and setForceShowIcon(true) is
                // called on the object it holds. If no such field exists, the loop ends with no
                // effect. Any failure is printed, and the menu is then shown without icons.
                Field[] fields = activity.settingsMenu.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(activity.settingsMenu);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, true);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.settingsMenu.show();
    }

    /**
     * type must be "source" or "target". Any other value shows nothing. Each menu is built once,
     * with the anchor view from its first call.
     */
    public final void showLanguagePopup(Context context, View anchorView, String type) {
        if ("source".equals(type)) {
            if (this.sourceLangMenu == null) {
                this.sourceLangMenu = new PopupMenu(context, anchorView, Gravity.NO_GRAVITY);
                populateLanguageMenu(this.sourceLangMenu);
                this.sourceLangMenu.setOnMenuItemClickListener(new SourceLanguageMenuListener(this));
            }
            this.sourceLangMenu.show();
        } else if ("target".equals(type)) {
            if (this.targetLangMenu == null) {
                this.targetLangMenu = new PopupMenu(context, anchorView, Gravity.NO_GRAVITY);
                populateLanguageMenu(this.targetLangMenu);
                this.targetLangMenu.setOnMenuItemClickListener(new TargetLanguageMenuListener(this));
            }
            this.targetLangMenu.show();
        }
    }

    /**
     * Each line with at least two ':'-separated parts becomes an item titled with the display
     * name, and the code is kept on the item as its condensed title. Lines without a ':' are
     * skipped.
     */
    public final void populateLanguageMenu(PopupMenu menu) {
        if (languages != null && languages.size() > 0) {
            for (String item : languages) {
                String[] parts = item.split(":");
                if (parts != null && parts.length > 1) {
                    MenuItem mnuItem = menu.getMenu().add(parts[1]);
                    mnuItem.setTitleCondensed(parts[0]);
                }
            }
        }
    }

    /**
     * With fromId 0 this reads the ten newest rows. Otherwise it reads the ten rows just below
     * fromId. Rows come newest first and are put at index 0, so the list ends up in ascending
     * order. For example, with ids 1 to 25, loadHistory(0) gives 16..25 and sets oldestLoadedId to
     * 16, and loadHistory(16) then gives 6..15.
     */
    public final void loadHistory(long fromId) {
        ArrayList<TranslationRecord> translatedList = null;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            Cursor cursor = null;

            if (fromId == 0) {
                String limit = "10";
                String strOrderBy = "_id DESC";

                cursor = db.query("tbl_translate", null, null, null, null, null, strOrderBy, limit);
            } else {
                String strOrderBy = "_id DESC";
                String limit = "10";
                String selection = "_id < ?";
                String[] selectionArgs = {String.valueOf(fromId)};

                cursor = db.query("tbl_translate", null, selection, selectionArgs, null, null, strOrderBy, limit);
            }

            // The connection is closed even when the query throws. In that case translatedList
            // stays null or partly filled.
            if (cursor != null) {
                translatedList = new ArrayList<>();
                while (cursor.moveToNext()) {
                    TranslationRecord item = new TranslationRecord();
                    item.id = cursor.getInt(cursor.getColumnIndex("_id"));
                    item.sourceLangCode = cursor.getString(cursor.getColumnIndex("sourceLangCode"));
                    item.sourceLangName = cursor.getString(cursor.getColumnIndex("sourceLangName"));
                    item.sourceText = cursor.getString(cursor.getColumnIndex("sourceText"));
                    item.targetLangCode = cursor.getString(cursor.getColumnIndex("targetLangCode"));
                    item.targetLangName = cursor.getString(cursor.getColumnIndex("targetLangName"));
                    item.targetText = cursor.getString(cursor.getColumnIndex("targetText"));
                    item.translatedType = cursor.getInt(cursor.getColumnIndex("translatedType"));
                    item.translatedDate = cursor.getString(cursor.getColumnIndex("translatedDate"));

                    translatedList.add(0, item);
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        db.close();
        dbHelper.close();

        if (translatedList != null && translatedList.size() > 0) {
            // The page goes to the adapter's insertItems. oldestLoadedId changes only when the
            // page has rows.
            adapter.insertItems(translatedList);

            oldestLoadedId = translatedList.get(0).id;//first item is oldest
        }

        // Only the first page scrolls to the bottom, so loading older pages does not jump the
        // view.
        if (fromId == 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * The icon of the previous speaker button goes back to the volume image, and the new button
     * becomes the one to reset next time.
     */
    public static void playAudio(ActivityMain activity, ImageView imageView, String languageCode, String strText) {
        if (activity.currentVoiceImage != null) {
            activity.currentVoiceImage.setImageResource(R.drawable.ic_volume_128);
        }
        activity.currentVoiceImage = imageView;

        try {
            // Playback in progress is stopped and reset so the same player can take a new data
            // source. A player that is not playing (still preparing, or failed) is reset too.
            if (activity.mediaPlayer != null && activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
            } else if (activity.mediaPlayer != null) {
                activity.mediaPlayer.reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            imageView.setImageResource(R.drawable.ic_media_pause);

            // The player is created once and reused for later calls until onDestroy releases it.
            if (activity.mediaPlayer == null) {
                activity.mediaPlayer = new MediaPlayer();
                activity.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            // The first LANGUAGE_CODE in TtsConfig.ttsUrl is replaced by the code, and the encoded
            // text is appended. URLEncoder turns spaces into '+', which is then changed to %20.
            // For example, "hello world" becomes hello%20world.
            String url = TtsConfig.ttsUrl.replaceFirst("LANGUAGE_CODE", languageCode)
                    + URLEncoder.encode(strText, "UTF-8").replace("+", "%20");

            activity.mediaPlayer.setDataSource(url);
            // Completion and error both use MediaCompletionListener with the same button, so the
            // icon is handled the same way on either outcome.
            activity.mediaPlayer.setOnCompletionListener(new MediaCompletionListener(activity, imageView));
            activity.mediaPlayer.setOnErrorListener(new MediaCompletionListener(activity, imageView));
            // prepareAsync() returns at once, so a slow stream does not hold the UI thread. The
            // player starts when the stream is ready; a failure reaches the error listener.
            activity.mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            activity.mediaPlayer.prepareAsync();

        } catch (Exception e) {
            e.printStackTrace();

            // If setup throws, the button goes back to the volume icon.
            imageView.setImageResource(R.drawable.ic_volume_128);
        }
    }

    /**
     * If source and target codes are equal, the text is returned unchanged and no request is made.
     * Otherwise the shared Translate client from AppHelper translates it with the two codes as
     * options. This makes a network call, and TranslateTask runs it in the background.
     */
    public static String translate(ActivityMain activity, String text) {
        String strResult = text;
        if (!activity.sourceLangCode.equals(activity.targetLangCode)) {
            try {
                Translate googleTranslator = AppHelper.translator;
                Translate.TranslateOption[] options = new Translate.TranslateOption[]{
                        Translate.TranslateOption.sourceLanguage(activity.sourceLangCode),
                        Translate.TranslateOption.targetLanguage(activity.targetLangCode)};
                strResult = googleTranslator.translate(text, options).getTranslatedText();
            } catch (Exception e) {
                String msg = e.getMessage();
                // A message that contains errorPrefix gives a result of errorPrefix, ':' and a
                // fixed explanation. Any other failure gives "", which onPostExecute ignores.
                if (msg != null && msg.indexOf(activity.errorPrefix) >= 0) {
                    strResult = activity.errorPrefix + ":Invalid JWT: Token must be a short-lived token (60 minutes) and in a reasonable timeframe. Check your iat and exp values and use a clock with skew to account for clock differences between systems.";
                } else {
                    strResult = "";
                }
            }
        }

        return strResult;
    }

    /**
     * Run it with the source string as its first parameter. onPreExecute disables the input,
     * doInBackground translates, and onPostExecute clears and re-enables the input before it
     * handles the result.
     */
    public class TranslateTask extends AsyncTask {

        public String sourceText;

        @Override
        public Object doInBackground(Object[] params) {
            // The source text is kept so onPostExecute can store it next to the translation.
            this.sourceText = (String) params[0];
            return ActivityMain.translate(ActivityMain.this, this.sourceText);
        }

        @Override
        public void onPostExecute(Object objResult) {
            try {
                String result = (String) objResult;

                // The input is cleared and enabled again whatever the result, so a failed
                // translation does not lock the box.
                getInputText(ActivityMain.this).setText("");
                getInputText(ActivityMain.this).setEnabled(true);
                if (!AppUtils.isBlank(result)) {
                    // An error-flagged result has its prefix removed and the rest shown in a
                    // dialog. Nothing is saved.
                    if (result.startsWith(getErrorPrefix(ActivityMain.this) + ":")) {
                        result = result.replaceFirst(getErrorPrefix(ActivityMain.this) + ":", "");
                        AppUtils.showDialog(getAppContext(ActivityMain.this), "Please check", result);
                    } else {
                        TranslationRecord item = new TranslationRecord();
                        item.sourceLangCode = getSourceLangCode(ActivityMain.this);
                        item.sourceLangName = getSourceLangName(ActivityMain.this);
                        item.sourceText = sourceText;
                        item.targetLangCode = getTargetLangCode(ActivityMain.this);
                        item.targetLangName = getTargetLangName(ActivityMain.this);
                        item.targetText = result;
                        // The date is stored as formatted text in the pattern given. Type 0 is
                        // what records created here carry.
                        item.translatedDate = AppUtils.formatNow("MMM dd, yyyy, HH:mm:ss");
                        item.translatedType = 0;

                        // insertRecord returns the new row id. Only a positive id is added to the
                        // list, so a failed insert leaves the display unchanged.
                        long rowID = getDbHelper(ActivityMain.this).insertRecord(item);
                        if (rowID > 0) {
                            item.id = rowID;

                            HistoryAdapter adapter = getAdapter(ActivityMain.this);
                            if (adapter.items == null) {
                                adapter.items = new ArrayList<>();
                            }
                            // The index is read before the add, so it points at the new last
                            // position. For example, with 12 items the record goes in at index 12.
                            int insertIndex = adapter.getItemCount();
                            adapter.items.add(item);
                            adapter.notifyItemRangeInserted(insertIndex, 1);
                            getRecyclerView(ActivityMain.this).scrollToPosition(getAdapter(ActivityMain.this).getItemCount() - 1);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            // The input is disabled while the request runs, so a second translation cannot start
            // from it.
            getInputText(ActivityMain.this).setEnabled(false);
            AppUtils.showToast(getAppContext(ActivityMain.this), "Translating...");
        }
    }
}
