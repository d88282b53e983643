/*
 * Reads and writes joinTable rows that pair a playlistId with a video id stored as songId, using
 * the database handle from VideoDatabase. Each method is a single insert, delete or count query,
 * with the ids passed as bound arguments. The table has no key or unique constraint, so add
 * inserts a duplicate pair again. remove and contains then treat all copies of that pair together.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes joinTable, which links a playlist (playlistId) to its videos (songId).
 */
public class PlaylistItemStore {
    public final SQLiteDatabase database;

    public PlaylistItemStore(Context context) {
        database = VideoDatabase.getDatabase(context);
    }

    /**
     * playlistId must stay the first column: VideoDao.getPlaylistVideos reads it at index 11 of
     * its join.
     */
    public static void createTable(SQLiteDatabase db) {
        db.execSQL("Create Table joinTable(playlistId integer, songId text)");
    }

    public long add(PlaylistEntry entry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("playlistId", Integer.valueOf(entry.playlistId));
        contentValues.put("songId", entry.videoId);
        // Returns the new row id, or -1 if SQLiteDatabase.insert fails.
        return database.insert("joinTable", null, contentValues);
    }

    public int remove(PlaylistEntry entry) {
        // Returns the number of rows deleted, and every duplicate of the pair is deleted at once.
        return database.delete("joinTable", "playlistId = ? and songId = ?",
                new String[]{String.valueOf(entry.playlistId), entry.videoId});
    }

    public int deleteByPlaylistId(int playlistId) {
        // Drops every link of the playlist in one statement and returns how many rows went.
        return database.delete("joinTable", "playlistId = ?", new String[]{String.valueOf(playlistId)});
    }

    public boolean contains(int playlistId, String videoId) {
        // Only the row count is used. The cursor is closed before returning so it is not left
        // open.
        Cursor cursor = database.rawQuery("SELECT * FROM joinTable where playlistId = ? and songId = ?",
                new String[]{String.valueOf(playlistId), videoId});
        int count = cursor.getCount();
        cursor.close();
        return count > 0;
    }
}
