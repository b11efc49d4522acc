/*
 * Single-choice dialog for the sort order kept under the "sort" preference. Picking an entry saves
 * it, closes the dialog and calls the callback with null, which for a type-4 ActivityCallback
 * reloads the current category.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.satlink.daleplay.R;

import lantevik.streambox.activity.MovieActivity;

public class FilterDialog {

    final MovieActivity activity;
    final ActivityCallback callback;

    public FilterDialog(MovieActivity activity, ActivityCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void show() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        new AlertDialog.Builder(activity).setSingleChoiceItems(R.array.sort_names, prefs.getInt("sort", 0), (dialog, which) -> {
            // apply() writes to disk later but updates the in-memory value at once, so a
            // MovieLoader reading "sort" straight after sees the new index.
            prefs.edit().putInt("sort", which).apply();
            dialog.dismiss();
            callback.onActivityResult(null);
        }).show();
    }
}
