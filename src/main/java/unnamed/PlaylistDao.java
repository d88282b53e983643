/*
 * Stores and reads playlists in the SQLite table mPlaylistTable, using a database handle supplied
 * by the caller. createTable sets the column order, and the read methods depend on that order
 * because they fetch values by position. The update and delete methods select rows by the
 * playlistId column, not the auto-increment key.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class PlaylistDao {
    public final SQLiteDatabase database;

    public PlaylistDao(SQLiteDatabase db) {
        database = db;
    }

    public static void createTable(SQLiteDatabase db) {
        // Columns by position: 0 Id_Auto, 1 playlistId, 2 Name, 3 Image, 4 countVideo, 5
        // playlistYtId, 6 type; getPlaylist and getAllPlaylists read these indexes, so adding or
        // reordering columns changes what they read.
        db.execSQL("Create Table " + "mPlaylistTable" + "(Id_Auto INTEGER PRIMARY KEY AUTOINCREMENT," +
                "playlistId integer," + "Name text," +
                "Image text," + "countVideo integer," + "playlistYtId text," + "type integer)");
    }

    /**
     * Changes only Image and countVideo and returns the number of rows matched by playlistId,
     * which is 0 when no playlist has that id.
     */
    public int updatePlaylistStats(Playlist2 item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Image", item.getImage());
        contentValues.put("countVideo", Integer.valueOf(item.getCountVideo()));

        return database.update("mPlaylistTable", contentValues, "playlistId = ?", new String[]{String.valueOf(item.getPlaylistId())});
    }

    public int updatePlaylistImage(Playlist2 item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Image", item.getImage());

        return database.update("mPlaylistTable", contentValues, "playlistId = ?", new String[]{String.valueOf(item.getPlaylistId())});
    }

    /**
     * Unlike the two methods above, this also rewrites Name; playlistYtId and type are left as
     * they were.
     */
    public int updatePlaylist(Playlist2 item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Name", item.getName());
        contentValues.put("Image", item.getImage());
        contentValues.put("countVideo", Integer.valueOf(item.getCountVideo()));

        return database.update("mPlaylistTable", contentValues, "playlistId = ?", new String[]{String.valueOf(item.getPlaylistId())});
    }

    /**
     * Also removes this playlistId's rows from joinTable; any exception is printed and swallowed,
     * so the caller never learns whether either delete ran.
     */
    public void deletePlaylist(int playlistId) {
        try {
            database.delete("mPlaylistTable", "playlistId = " + playlistId, null);
            database.delete("joinTable", "playlistId = " + playlistId, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long insertPlaylist(Playlist2 item) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("Name", item.getName());
        contentValues.put("Image", item.getImage());
        contentValues.put("playlistId", Integer.valueOf(item.getPlaylistId()));
        contentValues.put("countVideo", Integer.valueOf(item.getCountVideo()));
        contentValues.put("type", Integer.valueOf(item.getType()));
        contentValues.put("playlistYtId", item.getPlaylistYtId());

        // The only key in the table is Id_Auto, which is not supplied here, so a repeated
        // playlistId or Name is stored as another row; the result is the new row id, or -1 if
        // SQLite reports an ignored conflict.
        return database.insertWithOnConflict("mPlaylistTable", null, contentValues,
                SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Returns a blank Playlist2 rather than null when no row matches or the query throws; only
     * columns 0 to 4 are read, so playlistYtId and type stay unset.
     */
    public Playlist2 getPlaylist(int playlistId) {
        Playlist2 playlist = new Playlist2();
        Cursor cursor = null;

        try {

            String selectQuery = "SELECT * FROM mPlaylistTable where playlistId = " + playlistId;
            cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                playlist.setId(cursor.getInt(0));
                playlist.setPlaylistId(cursor.getInt(1));
                playlist.setName(cursor.getString(2));
                playlist.setImage(cursor.getString(3));
                playlist.setCountVideo(cursor.getInt(4));

                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return playlist;
    }

    public ArrayList<Playlist2> getAllPlaylists() {
        ArrayList<Playlist2> playlistArrayList = new ArrayList<>();
        Cursor cursor = null;

        try {

            // Only rows with type 0 are returned, newest playlistId first; for ids 3, 7 and 5 the
            // list comes back as 7, 5, 3.
            String selectQuery = "SELECT * FROM mPlaylistTable WHERE " +
                    "type = 0" +
                    " ORDER BY " + "playlistId" + " DESC";

            cursor = database.rawQuery(selectQuery, null);

            if (cursor.moveToFirst()) {
                do {
                    Playlist2 playlist = new Playlist2();
                    playlist.setId(cursor.getInt(0));
                    playlist.setPlaylistId(cursor.getInt(1));
                    playlist.setName(cursor.getString(2));
                    playlist.setImage(cursor.getString(3));
                    playlist.setCountVideo(cursor.getInt(4));
                    playlist.setPlaylistYtId(cursor.getString(5));

                    playlistArrayList.add(playlist);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // On no rows or an exception the list is empty, never null.
        return playlistArrayList;
    }

    /**
     * Matches Name exactly through a bound argument, so quotes in the name cannot break the query;
     * a null cursor counts as no match.
     */
    public boolean playlistExists(String playlistName) {
        String query = "SELECT * FROM mPlaylistTable where Name = ?";
        Cursor cursor = database.rawQuery(query, new String[]{playlistName});
        int count = (cursor == null) ? 0 : cursor.getCount();
        if (cursor != null) {
            cursor.close();
        }

        return count > 0;
    }
}
