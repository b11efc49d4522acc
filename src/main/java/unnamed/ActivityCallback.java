/*
 * Routes a picked item, an intent or a sort change back into MovieActivity according to a fixed
 * type code. MovieGridAdapter and FilterDialog call onActivityResult directly instead of going
 * through an activity result.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;

import lantevik.streambox.activity.MovieActivity;

public class ActivityCallback implements ActivityResultCallback {

    final MovieActivity activity;
    final int type;

    public ActivityCallback(MovieActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onActivityResult(Object result) {
        MovieActivity a = activity;
        if (type == 2) {
            String url = ((ChannelItem) result).url;
            // The watched column gets the current time in milliseconds, so list 03 (ordered by
            // watched DESC in MovieLoader) shows the latest pick first. Playlist pages skip this
            // because their rows live in the playlist table.
            if (!a.pageType.equals("playlist")) {
                new DatabaseHelper(a, 18).getWritableDatabase().execSQL("UPDATE movie SET watched = ? WHERE url = ?",
                        new Object[]{System.currentTimeMillis(), url});
            }
            a.resultLauncher.launch(PlayerLauncher.intent(url));
        } else if (type == 3) {
            a.resultLauncher.launch((Intent) result);
        } else if (type == 4 || a.catType == 3) {
            // A new sort, or back from the player to list "03".
            a.selectCategory(a.selectedIndex);
        }
    }
}
