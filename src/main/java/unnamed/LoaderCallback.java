/*
 * Receives a finished page on the main thread, hides the main progress bar and passes the list to
 * the activity's onMoviesLoaded. The type argument is not kept.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

public class LoaderCallback {

    final MovieActivity activity;

    public LoaderCallback(MovieActivity activity, int type) {
        this.activity = activity;
    }

    public void onResult(ArrayList result) {
        activity.progressBar.setVisibility(View.GONE);
        activity.onMoviesLoaded(result, "1");
    }
}
