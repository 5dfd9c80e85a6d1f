/*
 * Copies a bundled SQLite database from the app's assets into its data folder when the file is
 * missing, then opens that file directly. Callers must run createDatabase and then openDatabase
 * before any query, because every query uses the handle that openDatabase sets. Queries take the
 * table name from the caller and pass title, image and text columns through AESHelper.decrypt. A
 * row counts as a favourite when its fav column is 1, and setFav and removeFav switch it between 1
 * and 0. close releases both the directly opened handle and the helper's own.
 */
package privaza.yogamudrasinmarathi;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import utils.AESHelper;
import utils.Debug;

public class DBHelper extends SQLiteOpenHelper
{
    /**
     * SQLiteOpenHelper calls onUpgrade when the file's stored version is lower than this one.
     */
    private static final int VERSION = 1;
    private static String DB_NAME = "yoga_mudras.db";
    private String DB_PATH = "";
    /**
     * path is the full file name that every file check, copy and open uses.
     */
    String path = "", txt;
    Activity activity;
    /**
     * Set by openDatabase; the query methods dereference it, so they throw NullPointerException
     * until it is set.
     */
    SQLiteDatabase vDatabase;
    /**
     * Replaced by a new list on each getTitle or getFavTitle call, so each call returns a separate
     * list.
     */
    ArrayList<DataClass> al_data;

    public DBHelper(Activity activity) {
        super(activity, DB_NAME, null, VERSION);
        this.activity = activity;
        // The app's own data folder; checkDatabase, copyDatabase and openDatabase all use this
        // path.
        DB_PATH = activity.getApplicationInfo().dataDir + "/databases/";
        path = DB_PATH + DB_NAME;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String path = "/data/data"+activity.getPackageName()+"/databases/"+DB_NAME;

        // On a version rise the file is deleted and copied again from assets; any failure during
        // the copy is dropped.
        if(oldVersion < newVersion)
        {
            File file = new File(path);

            if(file.exists())
            {
                file.delete();
                try {
                    createDatabase();
                }catch(Exception e){}
            }
        }
    }

    /**
     * Overwrites the file at path with the asset of the same name, chunk by chunk; a missing asset
     * throws before the output file is opened.
     */
    public void copyDatabase() throws Exception
    {
        Debug.e("copyDatabase", "called");
        InputStream IS = activity.getResources().getAssets().open(DB_NAME);
        //path to the created empty database on your android device
        OutputStream OS = new FileOutputStream(path);

        //transfering bytes from input file to output file
        byte[] buffer = new byte[1048];

        int len = 0;
        // read returns -1 at end of stream, which ends the loop.
        while((len = IS.read(buffer))>0)
        {
            OS.write(buffer, 0, len);
        }

        OS.flush();
        OS.close();
        IS.close();
    }

    //Check if database is already created or not
    public boolean checkDatabase()
    {
        File file = new File(path);
        return file.exists();
    }

    //Create database if it does not exists
    public void createDatabase()
    {
        Debug.e("file create", ">>>>Call");
        // The copy runs only when no file exists, so an existing database is never refreshed here.
        if(!checkDatabase())
        {
            // calling this method will create sqlite database in your android device,

            this.getReadableDatabase();
            // The helper's own handle is closed before the copy overwrites the file it just
            // created.
            this.close();

            try
            {
                // If the copy fails, the exception is dropped, leaving the empty database that
                // getReadableDatabase created.
                copyDatabase();
            }
            catch(Exception e)
            {
            }
        }
    }

