// Stand-in: no reachable registry serves this UI library.
package androidx.nemosofts.material;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
