/*
 * Writes a VideoObject with nine fields set into a parcel, reads it back through CREATOR, and
 * checks that each field matches.
 */
package com.velrovan.poptube2.model;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player receives its queue as parcelled videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoObjectParcelTest {

    @Test
    public void videoComesBackThroughParcelWithTheSameValues() {
        VideoObject video = new VideoObject();
        // Fields are set directly with distinct values, so a swapped read order would show up as a
        // mismatch.
        video.id = "vid1";
        video.title = "A title";
        video.thumbnailUrl = "http://127.0.0.1/thumb.png";
        video.channelName = "A channel";
        video.viewCount = 1234567890L;
        video.duration = 42;
        video.description = "3:15";
        video.favoriteOrder = 7;
        video.historyOrder = 3;

        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, reading would begin after the written data.
        parcel.setDataPosition(0);
        VideoObject copy = VideoObject.CREATOR.createFromParcel(parcel);
        // Returns the parcel to the pool once the copy is built.
        parcel.recycle();

        assertEquals("vid1", copy.id);
        assertEquals("A title", copy.title);
        assertEquals("http://127.0.0.1/thumb.png", copy.thumbnailUrl);
        assertEquals("A channel", copy.channelName);
        assertEquals(1234567890L, copy.viewCount);
        assertEquals(42, copy.duration);
        assertEquals("3:15", copy.description);
        assertEquals(7, copy.favoriteOrder);
        assertEquals(3, copy.historyOrder);
    }
}
