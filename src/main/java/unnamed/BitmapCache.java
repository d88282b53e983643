/*
 * Bitmap cache keyed by URL, reporting its capacity and current count, with a shared EMPTY
 * instance.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapCache {

    BitmapCache EMPTY = new EmptyBitmapCache();

    Bitmap get(String url);

    void put(String url, Bitmap bitmap);

    int maxSize();

    int size();

}
