/*
 * Runs as an unbound background service that puts one full-screen translucent overlay holding a
 * top strip and a bottom strip into the window manager, hidden at first. onCreate registers a
 * FloatingServiceReceiver, built with this service, for six floating-tube actions, then inflates
 * the overlay, paints both strips plain and adds the overlay as GONE. The static applyTopHighlight
 * and applyBottomHighlight forward to the instance setters, so code holding only a service
 * reference can recolor a strip. onDestroy removes the overlay and unregisters the receiver.
 */
package com.velrovan.poptube2.helper;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.velrovan.poptube2.R;

import unnamed.FloatingServiceReceiver;

public class ServiceFloating extends Service {
    public WindowManager windowManager;
    public RelativeLayout dismissView, topView, bottomView;
    public LayoutInflater inflater;
    /**
     * Built when the instance is created, holding this service; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    public BroadcastReceiver receiver = new FloatingServiceReceiver(ServiceFloating.this);

    /**
     * plain true paints the strip with floating_bg; false paints it with floating_bg_focus.
     */
    public static void applyTopHighlight(ServiceFloating floating, boolean plain) {
        floating.setTopHighlight(plain);
    }

    public static void applyBottomHighlight(ServiceFloating floating, boolean plain) {
        floating.setBottomHighlight(plain);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        registerActions();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Overlays need TYPE_PHONE below API 26 (O) and TYPE_APPLICATION_OVERLAY from API 26 on.
        // FLAG_NOT_FOCUSABLE keeps key input going to other windows.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);

        dismissView = (RelativeLayout) inflater.inflate(R.layout.view_dismiss_floating, null);
        topView = dismissView.findViewById(R.id.view_top);
        bottomView = dismissView.findViewById(R.id.view_bottom);

        // Both strips start in the plain color until a highlight call switches one to the focus
        // color.
        setTopHighlight(true);
        setBottomHighlight(true);

        // Added while GONE, so the overlay exists but shows nothing until its visibility is
        // changed.
        dismissView.setVisibility(View.GONE);
        windowManager.addView(dismissView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay window that onCreate added, so it does not outlive the service.
        if (dismissView != null) windowManager.removeView(dismissView);
        if (receiver != null) unregisterReceiver(receiver);
    }

    /**
     * Same rule as setTopHighlight, applied to the bottom strip: true gives floating_bg and false
     * gives floating_bg_focus.
     */
    public final void setBottomHighlight(boolean plain) {
        if (plain) {
            bottomView.setBackgroundColor(getResources().getColor(R.color.floating_bg));
        } else {
            bottomView.setBackgroundColor(getResources().getColor(R.color.floating_bg_focus));
        }
    }

    public final void setTopHighlight(boolean plain) {
        if (plain) {
            topView.setBackgroundColor(getResources().getColor(R.color.floating_bg));
        } else {
            topView.setBackgroundColor(getResources().getColor(R.color.floating_bg_focus));
        }
    }

    /**
     * Covers six actions: show or hide the delete overlay, and move to or remove from the top and
     * bottom areas; each one is delivered to receiver.
     */
    public void registerActions() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.floating.tube.INTENT_SHOW_DELETE_FLOATING");
        filter.addAction("action.floating.tube.INTENT_HIDDEN_DELETE_FLOATING");
        filter.addAction("action.floating.tube.INTENT_MOVE_TO_FLOATING_TOP");
        filter.addAction("action.floating.tube.INTENT_REMOVE_TO_FLOATING_TOP");
        filter.addAction("action.floating.tube.INTENT_MOVE_TO_FLOATING_BOTTOM");
        filter.addAction("action.floating.tube.INTENT_REMOVE_TO_FLOATING_BOTTOM");
        registerReceiver(receiver, filter);
    }

}