    // Opening the database.
    public void openDatabase()
    {
        Debug.e("file open", ">>>>Call");
        vDatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    // Closes the database opened by openDatabase along with the helper's own.
    @Override
    public synchronized void close() {
        if(vDatabase != null) vDatabase.close();
        super.close();
    }

    /**
     * Returns one entry per row of tname, in the order the query yields them, with title and image
     * decrypted. An empty table gives an empty list. An exception stops the loop but keeps the
     * rows already added.
     */
    public ArrayList<DataClass> getTitle(String tname){
        al_data = new ArrayList<>();

        String que = "select title, img, id from "+tname;

        Cursor c = vDatabase.rawQuery(que, new String[]{});
        if(c != null){
            try{
                if(c.moveToFirst()){
                    do{
                        DataClass dc = new DataClass();
                        dc.setTitle(AESHelper.decrypt(c.getString(0)));
                        dc.setImg(AESHelper.decrypt(c.getString(1)));
                        dc.setId(c.getInt(2));

                        al_data.add(dc);


                    }while(c.moveToNext());
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            c.close();
        }

        return al_data;
    }

    /**
     * Same as getTitle, limited to rows whose fav is 1.
     */
    public ArrayList<DataClass> getFavTitle(String tname){
        al_data = new ArrayList<>();

        String que = "select title, img, id from "+tname+" where fav = 1";

        Cursor c = vDatabase.rawQuery(que, new String[]{});
        if(c != null){
            try{
                if(c.moveToFirst()){
                    do{
                        DataClass dc = new DataClass();
                        dc.setTitle(AESHelper.decrypt(c.getString(0)));
                        dc.setImg(AESHelper.decrypt(c.getString(1)));
                        dc.setId(c.getInt(2));

                        al_data.add(dc);


                    }while(c.moveToNext());
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            c.close();
        }

        return al_data;
    }

    /**
     * Loads one row by id. The method column goes into items and the ben column into text. The id
     * is set only when a row is found; otherwise the column reads throw, are caught, and dc comes
     * back holding only its defaults.
     */
    public DataClass getText(int id, String tname){
        DataClass dc = new DataClass();
        String que = "select title, method, img, fav, ben from "+tname+" where id = "+id;
        Cursor cursor = vDatabase.rawQuery(que, new String[]{});
        if(cursor != null){
            try{
                if(cursor.moveToFirst()){
                    dc.setId(id);
                }
                dc.setTitle(AESHelper.decrypt(cursor.getString(0)));
                dc.setItems(AESHelper.decrypt(cursor.getString(1)));
                dc.setImg(AESHelper.decrypt(cursor.getString(2)));
                dc.setFav(cursor.getInt(3));
                dc.setText(AESHelper.decrypt(cursor.getString(4)));
            }catch(Exception e){
                e.printStackTrace();
            }
            cursor.close();
        }
        return dc;
    }

    /**
     * Sets fav to 1 for the row; repeating the call leaves it at 1.
     */
    public void setFav(int id, String tname){
        String que = "update " +tname+ " set fav = 1 where id = "+ id;
        vDatabase.execSQL(que);
    }

    public void removeFav(int id, String tname){
        String que = "update " +tname+ " set fav = 0 where id = "+ id;
        vDatabase.execSQL(que);
    }

    /**
     * Every id in tname in query order; DescScreen steps through this list with an index.
     */
    public ArrayList<Integer> getIds(String tname){
        ArrayList<Integer> al = new ArrayList<>();

        String que1 = "select id from "+tname;
        Cursor c = vDatabase.rawQuery(que1, new String[]{});
        if(c != null && c.moveToFirst()){
            do{
                al.add(c.getInt(0));
            }while(c.moveToNext());
        }
        if(c != null) c.close();
        return al;
    }

    public ArrayList<Integer> getFavIds(String tname){
        ArrayList<Integer> al = new ArrayList<>();

        String que1 = "select id from "+tname+" where fav = 1";
        Cursor c = vDatabase.rawQuery(que1, new String[]{});
        if(c != null && c.moveToFirst()){
            do{
                al.add(c.getInt(0));
            }while(c.moveToNext());
        }
        if(c != null) c.close();
        return al;
    }

    /**
     * Looks at the table named data, whatever table the other methods were given, and is true when
     * at least one row has fav 1.
     */
    public boolean checkFav(){
        String que1 = "select fav from data where fav = 1";
        Cursor c = vDatabase.rawQuery(que1, new String[]{});
        if(c != null && c.moveToFirst()){
            c.close();
            return true;
        }else{
            if(c != null) c.close();
            return false;
        }
    }

    // Base64-decodes the string up to three times, stopping at the first failure
    public static String process(String str) {
        int i = 0;
        // i counts successful decodes, so the loop runs at most three times; a string encoded
        // three times comes back as plain text after three passes.
        while (i <= 2) {
            try {
                // A failed decode keeps the last result that did decode.
                str = new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return str;
    }
}
