/*
 * Background work behind NotificationHelper.showNotificationAsync. It downloads the video
 * thumbnail and falls back to the notification drawable when that yields null. It stores the
 * result on the helper, then posts through the API 26+ path or the legacy path. The helper's
 * largeIcon field carries the bitmap between these steps.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Build;

import com.velrovan.poptube2.R;
import com.velrovan.poptube2.model.VideoObject;

public class NotificationRunnable implements Runnable {

    public final NotificationHelper helper;
    public final VideoObject video;
    public final boolean ads;
    public final boolean lockScreen;

    public NotificationRunnable(NotificationHelper helper, VideoObject video, boolean ads, boolean lockScreen) {
        this.helper = helper;
        this.video = video;
        this.ads = ads;
        this.lockScreen = lockScreen;
    }

    @Override
    public void run() {
        NotificationHelper.setLargeIcon(helper, ImageDownloader.downloadBitmap(video.getThumbnailUrl()));

        // Reads the stored value back, so a failed download is replaced before either posting path
        // sees it.
        if (NotificationHelper.getLargeIcon(helper) == null) {
            NotificationHelper.setLargeIcon(helper, BitmapFactory.decodeResource(NotificationHelper.getContext(helper).getResources(), R.drawable.ic_notification_24px));
        }

        // Same version split as in showChannelNotification, which itself does nothing below API
        // 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationHelper.dispatchNotification(helper, video, NotificationHelper.getLargeIcon(helper), ads, lockScreen);
        } else {
            helper.showNotificationLegacy(video, NotificationHelper.getLargeIcon(helper), ads, lockScreen);
        }
    }

}
