/*
 * Holds one channel's data (name, id, avatar, banner and custom URLs, subscriber and video counts,
 * description) and carries it between components as a Parcelable. The no-argument constructor sets
 * every string to "" and every number to 0. The Parcel constructor starts from those defaults,
 * then reads eight values in the order that writeToParcel writes them. CREATOR is a
 * ChannelObjectCreator, which can rebuild instances through the two-argument constructor.
 */
package com.velrovan.poptube2.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ChannelObjectCreator;

public class ChannelObject implements Parcelable {

    /**
     * Android looks up this static CREATOR when it rebuilds a ChannelObject from a Parcel.
     */
    public static final Creator<ChannelObject> CREATOR = new ChannelObjectCreator();
    public String avatarUrl;
    public String name;
    public String channelId;
    public long subscribers;
    public int videoCount;
    public String description;
    public String bannerUrl;
    public String customUrl;

    public ChannelObject() {
        name = "";
        avatarUrl = "";
        channelId = "";
        subscribers = 0;
        videoCount = 0;
        description = "";
        bannerUrl = "";
        customUrl = "";

    }

    /**
     * The creator argument is ignored; all the reading happens in the Parcel constructor.
     */
    public ChannelObject(Parcel in, ChannelObjectCreator creator) {
        this(in);
    }

    /**
     * The read order must match writeToParcel exactly: name, channelId, avatarUrl, subscribers,
     * videoCount, description, bannerUrl, customUrl.
     */
    public ChannelObject(Parcel in) {
        // Defaults are set first, so if a read throws partway, the fields not yet read keep "" or
        // 0 instead of null.
        this();
        try {
            name = in.readString();
            channelId = in.readString();
            avatarUrl = in.readString();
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
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Mirrors the Parcel constructor's order. Changing one side without the other shifts every
     * later value into the wrong field.
     */
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(name);
            dest.writeString(channelId);
            dest.writeString(avatarUrl);
            dest.writeLong(subscribers);
            dest.writeInt(videoCount);
            dest.writeString(description);
            dest.writeString(bannerUrl);
            dest.writeString(customUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getSubscribers() {
        return subscribers;
    }



}
