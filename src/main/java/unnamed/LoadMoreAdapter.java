/*
 * Footer adapter with at most one row, shown while showLoadMore is true. The row shows loadedCount
 * of totalCount through the load_more string and a progress bar while isLoading, and passes taps
 * to the listener. The activity sets these public fields and must notify the adapter after
 * changing them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.satlink.daleplay.R;

import lantevik.streambox.activity.MovieActivity;

public class LoadMoreAdapter extends RecyclerView.Adapter<ViewHolder> {

    public boolean showLoadMore, isLoading;
    public int loadedCount, totalCount;
    final MovieActivity activity;
    final ClickListener listener;

    public LoadMoreAdapter(MovieActivity activity, ClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public int getItemCount() {
        return showLoadMore ? 1 : 0;
    }

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly.
     */
    public int getItemViewType(int position) {
        return R.layout.row_load_more;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(viewType, parent, false)) {};
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_load_more)).setText(activity.getString(R.string.load_more, loadedCount, totalCount));
        view.findViewById(R.id.pb_load_more).setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // When the listener is a ClickListener with a type other than 0 to 2, a tap loads the next
        // page.
        view.setOnClickListener(listener);
    }
}
