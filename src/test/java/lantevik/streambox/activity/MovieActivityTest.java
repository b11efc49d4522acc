/*
 * Robolectric tests that drive MovieActivity against a seeded database. They start it with
 * different intent extras, click category rows, grid cells, the load-more row and dialog entries,
 * then check the listed names, the paging footer and any intents started. Helpers idle the main
 * looper until background loads land, and bind throwaway view holders so clicks reach the
 * adapters' real listeners.
 */
package lantevik.streambox.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.satlink.daleplay.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    /**
     * Movies 0 to 44 belong to c1 and 45 to 46 to c2. Each rating equals the index, and only 9,
     * 19, 29 and 39 get a nonzero watched value, equal to the index. Categories 02, 03 and c3 have
     * no movies of their own.
     */
    @Before
    public void seed() {
        var db = new DatabaseHelper(RuntimeEnvironment.getApplication(), 18).getWritableDatabase();
        db.execSQL("INSERT INTO category VALUES ('c1', 'A'), ('c2', 'B'), ('02', 'Top'), ('03', 'Seen'), ('c3', 'Empty')");
        for (int i = 0; i < 47; i++) {
            String cat = i < 45 ? "c1" : "c2";
            db.execSQL("INSERT INTO movie VALUES (?, ?, ?, ?, ?)", new Object[]{cat + i, "u" + i, cat, i, i % 10 == 9 ? i : 0});
        }
        db.execSQL("INSERT INTO playlist SELECT name, url, category_id FROM movie");
    }

    MovieActivity start(String extra, String value) {
        return idle(Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra(extra, value)).setup().get());
    }

    MovieActivity idle(MovieActivity a) {
        // MovieLoader posts its result from another thread, so one pass is not enough. The loop
        // drains the main looper at least once and keeps going while the spinner shows or a load
        // is flagged, capped so a stuck load cannot hang the test.
        for (int i = 0; i == 0 || i < 1000000 && (a.progressBar.getVisibility() == View.VISIBLE || a.loading); i++) {
            ShadowLooper.idleMainLooper();
        }
        return a;
    }

    String names(MovieActivity a) {
        return String.join(" ", a.movies.stream().map(movie -> ((ChannelItem) movie).name).toList());
    }

    MovieActivity click(MovieActivity a, RecyclerView list, int position) {
        // Creates and binds a detached holder of the position's real view type, so the click fires
        // the listener a laid-out row would get, including the load-more row past the last movie.
        var holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        return idle(a);
    }

    AlertDialog dialog(MovieActivity a, int id) {
        a.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String search(MovieActivity a, String text) {
        var dialog = dialog(a, R.id.iv_search);
        ((TextView) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return names(idle(a));
    }

    int columns(MovieActivity a) {
        return ((GridLayoutManager) a.rvMovies.getLayoutManager()).getSpanCount();
    }

    @Test
    public void opensTheGrid() {
        MovieActivity a = start(null, null);
        assertEquals(5, columns(a));
        a.findViewById(R.id.iv_back_page).performClick();
        assertTrue(a.isFinishing());
        // On the television qualifier the grid gets six columns and the back-page button is
        // hidden.
        RuntimeEnvironment.setQualifiers("television");
        a = start(null, null);
        assertEquals(6, columns(a));
        assertEquals(View.GONE, a.findViewById(R.id.iv_back_page).getVisibility());
    }

    @Test
    public void picksAndSortsCategories() {
        MovieActivity a = start("cat_id", "c2");
        // Starting on c2 lists its two movies in rowid order. With fewer than 20 there is no
        // load-more row.
        assertEquals("c245 c246", names(a));
        assertEquals(0, a.loadMoreAdapter.getItemCount());
        // Entry 2 stores sort index 2, which orders by name descending, and the dialog shows it
        // checked when reopened.
        shadowOf(dialog(a, R.id.btn_filter)).clickOnItem(2);
        assertEquals("c246 c245", names(idle(a)));
        assertEquals(2, dialog(a, R.id.btn_filter).getListView().getCheckedItemPosition());
        shadowOf(dialog(a, R.id.btn_cat_filter)).clickOnItem(0);
        // Picking entry 0 switches to c1, whose 45 movies fill a first page of 20.
        assertEquals(20, idle(a).movies.size());
        // Back on row 1 (c2), the stored sort still applies.
        assertEquals("c246 c245", names(click(a, a.rvCategory, 1)));
    }

    @Test
    public void showsSpecialLists() {
        // List 02 is ordered by rating, so ratings 46, 45 and 44 come first. List 03 holds only
        // the four watched titles, with the largest watched value first.
        assertTrue(names(start("cat_id", "02")).startsWith("c246 c245 c144 "));
        assertEquals("c139 c129 c119 c19", names(start("cat_id", "03")));
    }

    @Test
    public void showsThePlaylist() {
        MovieActivity a = start("pageType", "playlist");
        assertEquals(View.GONE, a.findViewById(R.id.btn_cat_filter).getVisibility());
        // Row 0 (c1) is already selected, so the tap plays instead of switching, launching the
        // first c1 playlist entry, u0.
        click(a, a.rvCategory, 0);
        assertEquals("u0", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
        // On a playlist page, search matches playlist names.
        assertEquals("c245 c246", search(a, "c2"));
    }

    @Test
    public void loadsMore() {
        for (MovieActivity a : new MovieActivity[]{start(null, null), start("pageType", "playlist")}) {
            var grid = a.movieGridAdapter;
            // With 20 movies loaded, position 20 is the load-more row. Its tap appends page two,
            // whose first title is c120.
            assertEquals("c120", names(click(a, a.rvMovies, 20)).split(" ")[20]);
            // The grid adapter is kept across pages, and row 20 gets laid out once the load lands.
            assertSame(grid, a.movieGridAdapter);
            assertNotNull(a.rvMovies.findViewHolderForAdapterPosition(20));
            // The third page brings all 45 c1 titles, after which the footer row disappears.
            assertEquals(45, click(a, a.rvMovies, 40).movies.size());
            assertEquals(0, a.loadMoreAdapter.getItemCount());
        }
    }

    @Test
    public void searchesAndLeaves() {
        MovieActivity a = start(null, null);
        assertEquals("c245 c246", search(a, "c2"));
        // An empty search keeps the previous results on screen.
        assertEquals("c245 c246", search(a, ""));
        assertEquals("", search(a, "zz"));
        // c3 has no movies, so the empty container gets its one child.
        assertEquals(1, start("cat_id", "c3").emptyContainer.getChildCount());
        // HOME leads to goHome's home-category intent, and BACK finishes the activity.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void playsMovies() {
        MovieActivity a = start(null, null);
        // Tapping movie 1 starts a view intent for u1 and stamps its watched time.
        var player = shadowOf(click(a, a.rvMovies, 1)).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.VIEW u1 video/*", player.getAction() + " " + player.getDataString() + " " + player.getType());
        // The fresh millisecond timestamp is far larger than the seeded values, so c11 heads list
        // 03.
        assertTrue(names(click(a, a.rvCategory, 3)).startsWith("c11 "));
        // Returning from the player while 03 is shown reselects it, which empties the list until
        // the reload lands.
        shadowOf(a).receiveResult(player, 0, null);
        assertTrue(a.movies.isEmpty());
        idle(a).movies.clear();
        // Row 3 is already selected, so the tap calls playSelected. The five watched titles are
        // listed again and no player is started.
        assertEquals(5, click(a, a.rvCategory, 3).movies.size());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
