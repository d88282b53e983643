/*
 * Shows one channel's header (banner, avatar, name and subscriber count) above a two-tab pager of
 * its videos and playlists, coloured with the saved scheme. onCreate reads the ChannelObject from
 * the launching intent, then calls loadChannelInfo, which fills the header and ends by calling
 * setupViewPager. applyTheme runs last because it colours tabLayout, which only setupViewPager
 * assigns. Tapping the channel name opens PlaylistByChannelIdActivity for the same channel, and
 * Back either broadcasts a float-show request or closes the screen.
 */
package com.velrovan.poptube2.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.ChannelObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelPlaylistFragment;
import unnamed.ChannelVideosFragment;
import unnamed.BackClickListener;
import unnamed.Utils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import unnamed.MainPagerAdapter;
import unnamed.AppPreferences;
import unnamed.ThemeColors;

public class DetailChannelActivity extends BaseAppCompatActivity
   implements View.OnClickListener
{
   public Toolbar toolbar;
   public TabLayout tabLayout;
   public Context context;
   public AppPreferences settings;

   public TextView channelNameView;
   public TextView subscribedView;

   public ChannelObject channel;

   /**
    * Runs only on Lollipop or newer; on older versions the status bar is left as it is.
    * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set and FLAG_TRANSLUCENT_STATUS cleared for the
    * colour to take effect.
    */
   @TargetApi(Build.VERSION_CODES.M)
   public final void setStatusBarColor(ThemeColors colors)
   {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
         Window window = getWindow();
         window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
         window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
         window.setStatusBarColor(colors.getStatusBarColor());
      }
   }

   /**
    * Needs toolbar, settings and tabLayout assigned first, so it can only run after
    * setupViewPager; called earlier, tabLayout is still null.
    */
   public final void applyTheme()
   {
      ThemeColors colors = settings.getColorScheme();

      toolbar.setBackgroundColor(colors.getPrimaryColor());
      setStatusBarColor(colors);
      tabLayout.setSelectedTabIndicatorColor(colors.getPrimaryColor());
   }

   public void loadChannelInfo()
   {
      // Replaces the settings instance made in onCreate with a new one for the same context.
      settings = new AppPreferences(context);

      channelNameView = (TextView)findViewById(R.id.txt_channel_name);
      subscribedView = (TextView)findViewById(R.id.txt_subscribed);

      ImageView bannerChannel = (ImageView)findViewById(R.id.img_channel_banner);
      //loadBannerChannel
      try {
         // The banner URL is the string getDescription returns. An exception while building the
         // request falls back to the default banner, and a failed load afterwards shows the error
         // drawable set below.
         RequestCreator request = Picasso.with(context).load(channel.getDescription());
         request.placeholder(R.drawable.thumb_banner_channel_default);
         request.error(R.drawable.thumb_banner_channel_default);
         request.into(bannerChannel);
      } catch (Exception e){bannerChannel.setImageResource(R.drawable.thumb_banner_channel_default);}

      ImageView coverChannel = (ImageView)findViewById(R.id.img_channel_cover);
      //loadCoverChannel
      try {
         RequestCreator request = Picasso.with(context).load(channel.getAvatarUrl());
         request.placeholder(R.drawable.default_user_avatar);
         request.error(R.drawable.default_user_avatar);
         request.into(coverChannel);
      } catch (Exception e){coverChannel.setImageResource(R.drawable.default_user_avatar);}


      channelNameView.setText(channel.getName());
      channelNameView.setOnClickListener(this);

      // Utils.formatCount turns the raw count into display text, which gets a fixed label in
      // front.
      String subscribed = "Subscribers : "+Utils.formatCount(channel.getSubscribers());
      subscribedView.setText(subscribed);

      // Must run after channel is set, since both tab fragments are built from it.
      setupViewPager();
   }

   public final void setupViewPager()
   {
      ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
      MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());

      // Fragments and titles are parallel lists: index 0 is the videos tab and index 1 the
      // playlists tab.
      List<Fragment> fragments = new ArrayList<>();
      ChannelVideosFragment videos = ChannelVideosFragment.newInstance(channel);

      ChannelPlaylistFragment playlist = ChannelPlaylistFragment.newInstance(channel);

      fragments.add(videos);
      fragments.add(playlist);

      List<String> titles = new ArrayList<>();
      titles.add("Video");
      titles.add("Playlist");

      adapter.setFragments(fragments, titles);
      viewPager.setAdapter(adapter);
      viewPager.setCurrentItem(0);
      // The limit equals the page count (2), so both tab fragments are kept rather than destroyed
      // when the user switches tabs.
      viewPager.setOffscreenPageLimit(adapter.getCount());

      tabLayout = (TabLayout) findViewById(R.id.tab_layout);
      tabLayout.setupWithViewPager(viewPager, false);
   }

   @Override
   public void onBackPressed()
   {
      // With a positive stored float status, Back only broadcasts that status and this screen
      // stays open; otherwise it finishes with a slide-out animation.
      if (settings.getFloatStatus() > 0)
      {
         Intent intent = new Intent("action.floating.tube.INTENT_FLOAT_SHOW");
         intent.putExtra("showFloat",settings.getFloatStatus());
         sendBroadcast(intent);
      }else{
         finish();
         overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.channel_details_activity);

      toolbar = (Toolbar) findViewById(R.id.toolbar);
      setSupportActionBar(toolbar);
      if (getSupportActionBar() != null) {
         getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      }
      toolbar.setNavigationOnClickListener(new BackClickListener(this));

      context = this;
      settings = new AppPreferences(this);

      // Starts with an empty channel; when extras exist, the parcelable under "channelObject"
      // replaces it.
      channel = new ChannelObject();
      Bundle extras = getIntent().getExtras();
      if(extras!=null )
      {
         channel = extras.getParcelable("channelObject");
      }
      if( channel!=null )
      {
         setTitle(channel.getName());
      }

      loadChannelInfo();

      applyTheme();
   }

   @Override
   public void onDestroy()
   {
      super.onDestroy();
   }

   /**
    * A tap on the channel name lists the channel's playlists on their own screen.
    */
   @Override
   public void onClick(View v)
   {
      Intent intent = new Intent(this, PlaylistByChannelIdActivity.class);
      // Name and id go as separate extras, and the next screen builds its ChannelObject from these
      // two values only.
      intent.putExtra("channelName", channel.getName());
      intent.putExtra("channelId", channel.getChannelId());
      startActivity(intent);
      overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
   }
}
