package unnamed;

import android.preference.PreferenceManager;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

public class MovieLoader {

    private static final String[] SPECIAL = {"", "ORDER BY rowid DESC", "ORDER BY rating DESC",
            "WHERE watched > 0 ORDER BY watched DESC", "ORDER BY RANDOM()"};
    private static final String[] ORDER = {"rowid", "name", "name DESC", "rowid DESC"};

    private final MovieActivity activity;
    private final LoaderCallback callback;
    private final int catType;
    private final String[] args;
    String sql = "SELECT name, url, category_id FROM movie WHERE category_id = ?";
    private volatile boolean cancelled;

    public MovieLoader(MovieActivity activity, int page, String catId, int catType, LoaderCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.catType = catType;
        args = catType == 0 ? new String[]{catId, String.valueOf((page - 1) * 20)} : null;
    }

    public void execute() {
        String query = catType != 0 ? "SELECT name, url, category_id FROM movie " + SPECIAL[catType] + " LIMIT 20"
                : sql + " ORDER BY " + ORDER[PreferenceManager.getDefaultSharedPreferences(activity).getInt("sort", 0)]
                + " LIMIT 20 OFFSET ?";
        DatabaseHelper db = new DatabaseHelper(activity, 18);
        new Thread(() -> {
            ArrayList result = db.query(query, new ArrayList<>(), args);
            activity.runOnUiThread(() -> {
                if (!cancelled) callback.onResult(result);
            });
        }).start();
    }

    public void cancel() {
        cancelled = true;
    }
}
