/*
 * LoaderCallback subclass that adds nothing, so its results reach onMoviesLoaded the same way.
 */
package unnamed;

import lantevik.streambox.activity.MovieActivity;

public class ResultCallback extends LoaderCallback {

    public ResultCallback(MovieActivity activity, int type) {
        super(activity, type);
    }
}
