package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Opens the app's SQLite file and, on first use, creates three tables: category, movie (with
 * rating and a watched time defaulting to 0) and playlist. Every query helper maps the first three
 * columns of each row to a ChannelItem, so callers must select name, url and a category key in
 * that order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, int version) {
        super(context, "streambox.db", null, version);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category(id TEXT, name TEXT)");
        db.execSQL("CREATE TABLE movie(name TEXT, url TEXT, category_id TEXT, rating REAL, watched INTEGER DEFAULT 0)");
        db.execSQL("CREATE TABLE playlist(name TEXT, url TEXT, category TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<ChannelItem> getPlaylistChannels() {
        return query("SELECT name, url, category FROM playlist");
    }

    public void runQuery(ListQueryTask task) {
        // Appends to the task's own list instead of returning a new one, so the caller reads the
        // hits from the list it passed in.
        task.out.addAll(query(task.sql, task.arg));
    }

    /**
     * args may be null, as MovieLoader passes for its fixed lists; rawQuery accepts that for SQL
     * without placeholders.
     */
    public ArrayList query(String sql, String... args) {
        ArrayList<ChannelItem> out = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                out.add(new ChannelItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return out;
    }
}
