/*
 * Static helpers that set window flags on an Activity: one keeps the screen on while it is shown,
 * the other asks the system to hide the navigation bar.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class ActivityUtils {

    public static void setupWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void setupNavigation(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
