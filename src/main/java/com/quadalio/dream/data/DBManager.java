/*
 * Supplies the app's dream data by keeping a SQLite database file in the app's databases directory
 * and running queries against it. On construction it checks whether that file can be opened,
 * copies the bundled raw resource there when it cannot, and then opens one read-write handle that
 * every later query and update shares. Query methods walk a cursor and copy each row's columns
 * into Category, OldDream or ZGDream objects. The caller must call close() once it has finished
 * with the manager.
 */
package com.quadalio.dream.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.quadalio.dream.R;
import com.quadalio.dream.model.Category;
import com.quadalio.dream.model.OldDream;
import com.quadalio.dream.model.ZGDream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DBManager {
    /**
     * Every database path is built by joining this name to DATABASE_PATH. Because the field is
     * public, static and not final, changing it redirects every later check, copy and open, for
     * all instances.
     */
    public static String mDBName = "dream.db";
    private static String PACKAGENAME = "com.quadalio.dream";
    private static String DATABASE_PATH = "/data/data/" + PACKAGENAME + "/databases/";

    /**
     * Opened once in the constructor and shared by every query and update; after close() this
     * instance has no usable handle.
     */
    private SQLiteDatabase mDb = null;

    public DBManager(Context context) {

        // The order matters: check, copy if needed, then open read-write, so the final open never
        // runs against an absent file.
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            try {
                copyDataBase(context);
            } catch (IOException e) {
                // The checked IOException becomes an unchecked Error, so construction fails
                // outright instead of returning a manager with no database.
                throw new Error("Error copying database");
            }
        }

        String myPath = DATABASE_PATH + mDBName;
        mDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void close() {
        mDb.close();
    }

    public List<Category> queryCategory(){
        List<Category> list = new ArrayList<Category>();

        // Unlike queryOldDream, there is no ORDER BY, so categories come back in whatever order
        // SQLite returns them.
        Cursor c = mDb.rawQuery("select * from category", null);
        while (c.moveToNext()) {
            Category info = new Category();
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setName(c.getString(c.getColumnIndex("name")));
            info.setInfo(c.getString(c.getColumnIndex("info")));
            list.add(info);
        }

        c.close();
        return list;
    }

    public List<OldDream> queryOldDream(){
        List<OldDream> list = new ArrayList<OldDream>();

        Cursor c = mDb.rawQuery("select * from olddream ORDER BY ID ASC", null);
        while (c.moveToNext()) {
            OldDream info = new OldDream();
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setContext(c.getString(c.getColumnIndex("context")));
            list.add(info);
        }

        c.close();
        return list;
    }

    /**
     * Sets the fav column of the zgdream row with this ID. queryZGDreamFav lists rows whose fav
     * equals 1, so update(7, 1) adds row 7 to that list and update(7, 0) removes it. If no row has
     * that ID, nothing changes.
     */
    public void update(int ID, int fav) {
        mDb.execSQL("update zgdream set fav = " + fav + " WHERE ID = " + ID);
    }

    public List<ZGDream> queryZGDreamFav() {
        List<ZGDream> list = new ArrayList<ZGDream>();

        Cursor c = mDb.rawQuery("select * from zgdream where fav = 1", null);
        while (c.moveToNext()) {
            ZGDream info = new ZGDream();
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setContext(c.getString(c.getColumnIndex("context")));
            info.setSubcat(c.getString(c.getColumnIndex("subcat")));
            info.setGroups(c.getInt(c.getColumnIndex("groups")));
            info.setFav(c.getInt(c.getColumnIndex("fav")));
            list.add(info);
        }

        c.close();
        return list;
    }

    public List<ZGDream> queryZGDreamByGroups(int groups){
        List<ZGDream> list = new ArrayList<ZGDream>();

        Cursor c = mDb.rawQuery("select * from zgdream where groups = " + groups, null);
        while (c.moveToNext()) {
            ZGDream info = new ZGDream();
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setContext(c.getString(c.getColumnIndex("context")));
            info.setSubcat(c.getString(c.getColumnIndex("subcat")));
            info.setGroups(c.getInt(c.getColumnIndex("groups")));
            info.setFav(c.getInt(c.getColumnIndex("fav")));
            list.add(info);
        }

        c.close();
        return list;
    }

    public ZGDream queryZGDreamById(int id){
        // The object is created before the query, so when no row has this ID the caller gets a
        // ZGDream with unset fields rather than null. If several rows match, each one overwrites
        // the fields and the last row wins.
        ZGDream info = new ZGDream();

        Cursor c = mDb.rawQuery("select * from zgdream where ID = " + id, null);
        while (c.moveToNext()) {
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setContext(c.getString(c.getColumnIndex("context")));
            info.setSubcat(c.getString(c.getColumnIndex("subcat")));
            info.setGroups(c.getInt(c.getColumnIndex("groups")));
            info.setFav(c.getInt(c.getColumnIndex("fav")));
        }

        c.close();
        return info;
    }

    public List<ZGDream> queryZGDreamByTitle(String title){
        List<ZGDream> list = new ArrayList<ZGDream>();

        // The title is bound as a parameter and wrapped in %, which makes this a substring match:
        // "sea" matches both "Deep sea" and "seal". SQLite's LIKE ignores case only for ASCII
        // letters.
        Cursor c = mDb.rawQuery("select * from zgdream where title like ?", new String[]{"%" + title + "%"});
        while (c.moveToNext()) {
            ZGDream info = new ZGDream();
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setContext(c.getString(c.getColumnIndex("context")));
            info.setSubcat(c.getString(c.getColumnIndex("subcat")));
            info.setGroups(c.getInt(c.getColumnIndex("groups")));
            info.setFav(c.getInt(c.getColumnIndex("fav")));
            list.add(info);
        }

        c.close();
        return list;
    }

    public List<ZGDream> queryZGDreamByKeyword(String keyword){
        List<ZGDream> list = new ArrayList<ZGDream>();

        // The same pattern is bound once for each placeholder, so a row is returned when its title
        // or its context contains the keyword. A row that matches both is returned only once.
        String pattern = "%" + keyword + "%";
        Cursor c = mDb.rawQuery("select * from zgdream where title like ? OR context like ?", new String[]{pattern, pattern});
        while (c.moveToNext()) {
            ZGDream info = new ZGDream();
            info.setID(c.getInt(c.getColumnIndex("ID")));
            info.setTitle(c.getString(c.getColumnIndex("title")));
            info.setContext(c.getString(c.getColumnIndex("context")));
            info.setSubcat(c.getString(c.getColumnIndex("subcat")));
            info.setGroups(c.getInt(c.getColumnIndex("groups")));
            info.setFav(c.getInt(c.getColumnIndex("fav")));
            list.add(info);
        }

        c.close();
        return list;
    }

    /**
     * Treats the database as present if it can be opened read-only. An SQLiteException from a
     * missing or unreadable file is swallowed and yields false.
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = DATABASE_PATH + mDBName;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {}

        // This handle only probes whether the file opens, so it is closed at once and the
        // constructor opens its own.
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    // Copies the bundled raw database resource into the app's databases directory.
    public void copyDataBase(Context context) throws IOException {

        String filename = DATABASE_PATH + mDBName;
        FileOutputStream out = null;

        // mkdir creates only the last directory level, so the app's data directory above it must
        // already exist.
        File dir = new File(DATABASE_PATH);
        if (!dir.exists()) {
            dir.mkdir();
        }

        out = new FileOutputStream(filename);

        InputStream myInput = context.getResources().openRawResource(R.raw.dream);

        // The file is copied in 8 KB chunks, and each chunk is flushed as it is written. read
        // returns -1 at the end of the stream, which ends the loop.
        byte[] buffer = new byte[8192];
        int count = 0;

        try {
            while ((count = myInput.read(buffer)) > 0) {
                out.write(buffer, 0, count);
                out.flush();
            }
        } catch (IOException e) {
            // A failed copy deletes its truncated file, so that checkDataBase never accepts it.
            myInput.close();
            out.close();
            new File(filename).delete();
            throw e;
        }

        // After a complete copy, a failure while closing is only printed, so the method still
        // returns normally.
        try {
            myInput.close();
            out.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
