/*
 * SQLiteOpenHelper for history.db: onCreate makes the history table the first time the file is
 * opened, onUpgrade replaces it, and database holds whatever connection is assigned to it.
 */
package app.video.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The browser's visit history: one row per finished page, with its title, url and time. The
 * caller opens database, inserts and closes it.
 */
public class HistoryDatabase extends SQLiteOpenHelper {

    public static class Schema {
        /**
         * Must stay equal to the table name written in the SQL below.
         */
        public final String tableName = "history";
    }

    public static final Schema schema = new Schema();
    public SQLiteDatabase database;

    public HistoryDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every saved visit is lost whenever the version number passed to the constructor rises.
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }
}
