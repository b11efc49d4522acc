/*
 * Gives each movie one grid column and any position past the movie list the full row. For example,
 * with 20 movies and 5 columns, position 20 (the load-more row) spans all 5.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import lantevik.streambox.activity.MovieActivity;

public class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {

    final MovieActivity activity;
    final GridLayoutManager layoutManager;

    public GridSpanLookup(MovieActivity activity, GridLayoutManager layoutManager, int type) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    public int getSpanSize(int position) {
        return position < activity.movies.size() ? 1 : layoutManager.getSpanCount();
    }
}
