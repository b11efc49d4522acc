/*
 * Binds a list of channels into grid cells that show each name. A tap passes that ChannelItem to
 * the callback, which for type 2 stamps it as watched and starts playback. The adapter keeps the
 * list it is given, so changes to that list show once the adapter is notified.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.satlink.daleplay.R;

import java.util.ArrayList;

import lantevik.streambox.activity.MovieActivity;

public class MovieGridAdapter extends RecyclerView.Adapter<ViewHolder> {

    final MovieActivity activity;
    final ArrayList<ChannelItem> movies;
    final ActivityCallback callback;

    public MovieGridAdapter(MovieActivity activity, ArrayList movies, ActivityCallback callback) {
        this.activity = activity;
        this.movies = movies;
        this.callback = callback;
    }

    public int getItemCount() {
        return movies.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_movie, parent, false)) {};
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        ChannelItem movie = movies.get(position);
        ((TextView) holder.itemView).setText(movie.name);
        // The listener captures the bound item, not its position, so a tap plays the title the row
        // showed when it was bound.
        holder.itemView.setOnClickListener(view -> callback.onActivityResult(movie));
    }
}
