/*
 * A landscape screen that shows a category list beside a paged movie grid, working either online
 * or from a stored playlist depending on the "pageType" extra. Selecting a category resets the
 * shared paging state (page, movies, endReached, catType), cancels any running loader and posts a
 * deferred task. loadMovies starts whichever loader matches the mode, and onMoviesLoaded appends
 * each non-empty page, advances page and creates the grid adapters on the first batch.
 * updateAdapterState keeps the trailing load-more row in step with how many items are loaded
 * against the count from countItems.
 */
package lantevik.streambox.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.OptimizedItemAnimator;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.satlink.daleplay.R;

import java.util.ArrayList;

import unnamed.ActivityCallback;
import unnamed.ActivityUtils;
import unnamed.BaseActivity;
import unnamed.CategoryAdapter;
import unnamed.CategoryItem;
import unnamed.ChannelItem;
import unnamed.ClickListener;
import unnamed.DatabaseHelper;
import unnamed.DelayedTask;
import unnamed.FilterDialog;
import unnamed.GridSpanLookup;
import unnamed.ListQueryTask;
import unnamed.LoadMoreAdapter;
import unnamed.LoaderCallback;
import unnamed.MovieGridAdapter;
import unnamed.MovieLoader;
import unnamed.PaddingInsetsListener;
import unnamed.PlayerLauncher;
import unnamed.PlaylistLoader;
import unnamed.ResultCallback;
import unnamed.ScrollRunnable;
import unnamed.StringUtils;
import unnamed.ThemeUtils;

public class MovieActivity extends BaseActivity {

    /**
     * Zero value used both as the "normal category" catType and as the starting value for
     * counters.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Next page to request; it starts at 1 and is incremented only when a page returns at least
     * one item.
     */
    public int page = 1;
    public int catType = DEFAULT_VALUE;
    public int selectedIndex = 1;
    public int itemCount = DEFAULT_VALUE;
    public boolean pendingScroll = false;

    public String catId = "0";
    public String pageType = "online";

    /**
     * Once true, onMoviesLoaded drops incoming results and the load-more row stays hidden.
     */
    public Boolean endReached = false;
    /**
     * Guards the one-time creation of the grid and concat adapters in onMoviesLoaded.
     */
    public Boolean adapterCreated = false;
    public Boolean loading = false;

    public ProgressBar progressBar, catProgressBar;
    public RecyclerView rvMovies, rvCategory;
    public FrameLayout emptyContainer;

    public ArrayList movies;
    public ArrayList<CategoryItem> categories;
    public MovieGridAdapter movieGridAdapter;
    public CategoryAdapter categoryAdapter;
    public LoadMoreAdapter loadMoreAdapter;
    public ConcatAdapter concatAdapter;
    public FilterDialog filterDialog;
    public MovieLoader movieLoader;
    public PlaylistLoader playlistLoader;

    public ProgressDialog progressDialog;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // The orientation is requested before super.onCreate so the activity is set to landscape
        // before the base class sets up its content.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        View themeBg = findViewById(R.id.theme_bg);
        PaddingInsetsListener insetsListener = new PaddingInsetsListener(4);
        ViewCompat.setOnApplyWindowInsetsListener(themeBg, insetsListener);

        Intent intent = getIntent();
        // Without a "pageType" extra the screen stays in online mode; without "cat_id" the
        // category stays "0".
        pageType = "online";
        if (intent != null) {
            String passedPageType = intent.getStringExtra("pageType");
            if (passedPageType != null) {
                pageType = passedPageType;
            }

            String passedCatId = intent.getStringExtra("cat_id");
            if (passedCatId != null) {
                catId = passedCatId;
            }
        }

        ActivityUtils.setupWindow(this);
        ActivityUtils.setupNavigation(this);

