// Stand-in: no reachable registry serves this UI library.
package androidx.nemosofts.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtils {

    public static boolean isTvBox(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK)
                == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
