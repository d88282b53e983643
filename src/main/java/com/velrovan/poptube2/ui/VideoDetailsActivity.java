package com.velrovan.poptube2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.BackClickListener;
import unnamed.CommentsFragment;
import unnamed.MainPagerAdapter;
import unnamed.RelatedVideosFragment;
import unnamed.ThemeColors;
import unnamed.VideoInfoFragment;

/**
 * Screen for one video, passed in the intent under "object": a three-tab pager of its info, its
 * related videos and its comments.
 */
public class VideoDetailsActivity extends BaseAppCompatActivity {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public AppPreferences settings;
    public VideoObject video;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        settings = new AppPreferences(this);
        video = getIntent().getParcelableExtra("object");
        setTitle(video.getTitle());

        setupViewPager();
        applyTheme();
    }

    public final void setupViewPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(VideoInfoFragment.newInstance(video));
        fragments.add(RelatedVideosFragment.newInstance(video));
        fragments.add(CommentsFragment.newInstance(video));

        List<String> titles = new ArrayList<>();
        titles.add("Info");
        titles.add("Related");
        titles.add("Comments");

        adapter.setFragments(fragments, titles);
        viewPager.setAdapter(adapter);
        // All three pages stay alive, so switching tabs does not reload them.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager, false);
    }

    public final void applyTheme() {
        ThemeColors colors = settings.getColorScheme();
        toolbar.setBackgroundColor(colors.getPrimaryColor());
        tabLayout.setSelectedTabIndicatorColor(colors.getPrimaryColor());
    }

    @Override
    public void onBackPressed() {
        // As on the other screens: while the player is expanded, back shows it small instead.
        if (settings.getFloatStatus() > 0) {
            Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
            intent.putExtra("showFloat", settings.getFloatStatus());
            sendBroadcast(intent);
        } else {
            finish();
            overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
        }
    }
}
