package com.velrovan.poptube2.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ChannelObjectCreator;

/**
 * Every string field defaults to "" and every number to 0, so a new instance has no null fields.
 */
public class ChannelObject implements Parcelable {

    public static final Creator<ChannelObject> CREATOR = new ChannelObjectCreator();
    public String title;
    public String id;
    public String thumbnailUrl;
    public long subscribers;
    public int videoCount;
    public String description;
    public String bannerUrl;
    public String customUrl;

    /**
     * Defaults that also stay in place for any field the parcel constructor fails to read.
     */
    public ChannelObject() {
        id = "";
        title = "";
        thumbnailUrl = "";
        subscribers = 0;
        videoCount = 0;
        description = "";
        bannerUrl = "";
        customUrl = "";

    }

    /**
     * The creator argument is not used; this only forwards to the single-argument constructor.
     */
    public ChannelObject(Parcel in, ChannelObjectCreator creator) {
        this(in);
    }

    /**
     * The read order must match writeToParcel exactly: id, thumbnailUrl, title, subscribers,
     * videoCount, description, bannerUrl, customUrl.
     */
    public ChannelObject(Parcel in) {
        // Runs first so the empty defaults remain if reading stops partway.
        this();
        try {
            id = in.readString();
            thumbnailUrl = in.readString();
            title = in.readString();
            subscribers = in.readLong();
            videoCount = in.readInt();
            description = in.readString();
            bannerUrl = in.readString();
            customUrl = in.readString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Any new field has to be added at the same position here and in the parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(id);
            dest.writeString(thumbnailUrl);
            dest.writeString(title);
            dest.writeLong(subscribers);
            dest.writeInt(videoCount);
            dest.writeString(description);
            dest.writeString(bannerUrl);
            dest.writeString(customUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public long getSubscribers() {
        return subscribers;
    }



}
