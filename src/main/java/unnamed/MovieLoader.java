/*
 * Reads up to 20 movies on a background thread and posts them to the callback on the main thread
 * unless cancelled. catType 0 pages through one category in the order of the stored sort
 * preference. catTypes 1 to 4 take a fixed list from SPECIAL, with no offset.
 */
package unnamed;

import android.preference.PreferenceManager;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

public class MovieLoader {

    /**
     * Index 1 lists newest rows first, 2 highest rating first, 3 only watched titles with the
     * latest first, and 4 a random order. Index 0 is never used, because catType 0 takes the
     * category branch.
     */
    private static final String[] SPECIAL = {"", "ORDER BY rowid DESC", "ORDER BY rating DESC",
            "WHERE watched > 0 ORDER BY watched DESC", "ORDER BY RANDOM()"};
    /**
     * Indexed by the "sort" preference; entry 2 sorts by name descending, as the tests check.
     */
    private static final String[] ORDER = {"rowid", "name", "name DESC", "rowid DESC"};

    final MovieActivity activity;
    final LoaderCallback callback;
    final String[] args;
    String sql;
    boolean cancelled;

    public MovieLoader(MovieActivity activity, int page, String catId, int catType, LoaderCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The offset is (page - 1) * 20, so page 3 gives OFFSET 40.
        args = catType == 0 ? new String[]{catId, String.valueOf((page - 1) * 20)} : null;
        sql = "SELECT name, url, category_id FROM movie " + (catType == 0 ? "WHERE category_id = ?" : SPECIAL[catType] + " LIMIT 20");
    }

    public void execute() {
        // ORDER BY and OFFSET are added at execute time, so a sort change made after construction
        // still applies. The two args fill the category ? and the OFFSET ?.
        String query = args == null ? sql : sql + " ORDER BY "
                + ORDER[PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort", 0)] + " LIMIT 20 OFFSET ?";
        DatabaseHelper db = new DatabaseHelper(activity, 18);
        new Thread(() -> {
            ArrayList result = db.query(query, args);
            activity.runOnUiThread(() -> {
                // cancelled is checked on the main thread when the result arrives, so a cancel
                // made before then drops the result.
                if (!cancelled) callback.onResult(result);
            });
        }).start();
    }

    /**
     * Only stops delivery; the query thread still runs to the end.
     */
    public void cancel() {
        cancelled = true;
    }
}
