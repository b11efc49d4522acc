/*
 * Handles toolbar and footer clicks by type: 0 opens the sort dialog, 1 a search prompt, 2 a
 * category picker, and any other type loads the next page unless one is already loading. Search
 * runs on the calling thread, resets the activity's paging state and hands the hits to
 * onMoviesLoaded as if they were a loaded page.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.satlink.daleplay.R;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

public class ClickListener implements View.OnClickListener {

    final MovieActivity activity;
    final int type;

    public ClickListener(MovieActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onClick(View view) {
        MovieActivity a = activity;
        if (type == 0) {
            a.filterDialog.show();
        } else if (type == 1) {
            EditText field = new EditText(a);
            new AlertDialog.Builder(a).setView(field)
                    .setPositiveButton(R.string.search, (dialog, which) -> search(field.getText().toString())).show();
        } else if (type == 2) {
            new AlertDialog.Builder(a).setItems(a.categories.stream().map(category -> category.name).toArray(String[]::new),
                    (dialog, which) -> a.selectCategory(which)).show();
        } else if (!a.loading) {
            // The loading flag makes further footer taps do nothing until the activity clears it,
            // so a second load cannot start in parallel.
            a.loading = true;
            a.pendingScroll = true;
            a.updateAdapterState(true);
            a.loadMovies();
        }
    }

    private void search(String text) {
        MovieActivity a = activity;
        // An empty query changes nothing, so the current list stays on screen.
        if (text.isEmpty()) return;
        // Both loaders are cancelled first, so a result still in flight cannot land after the
        // search hits have replaced the list.
        if (a.playlistLoader != null) a.playlistLoader.cancel();
        if (a.movieLoader != null) a.movieLoader.cancel();
        ArrayList found = new ArrayList<>();
        // Playlist pages search playlist names (type 2) and other pages search movie names (type
        // 1). Both wrap the text in % for a substring match.
        new DatabaseHelper(a, 18).runQuery(new ListQueryTask(a.pageType.equals("playlist") ? 2 : 1, text, found));
        a.movies.clear();
        a.itemCount = 0;
        a.endReached = false;
        a.adapterCreated = false;
        a.onMoviesLoaded(found, "1");
    }
}
