/*
 * Pads the view by the system bar insets so its content stays clear of the bars, and returns the
 * insets unchanged. The type argument is ignored.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public class PaddingInsetsListener implements OnApplyWindowInsetsListener {

    public PaddingInsetsListener(int type) {
    }

    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
