// Stand-in for a UI library that no reachable registry serves.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class OptimizedItemAnimator {

    public static RecyclerView.ItemAnimator create() {
        return new DefaultItemAnimator();
    }
}