        ((TextView) findViewById(R.id.tv_page_title)).setText(getString(R.string.movies_home));
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(view -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        progressBar     = findViewById(R.id.pb);
        catProgressBar  = findViewById(R.id.pb_cat);
        emptyContainer  = findViewById(R.id.fl_empty);
        rvMovies        = findViewById(R.id.rv);
        rvCategory      = findViewById(R.id.rv_cat);

        progressDialog  = new ProgressDialog(this);
        filterDialog    = new FilterDialog(this, new ActivityCallback(this, 4));

        movies          = new ArrayList<>();
        categories      = new ArrayList<>();
        loadMoreAdapter = new LoadMoreAdapter(this, new ClickListener(this, 4));

        // Built with one span and then raised to 6 columns on a TV box or 5 otherwise.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        rvMovies.setLayoutManager(gridLayoutManager);
        rvMovies.setItemAnimator(OptimizedItemAnimator.create());
        rvMovies.setNestedScrollingEnabled(false);

        LinearLayoutManager catLayoutManager = new LinearLayoutManager(this);
        rvCategory.setLayoutManager(catLayoutManager);
        rvCategory.setItemAnimator(OptimizedItemAnimator.create());

        findViewById(R.id.btn_filter).setOnClickListener(new ClickListener(this, 0));
        findViewById(R.id.iv_search).setOnClickListener(new ClickListener(this, 1));
        // Playlist mode has no category filter, so its button is hidden instead of getting a
        // listener.
        if (pageType.equals("playlist")) {
            findViewById(R.id.btn_cat_filter).setVisibility(View.GONE);
        } else {
            findViewById(R.id.btn_cat_filter).setOnClickListener(new ClickListener(this, 2));
        }

        // A zero delay still defers the task to the main looper, so it runs only after onCreate
        // has returned.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 2), 0);
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, which the result API requires.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityCallback(this, 0));

    /**
     * Sets itemCount, the total used to decide whether more pages exist. Special categories
     * (catType other than zero) leave it at 0 and return early. In playlist mode an empty catId
     * counts every stored channel; otherwise only channels whose categoryId equals catId are
     * counted, e.g. catId "7" with channels in 7, 7 and 3 gives 2. In online mode the count is the
     * size of the list filled by the database query, and a query failure leaves it at 0.
     */
    public final void countItems() {
        this.itemCount = DEFAULT_VALUE;
        if (catType != DEFAULT_VALUE) {
            return;
        }
        final DatabaseHelper db = new DatabaseHelper(this, 18);
        if (pageType.equals("playlist")) {
            if (this.catId == null || this.catId.isEmpty()) {
                this.itemCount = db.getPlaylistChannels().size();
                return;
            }
            int count = DEFAULT_VALUE;
            for (ChannelItem channel : db.getPlaylistChannels()) {
                if (this.catId.equals(channel.categoryId)) {
                    count++;
                }
            }
            this.itemCount = count;
        } else {
            ArrayList tempAllMovieList = new ArrayList<>();
            if (this.catId == null || this.catId.isEmpty()) {
                this.itemCount = tempAllMovieList.size();
                return;
            }
            try {
                db.runQuery(new ListQueryTask(
                        DEFAULT_VALUE,
                        this.catId,
                        tempAllMovieList));
            } catch (Exception ignore) {
            }
            this.itemCount = tempAllMovieList.size();
        }
    }

