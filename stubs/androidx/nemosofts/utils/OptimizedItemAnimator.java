// Stand-in: no reachable registry serves this UI library.
package androidx.nemosofts.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class OptimizedItemAnimator {

    public static RecyclerView.ItemAnimator create() {
        return new DefaultItemAnimator();
    }
}
