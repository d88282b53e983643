/*
 * Fragment that lists videos related to one video in a RecyclerView. newInstance stores the video
 * under "object"; onCreateView reads it back, builds the preferences, repository and adapter,
 * wires the views in initViews, and then starts the first task through searchById. currentTask
 * holds at most one task: starting another one cancels the previous task, and onDestroy cancels it
 * too. Static getters and setters give other classes access to the fields, and the scroll and
 * item-click listeners are constructed with this fragment.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

public class RelatedVideosFragment extends Fragment {

	public RecyclerView recyclerView;
	public ArrayList<VideoObject> videos;
	public VideoAdapter adapter;
	public int itemCount;
	public int visibleThreshold = 5;
	public int lastVisiblePosition;
	public ProgressBar progressBar;
	public View emptyView;
	public TextView emptyText;
	public Activity hostActivity;
	public boolean loading;
	public YouTubeRepository activityHelper;
	public VideoObject videoObject;
	public ActivityTask currentTask;
	/**
	 * Stays false until initViews has assigned every view; while it is false, searchById returns
	 * without doing anything.
	 */
	public boolean initialized = false;
	public AppPreferences prefs;

	public static int getItemCount(RelatedVideosFragment fragment) {
		return fragment.itemCount;
	}

	public static int getLastVisiblePosition(RelatedVideosFragment fragment) {
		return fragment.lastVisiblePosition;
	}

	public static ProgressBar getProgressBar(RelatedVideosFragment fragment) {
		return fragment.progressBar;
	}

	public static View getEmptyView(RelatedVideosFragment fragment) {
		return fragment.emptyView;
	}

	public static boolean isLoading(RelatedVideosFragment fragment) {
		return fragment.loading;
	}

	public static int getVisibleThreshold(RelatedVideosFragment fragment) {
		return fragment.visibleThreshold;
	}

	public static YouTubeRepository getActivityHelper(RelatedVideosFragment fragment) {
		return fragment.activityHelper;
	}

	public static ArrayList getVideos(RelatedVideosFragment fragment) {
		return fragment.videos;
	}

	public static VideoAdapter getAdapter(RelatedVideosFragment fragment) {
		return fragment.adapter;
	}

	public static void triggerSearch(RelatedVideosFragment fragment) {
		fragment.startSearch();
	}

	public static Activity getHostActivity(RelatedVideosFragment fragment) {
		return fragment.hostActivity;
	}

	public static VideoObject getVideoObject(RelatedVideosFragment fragment) {
		return fragment.videoObject;
	}

	/**
	 * Each setter returns the value it stored, so a caller can assign and use the value in one
	 * expression.
	 */
	public static int setItemCount(RelatedVideosFragment fragment, int size) {
		fragment.itemCount = size;
		return size;
	}

	public static int setLastVisiblePosition(RelatedVideosFragment fragment, int index) {
		fragment.lastVisiblePosition = index;
		return index;
	}

	public static boolean setLoading(RelatedVideosFragment fragment, boolean value) {
		fragment.loading = value;
		return value;
	}

	public static ArrayList setVideos(RelatedVideosFragment fragment, ArrayList list) {
		fragment.videos = list;
		return list;
	}

	/**
	 * The argument key must stay "object", because onCreateView reads the video back under that
	 * key.
	 */
	public static RelatedVideosFragment newInstance(VideoObject video) {
		Bundle args = new Bundle();
		args.putParcelable("object", video);
		RelatedVideosFragment fragment = new RelatedVideosFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recycleview_layout, container, false);
		// Captured once here; the preferences, repository, adapter and tasks are all built from
		// this activity.
		hostActivity = getActivity();

		Bundle extras = getArguments();
		// Without arguments, videoObject keeps whatever setVideoObject stored earlier, which may
		// be null.
		if (extras != null) {
			this.videoObject = extras.getParcelable("object");
		}
		prefs = new AppPreferences(hostActivity);
		activityHelper = new YouTubeRepository(hostActivity);
		adapter = new VideoAdapter(hostActivity);

		// initViews must run before searchById, because it sets initialized and creates the
		// progress bar that searchById uses.
		initViews(view);

		searchById();

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops a running task once the fragment is destroyed, so the task does not outlive it.
		if (currentTask != null) {
			currentTask.cancel();
		}
	}

	/**
	 * Once the views exist, a new video cancels the running task and starts a fresh search for it.
	 */
	public void setVideoObject(VideoObject video) {
		videoObject = video;
		// Before the views exist, initialized is false and this only stores the video.
		searchById();
	}

	public void initViews(View view) {
		// Creates a new list on every call, so results from an earlier set of views are dropped
		// when the views are rebuilt.
		videos = new ArrayList<VideoObject>();
		recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
		recyclerView.setLayoutManager(layoutManager);

		// Receives the same layout manager that drives the list, together with this fragment.
		recyclerView.addOnScrollListener(new InfiniteScrollListener(this, layoutManager));

		adapter.setItemClickListener(new VideoItemClickListener(this));
		recyclerView.setAdapter(adapter);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		// The progress bar and the empty view both start hidden; searchById makes the progress bar
		// visible when a search begins.
		progressBar.setVisibility(View.GONE);

		emptyView = view.findViewById(R.id.view_empty);
		emptyView.setVisibility(View.GONE);

		emptyText = (TextView) view.findViewById(R.id.txt_empty);
		emptyText.setText("No result");

		// Set last, so searchById can rely on every view field being assigned.
		initialized = true;
	}

	/**
	 * Unlike searchById, this skips the initialized check and leaves the progress bar as it is;
	 * triggerSearch is the static way in.
	 */
	public final void startSearch() {
		if (currentTask != null) {
			currentTask.cancel();
		}

		currentTask = new RelatedTask(this, hostActivity);
		currentTask.start();
	}

	public final void searchById() {
		if (!initialized) {
			return;
		}
		// Logs at error level on every search, even though nothing has failed.
		Log.e("RelatedFragment", "searchVideoById()---> : ");
		progressBar.setVisibility(View.VISIBLE);
		if (currentTask != null) {
			currentTask.cancel();
		}

		currentTask = new EmptyStateHandler(this, hostActivity);
		currentTask.start();
	}
}
