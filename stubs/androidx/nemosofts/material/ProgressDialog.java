// Stand-in for a UI library that no reachable registry serves: the platform's ProgressDialog.
package androidx.nemosofts.material;

import android.content.Context;

public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }
}
