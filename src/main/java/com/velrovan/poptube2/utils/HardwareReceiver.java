/*
 * Turns the system's close-dialogs broadcast into home and recent-apps callbacks on one
 * HardwareListener. The caller sets the listener, then calls register() and later unregister() on
 * the same context. onReceive() reads the "reason" extra and calls at most one listener method.
 */
package com.velrovan.poptube2.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the home and recent-apps keys (ACTION_CLOSE_SYSTEM_DIALOGS with its "reason" extra) and
 * reports them to the listener registered by the base activities.
 */
public class HardwareReceiver extends BroadcastReceiver {

    public final Context context;
    public HardwareListener listener;

    public HardwareReceiver(Context context) {
        this.context = context;
    }

    public void setListener(HardwareListener listener) {
        this.listener = listener;
    }

    public void register() {
        context.registerReceiver(this, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void unregister() {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A reason that matches neither value, or a missing extra, falls through both branches, so
        // the broadcast is ignored.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason)) {
            listener.onHomePressed();
        } else if ("recentapps".equals(reason)) {
            listener.onRecentAppsPressed();
        }
    }

    public interface HardwareListener {
        void onHomePressed();

        void onRecentAppsPressed();
    }
}
