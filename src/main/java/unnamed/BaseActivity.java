/*
 * Activity base that sets the layout named by a subclass's getLayoutId as its content during
 * onCreate, after the superclass setup.
 */
package unnamed;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

public abstract class BaseActivity extends ComponentActivity {

    public abstract int getLayoutId();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }
}
