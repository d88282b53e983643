/*
 * Shows a video's comments in a RecyclerView and loads them with background tasks. onCreateView
 * reads the video from the bundle that newInstance writes, builds preferences, repository and
 * adapter, wires the views in initViews, starts the first load and registers the broadcast
 * receiver. Only one task is kept in loadTask, so starting a full load or a next page cancels
 * whichever one was running. The static getters and setters give the scroll listener, load-more
 * listener, receiver and tasks access to the paging state (itemCount, lastVisiblePosition,
 * visibleThreshold, loading) and to the comments list.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class CommentsFragment extends Fragment {
    public AppPreferences    prefs;
    public Activity hostActivity;
    public ThemeColors   theme;
    public RecyclerView      recyclerView;
    public ProgressBar       progressBar;
    public View emptyView;
    public TextView emptyText;
    public CommentsAdapter   adapter;
    public ArrayList<CommentItem>    comments;
    public int          itemCount;
    public int          lastVisiblePosition;
    /**
     * Defaults to 5 and is only handed out through getVisibleThreshold; nothing in this class
     * reads it.
     */
    public int    visibleThreshold = 5;
    public boolean           loading;
    public ActivityTask loadTask;
    public VideoObject                   video;
    public YouTubeRepository commentsHelper;
    /**
     * Set only at the end of initViews; until then startLoading does nothing, so setVideo before
     * the view exists just stores the video.
     */
    public boolean                       viewCreated = false;
    /**
     * Created with the fragment, registered in onCreateView and unregistered in onDestroy.
     */
    public BroadcastReceiver receiver = new CommentsReceiver(this);

    // Accessors used by the fragment's listeners and tasks
    public static int getLastVisiblePosition(CommentsFragment fragment) {
        return fragment.lastVisiblePosition;
    }

    public static int getItemCount(CommentsFragment fragment) {
        return fragment.itemCount;
    }

    public static ProgressBar getProgressBar(CommentsFragment fragment) {
        return fragment.progressBar;
    }

    public static View getEmptyView(CommentsFragment fragment) {
        return fragment.emptyView;
    }

    public static boolean isLoading(CommentsFragment fragment) {
        return fragment.loading;
    }

    public static int getVisibleThreshold(CommentsFragment fragment) {
        return fragment.visibleThreshold;
    }

    public static YouTubeRepository getCommentsHelper(CommentsFragment fragment) {
        return fragment.commentsHelper;
    }

    public static ArrayList getComments(CommentsFragment fragment) {
        return fragment.comments;
    }

    public static CommentsAdapter getAdapter(CommentsFragment fragment) {
        return fragment.adapter;
    }

    public static VideoObject getVideo(CommentsFragment fragment) {
        return fragment.video;
    }

    public static AppPreferences getPrefs(CommentsFragment fragment) {
        return fragment.prefs;
    }

    /**
     * Each setter returns the value it assigned, so callers can use it inside an expression.
     */
    public static int setLastVisiblePosition(CommentsFragment fragment, int lastVisiblePosition) {
        fragment.lastVisiblePosition = lastVisiblePosition;
        return lastVisiblePosition;
    }

    public static int setItemCount(CommentsFragment fragment, int itemCount) {
        fragment.itemCount = itemCount;
        return itemCount;
    }

    public static boolean setLoading(CommentsFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    /**
     * Replaces only the list reference; the adapter is not told about the new list here.
     */
    public static ArrayList setComments(CommentsFragment fragment, ArrayList comments) {
        fragment.comments = comments;
        return comments;
    }

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.comment_fragment,
                container, false);
        hostActivity = getActivity();

        Bundle args = getArguments();
        if (args != null) {
            // The "object" key must match the one newInstance writes; without arguments, video
            // stays null and the first load still starts.
            video = args.getParcelable("object");
        }
        prefs=new AppPreferences(hostActivity);
        
        commentsHelper = new YouTubeRepository(hostActivity);

        adapter = new CommentsAdapter(hostActivity);
        theme = prefs.getColorScheme();

        // initViews must run before startLoading, because startLoading checks viewCreated, which
        // initViews sets last, and uses progressBar.
        initViews(rootView);
        startLoading();
        registerReceiver();
        return rootView;
    }

    
    /**
     * Static entry point that lets listeners ask this fragment for the next page.
     */
    public static void loadNextPageOf(CommentsFragment fragment) {
        fragment.loadNextPage();
    }

    
    public static CommentsFragment newInstance(VideoObject video) {
        Bundle b = new Bundle();
        b.putParcelable("object", video);
        CommentsFragment fragment = new CommentsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    
    /**
     * When the view exists this starts a fresh full load for the new video, cancelling the old
     * task inside startLoading.
     */
    public void setVideo(VideoObject video) {
        this.video = video;
        startLoading();
    }

    
    public void initViews(View rootView) {
        // A new empty list is made each time the views are built.
        comments = new ArrayList<>();

        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The scroll listener gets the layout manager so it can read visible positions.
        recyclerView.addOnScrollListener(new CommentsScrollListener(this, layoutManager));
        adapter.setLoadListener(new CommentsLoadMoreListener(this));
        recyclerView.setAdapter(adapter);

        progressBar = rootView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);

        emptyView = rootView.findViewById(R.id.view_empty);
        emptyView.setVisibility(View.GONE);

        emptyText = rootView.findViewById(R.id.txt_empty);
        emptyText.setText("No result");


        viewCreated = true;

    }
    /**
     * Registers with the host activity, so it depends on hostActivity having been set earlier in
     * onCreateView.
     */
    public final void registerReceiver(){
        IntentFilter filter = new IntentFilter();
        

        hostActivity.registerReceiver(receiver,filter);
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels any running load before the receiver is unregistered. hostActivity is set
        // with the registration in onCreateView, so a fragment that never had a view skips it.
        if(loadTask != null)loadTask.cancel();
        if(hostActivity != null)hostActivity.unregisterReceiver(receiver);
    }
    
    
    /**
     * Replaces any running task, full or paged, with a LoadMoreCommentsTask; unlike startLoading
     * it neither checks viewCreated nor shows the progress bar.
     */
    public final void loadNextPage() {
        if(loadTask != null)loadTask.cancel();
        loadTask = new LoadMoreCommentsTask(this, hostActivity);
        loadTask.start();
    }
    
    
    public final void startLoading() {
        if(viewCreated) {
            // Unlike loadNextPage, a full load shows the progress bar before replacing whichever
            // task was running.
            progressBar.setVisibility(View.VISIBLE);
            if(loadTask != null)loadTask.cancel();
            loadTask = new LoadCommentsTask(this, hostActivity);
            loadTask.start();
        }
    }
}
