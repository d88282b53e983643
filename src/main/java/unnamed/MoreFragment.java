package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.ui.MyPlaylistActivity;

/**
 * The More tab: a list of the app's own collections. My playlists opens its screen; history,
 * favourites and the sleep timer open as pages of this tab, which back closes again.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    public View pageContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        view.findViewById(R.id.txt_more_playlists).setOnClickListener(this);
        view.findViewById(R.id.txt_more_history).setOnClickListener(this);
        view.findViewById(R.id.txt_more_favourites).setOnClickListener(this);
        view.findViewById(R.id.txt_more_sleep_timer).setOnClickListener(this);
        pageContainer = view.findViewById(R.id.view_more_page);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_more_playlists:
                startActivity(new Intent(getActivity(), MyPlaylistActivity.class));
                break;
            case R.id.txt_more_history:
                openPage(new HistoryFragment());
                break;
            case R.id.txt_more_favourites:
                openPage(new BookmarksFragment());
                break;
            case R.id.txt_more_sleep_timer:
                openPage(new SleepTimerFragment());
                break;
        }
    }

    public void openPage(Fragment page) {
        pageContainer.setVisibility(View.VISIBLE);
        getChildFragmentManager().beginTransaction().replace(R.id.view_more_page, page).addToBackStack(null).commit();
    }

    /**
     * With a page open, back closes it here and MainActivity does nothing more.
     */
    public boolean isRootPage() {
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStackImmediate();
            pageContainer.setVisibility(View.GONE);
            return false;
        }
        return true;
    }
}
