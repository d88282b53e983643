package com.velrovan.poptube2.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.VideoObjectCreator;

/**
 * Only some fields are sent through a Parcel, so a copy made that way keeps only those fields.
 */
public class VideoObject implements Parcelable {
    public static final Creator<VideoObject> CREATOR = new VideoObjectCreator();

    public String channelName;
    public String title;
    public String id;
    public String thumbnailUrl;
    public long publishedAt;
    public int viewCount;
    public String description;
    public String category;
    public int likeCount;
    public int dislikeCount;
    public int commentCount;
    public long startTime;
    public long watchPosition;
    public String quality;
    public String largeThumbnailUrl;

    public String uploaderName;
    public String uploaderId;
    public long durationSec;

    public String uploaderAvatar;
    public String sourceUrl;
    public String streamUrl;
    public String format;
    public String keyword;

    /**
     * Sets defaults so that no field is null. quality and format start as "none" rather than "".
     */
    public VideoObject() {
        channelName = "";
        title = "";
        id = "";
        thumbnailUrl = "";
        publishedAt = 0;
        viewCount = 0;
        description = "";
        likeCount = 0;
        dislikeCount = 0;
        commentCount = 0;
        category = "";
        startTime = 0;
        watchPosition = 0;
        quality = "none";
        largeThumbnailUrl = "";
        uploaderName = "";
        uploaderId = "";
        durationSec = 0;
        uploaderAvatar = "";
        sourceUrl = "";
        streamUrl = "";
        format = "none";
        keyword = "";
    }

    /**
     * The creator argument is not used; this only forwards to the single-argument constructor.
     */
    public VideoObject(Parcel in, VideoObjectCreator creator) {
        this(in);
    }

    /**
     * Reads 15 fields in exactly the order writeToParcel writes them. startTime, watchPosition,
     * uploaderName, uploaderId, durationSec, uploaderAvatar, sourceUrl and keyword are not sent,
     * so after this they hold their constructor defaults (0 or ""). For example, watchPosition
     * 5000 on the sender arrives as 0.
     */
    public VideoObject(Parcel in) {
        // Runs first so every field that is not read, or not reached after a failure, keeps a
        // default.
        this();
        try {
            id = in.readString();
            channelName = in.readString();
            title = in.readString();
            thumbnailUrl = in.readString();
            publishedAt = in.readLong();
            viewCount = in.readInt();
            description = in.readString();
            category = in.readString();
            likeCount = in.readInt();
            dislikeCount = in.readInt();
            commentCount = in.readInt();
            largeThumbnailUrl = in.readString();
            streamUrl = in.readString();
            format = in.readString();
            quality = in.readString();
        } catch (Exception e) {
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
            dest.writeString(channelName);
            dest.writeString(title);
            dest.writeString(thumbnailUrl);
            dest.writeLong(publishedAt);
            dest.writeInt(viewCount);
            dest.writeString(description);
            dest.writeString(category);
            dest.writeInt(likeCount);
            dest.writeInt(dislikeCount);
            dest.writeInt(commentCount);
            dest.writeString(largeThumbnailUrl);
            dest.writeString(streamUrl);
            dest.writeString(format);
            dest.writeString(quality);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setId(String desc) {
        this.id = desc;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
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

    public void setUploaderName(String uploaderId) {
        this.uploaderName = uploaderId;
    }

    public String getUploaderName() {
        return uploaderName;
    }

    public void setDurationSec(long durationSec) {
        this.durationSec = durationSec;
    }

    public long getDurationSec() {
        return durationSec;
    }

    public void setWatchPosition(long watchPosition) {
        this.watchPosition = watchPosition;
    }

    public long getWatchPosition() {
        return watchPosition;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }


    public long getStartTime() {
        return startTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getCategory() {
        return category;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getDislikeCount() {
        return dislikeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getTitle() {
        return title;
    }


    public long getPublishedAt() {
        return publishedAt;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getQuality() {
        return quality;
    }

    public String getFormat() {
        return format;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setQuality(String s) {
        quality = s;
    }

    public void setLargeThumbnailUrl(String thumbnailUrl) {
        this.largeThumbnailUrl = thumbnailUrl;
    }

    public void setVideoId(String id) {
        this.id = id;
    }

    // The raw publish date of the info panel, written with setKeyword.
    public String getChannelNameAlt() {
        return keyword;
    }


}
