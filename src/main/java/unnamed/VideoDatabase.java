/*
 * Keeps one process-wide writable SQLite database in static fields. getDatabase opens it lazily
 * and reopens it when it is closed. On first creation the helper makes the playlist, playlist-item
 * and video tables. beginTransaction and commitTransaction wrap the transaction calls on the
 * shared database and do nothing when it is null or closed.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDatabase
{
    public static SQLiteDatabase database;
    public static SQLiteOpenHelper helper;

    /**
     * Synchronized so that two threads cannot both build a helper at once. An open failure is
     * logged and null is returned.
     */
    public static synchronized SQLiteDatabase getDatabase(Context context)
    {
        if (database == null || !database.isOpen())
        {
            try {
                helper = new VideoDbHelper(context);
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                e.printStackTrace();
                database = null;
            }
        }

        return database;
    }

    /**
     * The transaction is always marked successful before it is ended, so it commits; pair this
     * with beginTransaction.
     */
    public static void commitTransaction()
    {
        if (database != null && database.isOpen())
        {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    public static void beginTransaction()
    {
        if (database != null && database.isOpen())
            database.beginTransaction();
    }

    private static class VideoDbHelper extends SQLiteOpenHelper
    {
        public VideoDbHelper(Context context)
        {
            // The database file is named vData and uses schema version 1; onUpgrade below does
            // nothing.
            super(context, "vData", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            PlaylistDao.createTable(db);
            PlaylistItemStore.createTable(db);
            VideoDao.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
        }
    }
}
