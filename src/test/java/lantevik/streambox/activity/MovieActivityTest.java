package lantevik.streambox.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.*;

import com.satlink.daleplay.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.locks.LockSupport;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MovieActivityTest {

    // Movies and channels c10 to c144 in c1, c245 and c246 in c2.
    @Before
    public void seed() {
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication(), 18).getWritableDatabase();
        db.execSQL("INSERT INTO category VALUES ('c1', 'Action'), ('c2', 'Drama'), ('02', 'Top'), ('03', 'Watched'), ('c3', '')");
        for (int i = 0; i < 47; i++) {
            String cat = i < 45 ? "c1" : "c2";
            db.execSQL("INSERT INTO movie VALUES (?, ?, ?, ?, ?)", new Object[]{cat + i, "u" + i, cat, i, i % 10 == 9 ? i : 0});
            db.execSQL("INSERT INTO playlist VALUES (?, ?, ?)", new Object[]{cat + i, "u" + i, cat});
        }
    }

    static MovieActivity start(String extra, String value) {
        return idle(Robolectric.buildActivity(MovieActivity.class, new Intent().putExtra(extra, value)).setup().get());
    }

    // Loaders work on a background thread: the main looper runs until the result is shown.
    static MovieActivity idle(MovieActivity a) {
        for (int i = 0; i < 500 && (i < 2 || a.progressBar.getVisibility() == View.VISIBLE || a.loading); i++) {
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
            LockSupport.parkNanos(2000000);
        }
        return a;
    }

    static String names(MovieActivity a) {
        StringBuilder names = new StringBuilder();
        for (Object movie : a.movies) names.append(((ChannelItem) movie).name).append(' ');
        return names.toString().trim();
    }

    static MovieActivity click(MovieActivity a, RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        holder.itemView.performClick();
        return idle(a);
    }

    static AlertDialog dialog(MovieActivity a, int id) {
        a.findViewById(id).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static MovieActivity search(MovieActivity a, String text) {
        AlertDialog dialog = dialog(a, R.id.iv_search);
        ((TextView) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return idle(a);
    }

    @Test
    public void opensWithFiveColumnsOrSixOnATvBox() {
        MovieActivity a = start(null, null);
        assertEquals(5, a.categories.size());
        assertEquals(20, a.movieGridAdapter.getItemCount());
        assertEquals(5, ((GridLayoutManager) a.rvMovies.getLayoutManager()).getSpanCount());
        RuntimeEnvironment.setQualifiers("television");
        a = start(null, null);
        assertEquals(6, ((GridLayoutManager) a.rvMovies.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, a.findViewById(R.id.iv_back_page).getVisibility());
    }

    @Test
    public void categoriesArePickedByIdTapOrDialog() {
        MovieActivity a = start("cat_id", "c2");
        assertEquals("c245 c246", names(a));
        shadowOf(dialog(a, R.id.btn_cat_filter)).clickOnItem(0);
        assertEquals(20, idle(a).movies.size());
        assertEquals("c245 c246", names(click(a, a.rvCategory, 1)));
    }

    @Test
    public void specialListsShowTheBestRatedAndTheWatched() {
        MovieActivity a = start("cat_id", "02");
        assertTrue(names(a).startsWith("c246 c245 c144 "));
        assertEquals("c139 c129 c119 c19", names(click(a, a.rvCategory, 3)));
    }

    @Test
    public void playlistModeShowsSearchesAndPlaysChannels() {
        MovieActivity a = start("pageType", "playlist");
        assertEquals("c2", a.categories.get(1).name);
        assertEquals(View.GONE, a.findViewById(R.id.btn_cat_filter).getVisibility());
        click(a, a.rvCategory, 0);
        assertEquals("u0", shadowOf(a).getNextStartedActivityForResult().intent.getDataString());
        assertEquals("c245 c246", names(search(a, "c2")));
    }

    @Test
    public void loadMoreAppendsPagesUntilAllAreShown() {
        for (MovieActivity a : new MovieActivity[]{start(null, null), start("pageType", "playlist")}) {
            assertEquals("c120", names(click(a, a.rvMovies, 20)).split(" ")[20]);
            assertNotNull(a.rvMovies.findViewHolderForAdapterPosition(20));
            assertEquals(45, click(a, a.rvMovies, 40).movies.size());
            assertEquals(0, a.loadMoreAdapter.getItemCount());
        }
    }

    @Test
    public void emptyCategoryThenHomeAndBack() {
        MovieActivity a = start("cat_id", "c3");
        assertEquals(1, a.emptyContainer.getChildCount());
        a.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME));
        assertTrue(shadowOf(a).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        a = start(null, null);
        a.findViewById(R.id.iv_back_page).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void filterReordersAndKeepsTheChoice() {
        MovieActivity a = start("cat_id", "c2");
        shadowOf(dialog(a, R.id.btn_filter)).clickOnItem(2);
        assertEquals("c246 c245", names(idle(a)));
        assertEquals(2, dialog(a, R.id.btn_filter).getListView().getCheckedItemPosition());
    }

    @Test
    public void searchFindsByNameInAllCategories() {
        MovieActivity a = start(null, null);
        assertEquals(20, search(a, "").movies.size());
        assertEquals("c245 c246", names(search(a, "c2")));
        assertEquals(1, search(a, "zz").emptyContainer.getChildCount());
    }

    @Test
    public void tappingAMovieMarksItWatchedAndPlaysIt() {
        MovieActivity a = start(null, null);
        Intent player = shadowOf(click(a, a.rvMovies, 1)).getNextStartedActivityForResult().intent;
        assertEquals("android.intent.action.VIEW u1 video/*", player.getAction() + " " + player.getDataString() + " " + player.getType());
        assertTrue(names(click(a, a.rvCategory, 3)).startsWith("c11 "));
        shadowOf(a).receiveResult(player, 0, null);
        assertTrue(a.movies.isEmpty());
        idle(a).movies.clear();
        assertEquals(5, click(a, a.rvCategory, 3).movies.size());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }
}
