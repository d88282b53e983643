/*
 * Builds and posts the app's ongoing video notification, always under NOTIFICATION_ID, so each new
 * post replaces the previous one and cancelNotification removes it. showNotificationAsync starts a
 * NotificationRunnable on a new thread. That runnable stores a large icon through the static
 * accessors, then calls showChannelNotification on API 26 and above or showNotificationLegacy
 * below it. Both paths use a custom RemoteViews layout with the icon and title, a close button
 * that sends a broadcast, and a content tap that opens MainActivity.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.velrovan.poptube2.MainActivity;
import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

public class NotificationHelper {

    /**
     * One id for every post and cancel, so only one of these notifications exists at a time.
     */
    public static int NOTIFICATION_ID = 101;
    public Context context;
    /**
     * Channel id used by both paths; on API 26 and above the channel is created under it before
     * each post.
     */
    public String channelId = "my_channel_id_101";
    public Bitmap largeIcon;
    public NotificationManager notificationManager;


    public NotificationHelper(Context context) {
        // Keeps the application context so the helper does not hold on to the caller's context.
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Static accessors let NotificationRunnable read and write this helper's fields.
     */
    public static Bitmap getLargeIcon(NotificationHelper helper) {
        return helper.largeIcon;
    }

    public static Context getContext(NotificationHelper helper) {
        return helper.context;
    }

    public static Bitmap setLargeIcon(NotificationHelper helper, Bitmap largeIcon) {
        helper.largeIcon = largeIcon;
        // Returns the stored value so the call can be used inline.
        return largeIcon;
    }

    /**
     * Pre-API-26 path. Unlike the channel path, it sets a ticker and maximum priority, and it
     * assigns the RemoteViews directly to notification.contentView after build.
     */
    public void showNotificationLegacy(VideoObject video, Bitmap largeIcon, boolean ads, boolean lockScreen) {
        String strTitle = "";

        // With lockScreen set, the lock-screen message replaces the video title.
        if (lockScreen) {
            strTitle = context.getResources().getString(R.string.oops_lock_screen_message);
        } else {
            strTitle = video.getTitle();

        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification_24px)
                .setTicker(strTitle)
                .setLargeIcon(largeIcon)
                .setContentTitle(strTitle)
                .setAutoCancel(false)
                .setPriority(Notification.PRIORITY_MAX);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Request code 100 with FLAG_UPDATE_CURRENT reuses and updates one PendingIntent across
        // posts instead of creating a new one each time.
        PendingIntent intent = PendingIntent.getActivity(context, 100,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Only receivers registered for this exact action string react to the close button.
        Intent buttonCloseIntent = new Intent("action.floating.tube.ACTION_NOTIFICATION_CLOSE");
        PendingIntent pendingIntentBtnClose = PendingIntent.getBroadcast(context, 1, buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_notification);
        // With a null icon, the layout keeps the image it defines.
        if (largeIcon != null) views.setImageViewBitmap(R.id.imageView1, largeIcon);
        views.setTextViewText(R.id.tvTitle, strTitle);
        views.setOnClickPendingIntent(R.id.btnClose, pendingIntentBtnClose);


        builder.setContentIntent(intent);
        final Notification notification = builder.build();
        // Set after build, so it replaces the standard content view the builder produced.
        notification.contentView = views;
        // FLAG_ONGOING_EVENT keeps the user from swiping it away, and setAutoCancel(false) keeps
        // it after a tap.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Static entry point through which NotificationRunnable reaches the API 26+ path.
     */
    public static void dispatchNotification(NotificationHelper helper, VideoObject video, Bitmap largeIcon, boolean ads, boolean lockScreen) {
        helper.showChannelNotification(video, largeIcon, ads, lockScreen);
    }

    public void showNotificationAsync(VideoObject video, boolean ads, boolean lockScreen) {
        // Each call starts a new thread; NotificationRunnable downloads the thumbnail there before
        // posting.
        Thread thread = new Thread(new NotificationRunnable(this, video, ads, lockScreen));
        thread.start();
    }

    public final void showChannelNotification(VideoObject video, Bitmap largeIcon, boolean ads, boolean lockScreen) {
        // Does nothing below API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String strTitle = "";

            if (lockScreen) {
                strTitle = context.getResources().getString(R.string.oops_lock_screen_message);
            } else {
                strTitle = video.getTitle();

            }


            // Creating a channel that already exists only updates its name, so the low importance
            // set at first creation is kept.
            NotificationChannel channel = new NotificationChannel(channelId, strTitle, NotificationManager.IMPORTANCE_LOW);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(strTitle)
                    .setContentText(strTitle)
                    .setAutoCancel(false)
                    .setChannelId(channelId);
            // On API 26 and above, the channel must exist before notify, or the notification is
            // not shown.
            notificationManager.createNotificationChannel(channel);

            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            PendingIntent intent = PendingIntent.getActivity(context, 100,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Intent buttonCloseIntent = new Intent("action.floating.tube.ACTION_NOTIFICATION_CLOSE");
            PendingIntent pendingIntentBtnClose = PendingIntent.getBroadcast(context, 1, buttonCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.view_notification);
            if (largeIcon != null) views.setImageViewBitmap(R.id.imageView1, largeIcon);
            views.setTextViewText(R.id.tvTitle, strTitle);
            views.setOnClickPendingIntent(R.id.btnClose, pendingIntentBtnClose);


            builder.setContentIntent(intent);
            // Uses the builder to replace the standard collapsed layout, unlike the legacy path.
            builder.setCustomContentView(views);
            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID);
    }

}
