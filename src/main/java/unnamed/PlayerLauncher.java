/*
 * Builds video intents and opens the first playlist channel of a category. open scans every
 * playlist row in storage order and stops at the first whose category equals the category's
 * playlistId. If none matches, the callback is never called.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import lantevik.streambox.activity.MovieActivity;

public class PlayerLauncher {

    public static void open(MovieActivity activity, int index, ActivityCallback callback) {
        for (ChannelItem channel : new DatabaseHelper(activity, 18).getPlaylistChannels()) {
            // On non-playlist pages playlistId is null, so equals never matches and nothing opens.
            if (channel.categoryId.equals(activity.categories.get(index).playlistId)) {
                callback.onActivityResult(intent(channel.url));
                return;
            }
        }
    }

    public static Intent intent(String url) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*");
    }
}
