/*
 * Keeps videos in one SQLite table, VideoTable, keyed by ytId, and turns its rows back into
 * VideoObject instances. insertVideo adds a row once per ytId, while updateHistory and
 * updateFavorite rewrite one number on an existing row. getHistory and getFavorites list only rows
 * whose number is above 0, highest first, so each number acts as both a membership flag and a sort
 * key. getPlaylistVideos joins joinTable, and getVideo and hasVideo find a video by a LIKE
 * pattern. The list and single-video readers swallow any exception and return what they built so
 * far.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrovan.poptube2.model.VideoObject;

import java.util.ArrayList;

/**
 * insertVideo and the readers agree only by column position 1 to 10, so a change to one must be
 * made in the other too.
 */
public class VideoDao {

    public final SQLiteDatabase database;
    public Context context;

    public VideoDao(SQLiteDatabase database, Context context) {
        this.database = database;
        this.context = context;
    }

    public static void createTable(SQLiteDatabase db) {
        // Id at column 0 is not a key and insertVideo never fills it, so the readers start at
        // column 1. The date column holds the category string. Run this once when the database is
        // created, since the statement has no IF NOT EXISTS.
        db.execSQL("Create Table VideoTable(Id INTEGER ,name text,author text,image text,ytId text PRIMARY KEY,favorite integer,history integer,duration integer,viewCount integer,date text,live text)");

    }

    /**
     * Stores historyOrder as the history value and returns the number of rows changed, which is 0
     * when the video was never inserted. A value of 0 or less drops the video from getHistory.
     */
    public int updateHistory(VideoObject video) {
        ContentValues values = new ContentValues();
        values.put("history", video.getHistoryOrder());
        // Matches ytId exactly, unlike the LIKE pattern that getVideo and hasVideo use.
        return database.update("VideoTable", values, "ytId = ?", new String[]{String.valueOf(video.getId())});

    }

    public long insertVideo(VideoObject video) {
        ContentValues val = new ContentValues();
        val.put("name", video.getTitle());
        val.put("author", video.getChannelName());
        val.put("image", video.getThumbnailUrl());
        val.put("ytId", video.getId());
        val.put("favorite", video.getFavoriteOrder());
        val.put("history", video.getHistoryOrder());
        val.put("duration", video.getDuration());
        val.put("viewCount", video.getViewCount());
        val.put("date", video.getCategory());
        val.put("live", video.getLiveBroadcastContent());
        // With CONFLICT_IGNORE, a ytId already in the table leaves the stored row untouched and
        // the call returns -1, so a second insert cannot change favorite or history; the update
        // methods do that.
        return database.insertWithOnConflict("VideoTable", null, val,
                SQLiteDatabase.CONFLICT_IGNORE);

    }


