/*
 * Holds one playlist's data (title, channel name, id, item count, thumbnail, published text,
 * update time, visibility) and carries it as a Parcelable. writeToParcel and the Parcel
 * constructor share a fixed order of eight values, with the boolean sent as one byte. getTitle
 * turns HTML in the stored title into plain text on every call, so the raw field and the getter
 * can differ.
 */
package com.velrovan.poptube2.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import unnamed.PlaylistObjectCreator;

public class PlaylistObject implements Parcelable {

    /**
     * PlaylistObjectCreator is what Android uses to rebuild instances from a Parcel.
     */
    public static final Creator<PlaylistObject> CREATOR = new PlaylistObjectCreator();

    public String title;
    public String channelName;
    public String playlistId;
    public int itemCount;

    public String thumbnailUrl;
    public String publishedAt;
    public long updatedAt;
    public boolean visible;

    public PlaylistObject() {
        title = "";
        channelName = "";
        playlistId = "";
        itemCount = 0;
        thumbnailUrl = "";
        publishedAt = "";
        updatedAt = 0;
        visible = false;
    }

    /**
     * Unlike ChannelObject, this does not call this(), so each field takes exactly what the parcel
     * holds, including a null string.
     */
    public PlaylistObject(Parcel in) {
        title = in.readString();
        channelName = in.readString();
        playlistId = in.readString();
        itemCount = in.readInt();
        thumbnailUrl = in.readString();
        publishedAt = in.readString();
        updatedAt = in.readLong();
        // Any nonzero byte becomes true; writeToParcel only ever writes 1 or 0.
        visible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(channelName);
        dest.writeString(playlistId);
        dest.writeInt(itemCount);
        dest.writeString(thumbnailUrl);
        dest.writeString(publishedAt);
        dest.writeLong(updatedAt);
        // Parcel has no boolean writer here, so visible is stored as byte 1 or 0.
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getTitle() {
        // Html.fromHtml decodes entities and drops tags each time. For example, a title of "Rock
        // &amp; Roll" is returned as "Rock & Roll".
        return Html.fromHtml(title).toString();
    }

    public String getPlaylistId() {
        return playlistId;
    }
    public int getItemCount() {
        return itemCount;
    }

    public void setThumbnailUrl(String url) {
        thumbnailUrl = url;
    }

    public String getChannelName() {
        return channelName;
    }


    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }


}
