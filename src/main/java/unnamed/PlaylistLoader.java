/*
 * MovieLoader that pages one playlist category. It takes the catType 0 path for paging and
 * sorting, then replaces the base query so the rows come from the playlist table.
 */
package unnamed;

import lantevik.streambox.activity.MovieActivity;

public class PlaylistLoader extends MovieLoader {

    public PlaylistLoader(MovieActivity activity, int page, String catId, LoaderCallback callback) {
        super(activity, page, catId, 0, callback);
        sql = "SELECT name, url, category FROM playlist WHERE category = ?";
    }
}
