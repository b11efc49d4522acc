package unnamed;

import lantevik.streambox.activity.MovieActivity;

public class ScrollRunnable implements Runnable {

    private final MovieActivity activity;
    private final int position;

    public ScrollRunnable(MovieActivity activity, int position, int type) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.rvMovies.scrollToPosition(position);
    }
}