    /**
     * Out-of-range indexes are ignored and leave the current selection untouched.
     */
    public final void selectCategory(int index) {
        if (index < 0 || index >= categories.size()) {
            return;
        }
        this.selectedIndex = index;

        // Playlist categories are keyed by playlistId, online ones by id.
        if (pageType.equals("playlist")) {
            this.catId = categories.get(index).playlistId;
        } else {
            this.catId = categories.get(index).id;
        }
        categoryAdapter.setSelected(selectedIndex);

        if (playlistLoader != null) playlistLoader.cancel();
        if (movieLoader != null)    movieLoader.cancel();

        // results of the cancelled loaders are ignored from now on
        endReached = true;
        updateAdapterState(false);

        // The list is emptied and the grid notified before the loading view is shown, so stale
        // movies from the old category are not displayed.
        if (!movies.isEmpty()) {
            movies.clear();
        }
        if(movieGridAdapter != null) {
            movieGridAdapter.notifyDataSetChanged();
        }
        showLoading();

        // Online ids "01" to "04" map to catType 1 to 4 and any other id to 0; a nonzero catType
        // turns off paging and the item count. In playlist mode catType keeps its previous value.
        if (!pageType.equals("playlist")) {
            switch (categories.get(selectedIndex).id) {
                case "01":
                    catType = 1;
                    break;
                case "02":
                    catType = 2;
                    break;
                case "03":
                    catType = 3;
                    break;
                case "04":
                    catType = 4;
                    break;
                default:
                    catType = DEFAULT_VALUE;
                    break;
            }
        }

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 0), 0);
    }

    /**
     * The created loader is stored in its field so selectCategory can cancel it; each loader
     * receives the current page and catId, and the online one also receives catType.
     */
    public final void loadMovies() {
        if (pageType.equals("playlist")) {
            (playlistLoader = new PlaylistLoader(this, page, catId, new LoaderCallback(this, 1))).execute();
            return;
        }
        (movieLoader = new MovieLoader(this, page, catId, catType, new ResultCallback(this, 5))).execute();
    }

    /**
     * Only the success flag "1" is treated as success; any other value just shows the current
     * content or the empty view. An empty successful result marks the end of the list.
     */
    public final void onMoviesLoaded(ArrayList result, String success) {
        if (Boolean.TRUE.equals(endReached)) return;

        if (success.equals("1")) {
            if (result.isEmpty()) {
                endReached = true;
                showContentOrEmpty();
            } else {
                this.page++;
                final int newCount = result.size();
                movies.addAll(result);

                // On the first non-empty batch the grid and load-more adapters are combined; with
                // isolated view types turned off, both adapters share one view-type pool, so their
                // view-type ids must not collide.
                if (Boolean.FALSE.equals(adapterCreated)) {
                    movieGridAdapter = new MovieGridAdapter(this, movies, new ActivityCallback(this, 2));
                    concatAdapter = new ConcatAdapter(
                            new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                            movieGridAdapter,
                            loadMoreAdapter
                    );

                    rvMovies.setAdapter(concatAdapter);
                    GridLayoutManager layoutManager = (GridLayoutManager) rvMovies.getLayoutManager();
                    if (layoutManager != null) {
                        // The span lookup is installed here because the grid only has the combined
                        // adapter from this point on.
                        layoutManager.setSpanSizeLookup(new GridSpanLookup(this, layoutManager, 1));
                    }

                    adapterCreated = true;
                    rvMovies.requestFocus();
                    showContentOrEmpty();

                } else if (movieGridAdapter != null && newCount > 0) {
                    // The first new position is the list size minus the batch size, e.g. 40
                    // existing plus 20 new gives size 60 and start 40, so 20 items are inserted at
                    // 40.
                    int startPos = Math.max(0, movies.size() - newCount);
                    movieGridAdapter.notifyItemRangeInserted(startPos, newCount);
                    updateAdapterState(false);
                }
                // A pending scroll goes to the first item of the new batch, posted so it runs
                // after the insertion has been handed to the RecyclerView.
                if (pendingScroll) {
                    pendingScroll = false;
                    int firstNewPos = Math.max(0, movies.size() - newCount);
                    if (rvMovies != null) {
                        rvMovies.post(new ScrollRunnable(this, firstNewPos, 0));
                    }
                }
            }
        }else {
            showContentOrEmpty();
        }
        this.loading = Boolean.FALSE;
    }

    /**
     * A category with a valid playlistId opens the player at the selected index; otherwise a
     * deferred task is posted instead.
     */
    public final void playSelected() {
        if(StringUtils.isValid(categories.get(selectedIndex).playlistId)) {
            PlayerLauncher.open(this, selectedIndex, new ActivityCallback(this, 3));
        }else {
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedTask(this, 1), 0);
        }
    }

    /**
     * The load-more row is shown only for normal categories, before the end is reached, with at
     * least one movie loaded and fewer loaded than itemCount; e.g. 40 of 120 shows it, 120 of 120
     * hides it.
     */
    public final void updateAdapterState(boolean isLoading) {
        boolean showLoadMore = catType == DEFAULT_VALUE &&
                Boolean.FALSE.equals(endReached) &&
                !movies.isEmpty() &&
                itemCount > movies.size();

        if (loadMoreAdapter != null) {
            loadMoreAdapter.showLoadMore = showLoadMore;
            loadMoreAdapter.isLoading = isLoading;
            loadMoreAdapter.loadedCount = movies.size();
            loadMoreAdapter.totalCount = itemCount;
            loadMoreAdapter.notifyDataSetChanged();
        }
    }

    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        rvMovies.setVisibility(View.GONE);
        emptyContainer.setVisibility(View.GONE);
    }

    /**
     * Always ends by refreshing the load-more row, so callers need not call updateAdapterState
     * themselves.
     */
    public final void showContentOrEmpty() {
        if (!movies.isEmpty()) {
            rvMovies.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            rvMovies.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            // Old children are removed first so repeated calls do not stack several empty layouts.
            emptyContainer.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View emptyLayout = inflater.inflate(R.layout.row_empty, null);
            emptyContainer.addView(emptyLayout);
        }
        updateAdapterState(false);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public final void onDestroy() {
        // A dialog that is still showing is cancelled before super.onDestroy so it is not left
        // attached to the destroyed window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and Home goes through ThemeUtils.goHome; both are consumed, and
        // every other key falls through to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
