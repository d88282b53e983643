/*
 * Bridges MediaBrowserService's onLoadChildren-with-options call to a compat service callback.
 * Api26Impl receives the framework call and hands the callback a ResultWrapper. The callback later
 * answers with parceled items and flags. The wrapper writes the flags into the framework Result's
 * hidden mFlags field through reflection, converts each Parcel back into a MediaBrowser.MediaItem
 * and sends the list. The reflected field is looked up once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MediaBrowserCompatApi26 {

	// Hidden flags field of MediaBrowserService.Result, written through reflection
	public static Field mFlagsField;

	static {
		try {
			mFlagsField = MediaBrowserService.Result.class.getDeclaredField("mFlags");
			mFlagsField.setAccessible(true);
		} catch (NoSuchFieldException e) {
			// If the field is missing, mFlagsField stays null and only a warning is logged.
			Log.w("MBSCompatApi26", e);
		}
	}

	/**
	 * Compat-side callback that receives the wrapper instead of the framework Result.
	 */
	public interface ServiceCallback extends MediaBrowserCompatBase.BaseServiceCallback {
		void loadChildren(String parentId, ResultWrapper result, Bundle options);
	}

	public static class ResultWrapper {
		public MediaBrowserService.Result mResultObj;

		public ResultWrapper(MediaBrowserService.Result resultObj) {
			mResultObj = resultObj;
		}

		public void sendResult(List<Parcel> list, int flags) {
			try {
				// Flags are written first so they are already in place when sendResult delivers
				// the result.
				mFlagsField.setInt(mResultObj, flags);
			} catch (IllegalAccessException e) {
				Log.w("MBSCompatApi26", e);
			}
			mResultObj.sendResult(toMediaItems(list));
		}

		public List<MediaBrowser.MediaItem> toMediaItems(List<Parcel> parcelList) {
			// A null list is passed through as null, not as an empty list.
			if (parcelList == null) {
				return null;
			}
			List<MediaBrowser.MediaItem> items = new ArrayList<>();
			for (Parcel parcel : parcelList) {
				// Rewinds each parcel to its start so the item is read from the first byte. The
				// parcel is recycled right after, so callers must not reuse it.
				parcel.setDataPosition(0);
				MediaBrowser.MediaItem item = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
				parcel.recycle();
				items.add(item);
			}
			return items;
		}
	}


	public static Object createImpl(Context context, ServiceCallback callback) {
		return new Api26Impl(context, callback);
	}

	static class Api26Impl extends MediaBrowserCompatBase.BrowserServiceAdaptor {
		public Api26Impl(Context context, ServiceCallback callback) {
			super(context, callback);
		}

		@Override
		public void onLoadChildren(String parentId,
								   MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result,
								   Bundle options) {
			MediaSessionCompat.a(options);
			((ServiceCallback) serviceProxy)
					.loadChildren(parentId, new ResultWrapper(result), options);
		}
	}
}
