/*
 * Holds one video's metadata, counts, uploader details, URLs and list ordering numbers, and
 * carries part of it as a Parcelable. Values arrive through the setters; writeToParcel and the
 * Parcel constructor then pass fifteen of the fields in one fixed order. Most of the members are
 * plain getters and setters, with two setters that both assign id.
 */
package com.velrovan.poptube2.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoObjectCreator;

public class VideoObject implements Parcelable {
    /**
     * VideoObjectCreator rebuilds instances from a Parcel, possibly through the two-argument
     * constructor.
     */
    public static final Creator<VideoObject> CREATOR = new VideoObjectCreator();

    public String title;
    public String thumbnailUrl;
    public String id;
    public String channelName;
    public long viewCount;
    public int duration;
    public String description;
    public String category;
    /**
     * favoriteOrder, historyOrder and playlistId are ints that default to 0 and are all carried in
     * the parcel.
     */
    public int favoriteOrder;
    public int historyOrder;
    public int playlistId;
    public long likeCount;
    public long dislikeCount;
    public String liveBroadcastContent;
    public String largeThumbnailUrl;

    public String uploaderName;
    public String uploaderId;
    public long subscriberCount;

    public String uploaderAvatar;
    public String sourceUrl;
    public String streamUrl;
    public String rating;
    public String publishedDate;

    /**
     * Sets defaults so that no field is null. liveBroadcastContent and rating start as "none"
     * rather than "".
     */
    public VideoObject() {
        title = "";
        thumbnailUrl = "";
        id = "";
        channelName = "";
        viewCount = 0;
        duration = 0;
        description = "";
        favoriteOrder = 0;
        historyOrder = 0;
        playlistId = 0;
        category = "";
        likeCount = 0;
        dislikeCount = 0;
        liveBroadcastContent = "none";
        largeThumbnailUrl = "";
        uploaderName = "";
        uploaderId = "";
        subscriberCount = 0;
        uploaderAvatar = "";
        sourceUrl = "";
        streamUrl = "";
        rating = "none";
        publishedDate = "";
    }

    /**
     * The creator argument is unused; the call goes to the one-argument Parcel constructor.
     */
    public VideoObject(Parcel in, VideoObjectCreator creator) {
        this(in);
    }

    /**
     * Reads 15 fields in exactly the order writeToParcel writes them. likeCount, dislikeCount,
     * uploaderName, uploaderId, subscriberCount, uploaderAvatar, sourceUrl and publishedDate are
     * not sent, so after this they hold their constructor defaults (0 or ""). For example,
     * dislikeCount 5000 on the sender arrives as 0.
     */
    public VideoObject(Parcel in) {
        // Runs first so that if a read fails midway, every field after the failure still holds its
        // default rather than null.
        this();
        try {
            id = in.readString();
            title = in.readString();
            thumbnailUrl = in.readString();
            channelName = in.readString();
            viewCount = in.readLong();
            duration = in.readInt();
            description = in.readString();
            category = in.readString();
            favoriteOrder = in.readInt();
            historyOrder = in.readInt();
            playlistId = in.readInt();
            largeThumbnailUrl = in.readString();
            streamUrl = in.readString();
            rating = in.readString();
            liveBroadcastContent = in.readString();
        } catch (Exception e) {
            // The exception is only printed; the object is returned holding the values read up to
            // that point.
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(id);
            dest.writeString(title);
            dest.writeString(thumbnailUrl);
            dest.writeString(channelName);
            dest.writeLong(viewCount);
            dest.writeInt(duration);
            dest.writeString(description);
            dest.writeString(category);
            dest.writeInt(favoriteOrder);
            dest.writeInt(historyOrder);
            dest.writeInt(playlistId);
            dest.writeString(largeThumbnailUrl);
            // streamUrl is sent but sourceUrl is not, so sourceUrl is "" on the receiving side.
            dest.writeString(streamUrl);
            dest.writeString(rating);
            dest.writeString(liveBroadcastContent);
        } catch (Exception e) {
            // A failure is only printed, so the parcel may end short of the fifteen values.
            e.printStackTrace();
        }
    }

    /**
     * Has the same effect as setVideoId; both write the id field.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setUploaderAvatar(String uploaderAvatar) {
        this.uploaderAvatar = uploaderAvatar;
    }

    public String getUploaderAvatar() {
        return uploaderAvatar;
    }

    public void setUploaderId(String uploaderId) {
        this.uploaderId = uploaderId;
    }

    public String getUploaderId() {
        return uploaderId;
    }

    public void setUploaderName(String uploaderName) {
        this.uploaderName = uploaderName;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setSubscriberCount(long subscriberCount) {
        this.subscriberCount = subscriberCount;
    }

    public long getSubscriberCount() {
        return subscriberCount;
    }

    public void setDislikeCount(long dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public long getDislikeCount() {
        return dislikeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * playlistId is an int here, unlike the String playlistId in PlaylistObject.
     */
    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }


    public void setFavoriteOrder(int favoriteOrder) {
        this.favoriteOrder = favoriteOrder;
    }

    public void setHistoryOrder(int historyOrder) {
        this.historyOrder = historyOrder;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setViewCount(long viewCount) {
        this.viewCount = viewCount;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }


    public long getLikeCount() {
        return likeCount;
    }

    public String getTitle() {
        return title;
    }

    public String getCategory() {
        return category;
    }

    public int getFavoriteOrder() {
        return favoriteOrder;
    }

    public int getHistoryOrder() {
        return historyOrder;
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }


    public long getViewCount() {
        return viewCount;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Returns "none" unless a setter or a parcel supplied another value.
     */
    public String getLiveBroadcastContent() {
        return liveBroadcastContent;
    }

    /**
     * Like liveBroadcastContent, rating starts as "none", not "".
     */
    public String getRating() {
        return rating;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPublishedDate(String publishedDate) {
        this.publishedDate = publishedDate;
    }

    public void setLiveBroadcastContent(String liveBroadcastContent) {
        this.liveBroadcastContent = liveBroadcastContent;
    }

    public void setLargeThumbnailUrl(String largeThumbnailUrl) {
        this.largeThumbnailUrl = largeThumbnailUrl;
    }

    /**
     * Writes the same field as setId.
     */
    public void setVideoId(String id) {
        this.id = id;
    }

    public String getPublishedDate() {
        return publishedDate;
    }


}
