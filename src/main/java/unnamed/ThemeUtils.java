/*
 * getBackground always returns the same drawable, whatever the context. goHome sends the device to
 * its home screen by starting the home-category main intent in a new task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.satlink.daleplay.R;

public class ThemeUtils {

    public static int getBackground(Context context) {
        return R.drawable.bg;
    }

    public static void goHome(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
