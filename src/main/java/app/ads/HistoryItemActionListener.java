/*
 * Handles the action buttons of a history row. Action codes 1 to 7 copy the source or target text,
 * play it aloud, share the record, delete it, or open it in ActivityTranslateDocument. The record
 * is looked up by position in the main activity's HistoryAdapter items list. The delete case also
 * edits that list, so the list and the tbl_translate table stay in step. Any other action code
 * does nothing.
 */
package app.ads;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.ImageView;

import com.talsalix.translater.activity.ActivityMain;
import com.talsalix.translater.activity.ActivityTranslateDocument;

import app.history.HistoryAdapter;
import app.model.TranslationRecord;
import app.speech.AppUtils;

import java.util.ArrayList;

public

class HistoryItemActionListener implements HistoryAdapter.ItemActionListener {

    public final ActivityMain activity;

    public HistoryItemActionListener(final ActivityMain activity) {

        this.activity = activity;
    }

    @Override
    public void onItemAction(final View view, final int position, final int action) {

            HistoryAdapter adapter = ActivityMain.getAdapter( activity );

            TranslationRecord record = null;

            // The list is indexed only when it is non-null and non-empty, and position must then
            // be a valid index into it.
            if( adapter.items != null && adapter.items.size() > 0 )

                record = adapter.items.get(position);


        switch( action ) {

            // Action 1 copies the source text to the clipboard, labelled with the source language
            // code.
            case 1 : {

                String sourceLang = record.sourceLangCode;

                String sourceTranslation = record.sourceText;

                Context context = ActivityMain.getAppContext(activity);

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(sourceLang, sourceTranslation);

                clipboard.setPrimaryClip(clip);

                AppUtils.showToast(context, "Copied to clipboard");

                break;

            }
            // Action 2 speaks the source text; the view is cast to ImageView, so this action must
            // come from an ImageView.
            case 2 : {

                ActivityMain.playAudio( activity, (ImageView) view, record.sourceLangCode, record.sourceText );



                break;

            }
            // Action 3 mirrors action 1 for the target language and text.
            case 3 : {

                String targetLang = record.targetLangCode;

                String targetTranslation = record.targetText;

                Context context = ActivityMain.getAppContext(activity);

                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

                ClipData clip = ClipData.newPlainText(targetLang, targetTranslation);

                clipboard.setPrimaryClip(clip);

                AppUtils.showToast(context, "Copied to clipboard");

                break;

            }

            // Action 4 speaks the target text, using the same ImageView cast.
            case 4 : {

                ActivityMain.playAudio( activity, (ImageView) view, record.targetLangCode, record.targetText );

                break;

            }

            // Action 5 hands the whole record to the activity's share routine.
            case 5 : {

                ActivityMain.shareTranslation( activity, record );

                break;

            }


            case 6 : {


                // Action 6 deletes the row whose _id equals the record id, passing the id as a
                // bound argument.
                SQLiteOpenHelper databaseHelper     = ActivityMain.getDbHelper( activity );
                long transID                        = record.id;
                SQLiteDatabase database             = databaseHelper.getWritableDatabase();
                int rowsAffected                    = 0;

                // A failed delete is printed and leaves rowsAffected at 0, so the list is not
                // touched.
                try {

                    String whereClause              = "_id = ?";
                    String[] whereArgs              = { String.valueOf(transID) };
                    rowsAffected = database.delete(
                            "tbl_translate",
                            whereClause,
                            whereArgs
                    );
                } catch ( Exception err ) {
                    err.printStackTrace();
                }
                database.close();
                databaseHelper.close();

                // The item is dropped from the adapter's list only after the database reports a
                // removed row. It is removed at the same position; for example, deleting id 42
                // shown at position 3 removes items[3] and then refreshes the view.
                if( rowsAffected > 0 ) {

                    adapter = ActivityMain.getAdapter(activity);

                    ArrayList<TranslationRecord> items = adapter.items;



                    if( items != null ) {

                        items.remove(position);

                        adapter.notifyDataSetChanged();
                    }
                }

                break;

            }
            // Action 7 opens ActivityTranslateDocument and passes all six text and language fields
            // as extras, each under its field name.
            case 7 : {

                Context context = ActivityMain.getAppContext( activity );
                Intent transIntent = new Intent(context, ActivityTranslateDocument.class);

                transIntent.putExtra("sourceText", record.sourceText);
                transIntent.putExtra("targetText", record.targetText);
                transIntent.putExtra("sourceLangCode", record.sourceLangCode);
                transIntent.putExtra("sourceLangName", record.sourceLangName);
                transIntent.putExtra("targetLangCode", record.targetLangCode);
                transIntent.putExtra("targetLangName", record.targetLangName);
                activity.startActivity(transIntent);

                break;

            }

        }

    }
}