    public ArrayList<VideoObject> getHistory() {
        ArrayList<VideoObject> map = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Highest history value first: stored values 3, 9 and 5 come back in the order 9, 5,
            // 3.
            String selectQuery = "SELECT * FROM VideoTable WHERE history > 0 ORDER BY history DESC";
            cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    VideoObject video = new VideoObject();

                    video.setTitle(cursor.getString(1));
                    video.setChannelName(cursor.getString(2));
                    video.setThumbnailUrl(cursor.getString(3));
                    video.setId(cursor.getString(4));
                    video.setFavoriteOrder(cursor.getInt(5));
                    video.setHistoryOrder(cursor.getInt(6));
                    video.setDuration(cursor.getInt(7));
                    video.setViewCount(cursor.getLong(8));
                    video.setCategory(cursor.getString(9));
                    video.setLiveBroadcastContent(cursor.getString(10));

                    map.add(video);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            // cursor stays null when rawQuery itself threw, so it is closed only when it was
            // opened.
            if (cursor != null)
                cursor.close();
        }
        return map;
    }

    public ArrayList<VideoObject> getFavorites() {
        ArrayList<VideoObject> map = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Same shape as getHistory, with favorite as both the filter and the sort key, highest
            // first.
            String selectQuery = "SELECT * FROM VideoTable WHERE favorite > 0 ORDER BY favorite DESC";
            cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    VideoObject video = new VideoObject();

                    video.setTitle(cursor.getString(1));
                    video.setChannelName(cursor.getString(2));
                    video.setThumbnailUrl(cursor.getString(3));
                    video.setId(cursor.getString(4));
                    video.setFavoriteOrder(cursor.getInt(5));
                    video.setHistoryOrder(cursor.getInt(6));
                    video.setDuration(cursor.getInt(7));
                    video.setViewCount(cursor.getLong(8));
                    video.setCategory(cursor.getString(9));
                    video.setLiveBroadcastContent(cursor.getString(10));

                    map.add(video);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return map;
    }

    /**
     * Stores favoriteOrder as the favorite value; 0 or less removes the video from getFavorites.
     */
    public int updateFavorite(VideoObject video) {
        ContentValues values = new ContentValues();
        values.put("favorite", video.getFavoriteOrder());
        return database.update("VideoTable", values, "ytId = ?", new String[]{String.valueOf(video.getId())});

    }

    public VideoObject getVideo(String mediaId) {
        // Created before the query, so a missing match or a swallowed error returns this empty
        // VideoObject, never null.
        VideoObject video = new VideoObject();
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT * FROM VideoTable where ytId like ?";
            // The id is wrapped in % wildcards, so any ytId containing it matches: mediaId "abc"
            // also finds "xabcy", and % or _ inside mediaId act as wildcards too. When several
            // rows match, only the first is read.
            cursor = database.rawQuery(selectQuery, new String[]{"%" + mediaId + "%"});

            // only the first matching row is read
            if (cursor.moveToFirst()) {
                video.setTitle(cursor.getString(1));
                video.setChannelName(cursor.getString(2));
                video.setThumbnailUrl(cursor.getString(3));
                video.setId(cursor.getString(4));
                video.setFavoriteOrder(cursor.getInt(5));
                video.setHistoryOrder(cursor.getInt(6));
                video.setDuration(cursor.getInt(7));
                video.setViewCount(cursor.getLong(8));
                video.setCategory(cursor.getString(9));
                video.setLiveBroadcastContent(cursor.getString(10));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return video;
    }

    public ArrayList<VideoObject> getPlaylistVideos(int playlistId) {
        ArrayList<VideoObject> map = new ArrayList<>();
        Cursor cursor = null;
        try {
            // playlistId is an int, so concatenating it yields only digits. The join appends
            // joinTable's columns after VideoTable's eleven, so index 11 is joinTable's first
            // column, which is read below as the playlist id; reordering joinTable's columns
            // changes what it holds.
            String selectQuery = "SELECT * FROM VideoTable INNER JOIN joinTable ON ytId = songId WHERE playlistId = " + playlistId + " ORDER BY Id ASC";
            cursor = database.rawQuery(selectQuery, null);

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    VideoObject video = new VideoObject();

                    video.setTitle(cursor.getString(1));
                    video.setChannelName(cursor.getString(2));
                    video.setThumbnailUrl(cursor.getString(3));
                    video.setId(cursor.getString(4));
                    video.setFavoriteOrder(cursor.getInt(5));
                    video.setHistoryOrder(cursor.getInt(6));
                    video.setDuration(cursor.getInt(7));
                    video.setViewCount(cursor.getLong(8));
                    video.setCategory(cursor.getString(9));
                    video.setLiveBroadcastContent(cursor.getString(10));
                    video.setPlaylistId(cursor.getInt(11));

                    map.add(video);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return map;
    }


    public boolean hasVideo(String videoId) {
        String selectQuery = "SELECT * FROM VideoTable where ytId like ?";
        // Uses the same substring match as getVideo, so a partial id can return true. Unlike the
        // readers, an exception from rawQuery reaches the caller.
        Cursor cursor = database.rawQuery(selectQuery, new String[]{"%" + videoId + "%"});
        try {
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            } else {
                return false;
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
