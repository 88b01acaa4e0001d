/*
 * Owns the SQLite database behind the translation history: a settings key/value table and a
 * translations table, both created at schema version 1. insertRecord writes one record and then
 * closes the connection, so each call reopens the database.
 */
package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.TranslationRecord;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Bumping this version runs onUpgrade, which recreates the schema and discards all stored
        // rows.
        super(context, "db_translater", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE tbl_settings" +
                "(setting_key TEXT," +
                "setting_value TEXT" +
                ")");

        // _id is an INTEGER PRIMARY KEY, so SQLite assigns it when insertRecord leaves it out.
        sqLiteDatabase.execSQL("CREATE TABLE tbl_translate" +
                "(_id INTEGER PRIMARY KEY," +
                "sourceLangCode TEXT," +
                "sourceLangName TEXT," +
                "sourceText TEXT," +
                "targetLangCode TEXT," +
                "targetLangName TEXT," +
                "targetText TEXT," +
                "translatedType INTEGER," +
                "translatedDate TEXT" +
                ")");

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Both tables are dropped and rebuilt whatever the old and new version numbers are, so no
        // rows survive an upgrade.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_translate");

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tbl_settings");

        sqLiteDatabase.execSQL("CREATE TABLE tbl_settings" +
                "(setting_key TEXT," +
                "setting_value TEXT" +
                ")");

        sqLiteDatabase.execSQL("CREATE TABLE tbl_translate" +
                "(_id INTEGER PRIMARY KEY," +
                "sourceLangCode TEXT," +
                "sourceLangName TEXT," +
                "sourceText TEXT," +
                "targetLangCode TEXT," +
                "targetLangName TEXT," +
                "targetText TEXT," +
                "translatedType INTEGER," +
                "translatedDate TEXT" +
                ")");
    }

    public long insertRecord(TranslationRecord record) {
        // Stays 0 when record is null; otherwise insert returns the new row id, or -1 on a
        // database error.
        long returnValue = 0;
        if (null != record) {
            try {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("sourceLangCode", record.sourceLangCode);
                values.put("sourceLangName", record.sourceLangName);
                values.put("sourceText", record.sourceText);
                values.put("targetLangCode", record.targetLangCode);
                values.put("targetLangName", record.targetLangName);
                values.put("targetText", record.targetText);
                // translatedType is stored boxed in the INTEGER column; translatedDate is stored
                // as text exactly as the record holds it.
                values.put("translatedType", Integer.valueOf(record.translatedType));
                values.put("translatedDate", record.translatedDate);
                returnValue = db.insert("tbl_translate", null, values);
                // Closes both the handle and the helper; a later getWritableDatabase call opens a
                // fresh connection.
                db.close();
                close();
            } catch (Exception e) {
                // The exception is logged, not rethrown, and the caller sees 0.
                e.printStackTrace();
            }
        }
        return returnValue;
    }

}
