/*
 * Deletes every row of the tbl_translate table when clicked, then closes the database and helper
 * and shows a toast. If the settings activity has no DatabaseHelper stored yet, it creates one
 * first.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.talsalix.translater.activity.ActivitySetting;

import app.history.DatabaseHelper;
import app.speech.AppUtils;

public

class ClearHistoryClickListener implements View.OnClickListener {

    public final ActivitySetting activity;

    public ClearHistoryClickListener( ActivitySetting activity ) {

        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {

        // The helper is created lazily and stored on the activity, so later clicks reuse it.
        if( ActivitySetting.getDbHelper( activity ) == null )

            ActivitySetting.setDbHelper( activity,
                    new DatabaseHelper( ActivitySetting.getAppContext( activity ) )
            );



        SQLiteOpenHelper    dbHelper = ActivitySetting.getDbHelper( activity );
        SQLiteDatabase database             = dbHelper.getWritableDatabase();

        // A failed delete is only printed, so both closes below still run.
        try {
            database.delete( "tbl_translate", null, null );
        } catch ( Exception err ) {
            err.printStackTrace();
        }
        database.close();
        dbHelper.close();

        AppUtils.showToast( ActivitySetting.getAppContext( activity ), "" );
    }
}
