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
        video.id = "vid1";
        video.channelName = "A title";
        video.title = "http://127.0.0.1/thumb.png";
        video.thumbnailUrl = "http://127.0.0.1/large.png";
        video.publishedAt = 1234567890L;
        video.viewCount = 42;
        video.description = "3:15";
        video.likeCount = 7;
        video.dislikeCount = 3;

        Parcel parcel = Parcel.obtain();
        video.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        VideoObject copy = VideoObject.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("vid1", copy.id);
        assertEquals("A title", copy.channelName);
        assertEquals("http://127.0.0.1/thumb.png", copy.title);
        assertEquals("http://127.0.0.1/large.png", copy.thumbnailUrl);
        assertEquals(1234567890L, copy.publishedAt);
        assertEquals(42, copy.viewCount);
        assertEquals("3:15", copy.description);
        assertEquals(7, copy.likeCount);
        assertEquals(3, copy.dislikeCount);
    }
}
