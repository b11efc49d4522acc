/*
 * Runnable for MovieActivity whose type picks one of three jobs. 0 restarts paging for the current
 * category (page 1, new adapter, recount, load), 1 reselects the current category, and any other
 * value reads the category list from the database and selects the starting entry.
 */
package unnamed;

import android.database.Cursor;
import android.view.View;

import lantevik.streambox.activity.MovieActivity;

public class DelayedTask implements Runnable {

    final MovieActivity activity;
    final int type;

    public DelayedTask(MovieActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void run() {
        MovieActivity a = activity;
        if (type == 0) {
            a.page = 1;
            a.endReached = false;
            a.adapterCreated = false;
            a.countItems();
            a.loadMovies();
        } else if (type == 1) {
            a.selectCategory(a.selectedIndex);
        } else {
            // Playlist pages build categories from the distinct playlist.category values in the
            // order of their first row, and use the name as both name and playlistId. Other pages
            // read the category table with a null playlistId.
            boolean playlist = a.pageType.equals("playlist");
            int index = 0;
            try (Cursor cursor = new DatabaseHelper(a, 18).getReadableDatabase().rawQuery(playlist
                    ? "SELECT NULL, category, category FROM playlist GROUP BY category ORDER BY MIN(rowid)"
                    : "SELECT id, name, NULL FROM category", null)) {
                while (cursor.moveToNext()) {
                    // index ends at the row matching catId, compared with playlistId on playlist
                    // pages and with id otherwise. With no match it stays 0, and if catId repeats
                    // the last match wins. For example, catId c2 over rows c1, c2, 02 gives index
                    // 1.
                    if (a.catId.equals(cursor.getString(playlist ? 2 : 0))) index = a.categories.size();
                    a.categories.add(new CategoryItem(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                }
            }
            a.rvCategory.setAdapter(a.categoryAdapter = new CategoryAdapter(a));
            a.catProgressBar.setVisibility(View.GONE);
            // With no categories there is nothing to select, so the spinner is hidden and the
            // activity's empty state is shown instead of starting a load.
            if (a.categories.isEmpty()) {
                a.progressBar.setVisibility(View.GONE);
                a.showContentOrEmpty();
            } else {
                a.selectCategory(index);
            }
        }
    }
}
