/*
 * Runnable that jumps the activity's movie grid, without animation, to a position fixed at
 * construction. The type argument is ignored.
 */
package unnamed;

import lantevik.streambox.activity.MovieActivity;

public class ScrollRunnable implements Runnable {

    final MovieActivity activity;
    final int position;

    public ScrollRunnable(MovieActivity activity, int position, int type) {
        this.activity = activity;
        this.position = position;
    }

    public void run() {
        activity.rvMovies.scrollToPosition(position);
    }
}
