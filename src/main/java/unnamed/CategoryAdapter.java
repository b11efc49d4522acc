/*
 * Shows MovieActivity's categories as text rows and marks one as selected. Tapping another row
 * asks the activity to switch category, and tapping the selected row again calls playSelected.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.satlink.daleplay.R;

import lantevik.streambox.activity.MovieActivity;

public class CategoryAdapter extends RecyclerView.Adapter<ViewHolder> {

    final MovieActivity activity;
    int selected;

    public CategoryAdapter(MovieActivity activity) {
        this.activity = activity;
    }

    /**
     * Rebinds every row so both the old and the new row update their selected state. selected
     * starts at 0, so the first row is marked before any call.
     */
    public void setSelected(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public int getItemCount() {
        // Reads the activity's list on each call, which is why DelayedTask fills the list before
        // it creates this adapter.
        return activity.categories.size();
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.row_category, parent, false)) {};
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(activity.categories.get(position).name);
        holder.itemView.setSelected(position == selected);
        // The bound position is compared with selected at click time, so the same row behaves
        // differently once it becomes the selection.
        holder.itemView.setOnClickListener(view -> {
            if (position == selected) activity.playSelected();
            else activity.selectCategory(position);
        });
    }
}
