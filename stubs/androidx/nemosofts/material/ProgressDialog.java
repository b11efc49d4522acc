// Stand-in for a UI library that no reachable registry serves.
package androidx.nemosofts.material;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
