/*
 * Wraps the SQLite file nl3.sql, whose single flat table nl3 holds a reciter, year, title and
 * lyrics on each row. The table can be filled two ways: checkDataBase copies the bundled asset
 * over the database file, or insertFromFile parses a raw resource of INSERT lines into nl3 inside
 * one transaction and reports progress in the static percentinsert. The get methods run DISTINCT
 * selects through the helper's writable connection and map rows into model arrays. They serve a
 * drill-down from getrecitors to getyears by list_id, to gettitles by list_id and year, to
 * getnauha by title id, with getsearchlist feeding search. Each query also stores its result in a
 * field, which the next call of the same kind replaces.
 */
package com.norvadex.nauhalyricsoffline.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.norvadex.nauhalyricsoffline.Model.NlModel;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.SQLException;

public class DataBaseHelper extends SQLiteOpenHelper {
    NlModel[] data;
    NlModel.Years[] years;
    NlModel.Titles[] titles;
    NlModel.Nauha[] nauha;
    /**
     * Static, and replaced by every constructor with the directory from getDatabasePath; the
     * literal matters only before the first construction.
     */
    private static String DB_PATH = "/data/data/com.norvadex.nauhalyricsoffline/databases/";
    /**
     * Used both as the asset name and as the database file name, so copyDataBase writes the asset
     * to the very file the helper opens.
     */
    private static String DB_NAME = "nl3.sql";
    private final Context myContext;
    private SQLiteDatabase myDataBase;
    /**
     * Static so other code can read insert progress without this instance; it is written once per
     * inserted line.
     */
    public static long percentinsert;
    /**
     * The expected line count of the insert resource. A file with more lines would push
     * percentinsert above 100.
     */
    double totallines = 2380;

    ProgressDialog progressDialog;

    public DataBaseHelper(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so the helper itself never creates or
        // migrates nl3.
        super(context, DB_NAME, null, 1);
        this.myContext = context;
        DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    /**
     * checkDataBase copies before it checks, so dbExist is true whenever the copy and the open
     * both succeed. Only on failure does getWritableDatabase create the file through the helper.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
        } else {
            this.getWritableDatabase();

        }

    }

    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {

            // Copies on every call, overwriting the existing file and any rows inserted since.
            copyDataBase();

            String myPath = DB_PATH + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        } catch (SQLiteException e) {

        } catch (IOException e) {

            e.printStackTrace();
        }

        if (checkDB != null) {

            checkDB.close();

        }

        // False when the copy threw IOException or the open threw SQLiteException.
        return checkDB != null;
    }

    public NlModel[] getrecitors() {
        SQLiteDatabase db_con = this.getWritableDatabase();

        // This first query only logs table names; the result is built from the second query.
        String selectTableSQL = "SELECT name FROM sqlite_master WHERE type='table'";
        Cursor crs = db_con.rawQuery(selectTableSQL, null);

        if (crs.moveToFirst()) {
            while (!crs.isAfterLast()) {
                String tableName = crs.getString(0);
                Log.e("Table Name=> ", tableName);
                crs.moveToNext();
            }
        }
        crs.close();
        // One NlModel for each distinct pair of id and name.
        String selectSQL = "SELECT DISTINCT list_id as id,list_name as name FROM nl3";

        Cursor cr = db_con.rawQuery(selectSQL, null);
        int numberOfRows = cr.getCount();
        // The array is sized from getCount, so the do-while fills exactly that many slots. An
        // empty result gives a zero-length array, not null.
        data = new NlModel[numberOfRows];
        Log.e("rows returned", "" + numberOfRows);

        if (cr.moveToFirst()) {
            int i = 0;

            do {
                data[i] = new NlModel();
                data[i].setId((cr.getString(0)));
                data[i].setName(cr.getString(1));
                i++;

            } while (cr.moveToNext());
        }
        cr.close();
        return data;
    }

    /**
     * nauhakhwanid is matched against list_id. DISTINCT applies to name, year and count together.
     */
    public NlModel.Years[] getyears(String nauhakhwanid) {
        String selectSQL = "SELECT DISTINCT list_name as recitor,list_years_year as year,list_years_count as nauhacount from nl3" +
                " WHERE list_id = ?";

        SQLiteDatabase db_con = this.getWritableDatabase();
        // A null id becomes the text "null" through String.valueOf, so it matches no rows rather
        // than failing at bind.
        Cursor cr = db_con.rawQuery(selectSQL, new String[]{String.valueOf(nauhakhwanid)});
        int numberOfRows = cr.getCount();
        years = new NlModel.Years[numberOfRows];
        Log.e("rows", "" + numberOfRows);
        if (cr.moveToFirst()) {
            int i = 0;

            do {
                years[i] = new NlModel.Years();
                years[i].setName(cr.getString(0));
                years[i].setYear(cr.getString(1));
                years[i].setCount(cr.getString(2));
                i++;


            } while (cr.moveToNext());
        }
        cr.close();
        return years;
    }

    public NlModel.Titles[] gettitles(String nauhakhwanid, String year) {

        // list_years_year is an INT column, so SQLite converts a bound digit string to a number
        // before comparing, and the year text from Years matches.
        String selectSQL = "SELECT DISTINCT list_years_titles_title as title,list_years_titles_id as titleid from  nl3" +
                " WHERE list_id = ? and list_years_year = ?";


        Log.e("get titlte0", selectSQL);
        SQLiteDatabase db_con = this.getWritableDatabase();
        Cursor cr = db_con.rawQuery(selectSQL, new String[]{String.valueOf(nauhakhwanid), String.valueOf(year)});
        int numberOfRows = cr.getCount();
        titles = new NlModel.Titles[numberOfRows];
        if (cr.moveToFirst()) {
            int i = 0;

            do {
                titles[i] = new NlModel.Titles();
                // The columns are read in reverse of the select order: column 1 is the id and
                // column 0 is the title.
                titles[i].setId(cr.getString(1));
                titles[i].setTitle(cr.getString(0));
                i++;

            } while (cr.moveToNext());
        }
        cr.close();
        return titles;
    }

    /**
     * Returns one entry per distinct lyrics text for that title id, so duplicate rows collapse to
     * a single entry.
     */
    public NlModel.Nauha[] getnauha(String titleid) {
        String selectSQL = "SELECT DISTINCT list_years_titles_nauha_lyrics as lyrics from nl3" +
                " WHERE list_years_titles_id = ?";
        SQLiteDatabase db_con = this.getWritableDatabase();
        Cursor cr = db_con.rawQuery(selectSQL, new String[]{String.valueOf(titleid)});
        int numberOfRows = cr.getCount();
        nauha = new NlModel.Nauha[numberOfRows];
        if (cr.moveToFirst()) {
            int i = 0;

            do {
                nauha[i] = new NlModel.Nauha();

                nauha[i].setLyrics(cr.getString(0));


                i++;


            } while (cr.moveToNext());
        }
        cr.close();
        return nauha;
    }


    public NlModel.Titles[] getsearchlist() {
        // Titles with null lyrics are left out, so search lists only titles that have lyrics to
        // open. The column is aliased "lyrics" but holds the title.
        String selectSQL = "SELECT DISTINCT list_years_titles_title as lyrics, list_years_titles_id as id from nl3 where list_years_titles_nauha_lyrics notnull";
        SQLiteDatabase db_con = this.getWritableDatabase();
        Cursor cr = db_con.rawQuery(selectSQL, null);
        int numberOfRows = cr.getCount();
        titles = new NlModel.Titles[numberOfRows];
        if (cr.moveToFirst()) {
            int i = 0;

            do {
                titles[i] = new NlModel.Titles();
                titles[i].setId(cr.getString(1));
                titles[i].setTitle(cr.getString(0));
                i++;


            } while (cr.moveToNext());
        }
        cr.close();
        return titles;
    }

    /**
     * FileOutputStream truncates any existing file. try-with-resources closes both streams even
     * when a read or write throws, and the IOException then passes to checkDataBase.
     */
    private void copyDataBase() throws IOException {
        String outFileName = DB_PATH + DB_NAME;
        try (InputStream myInput = myContext.getAssets().open(DB_NAME);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
    }


    /**
     * Works on the separate connection from openDataBase, not the helper's. Once nl3 is dropped,
     * the get methods need insertFromFile to recreate it.
     */
    public void deletetable() {
        try {
            openDataBase();
        } catch (SQLException sqle) {
            sqle.printStackTrace();

        }
       myDataBase.execSQL("DROP TABLE `nl3`");
       if (null != myDataBase && myDataBase.inTransaction()) {
           myDataBase.endTransaction();
       }
        myDataBase.close();
        Log.e("db", "data deleted");
    }
    /**
     * Each line must be one INSERT with "VALUES (" and ");". For a line ending in VALUES (1,'x,
     * y',2); the prefix is kept and given 15 placeholders. The value text 1,'x, y',2 then splits
     * into 1, x, y and 2, with the quoted value keeping its comma. Returns the number of lines
     * read.
     */
    public int insertFromFile(Context context, int resourceId) throws IOException {
        int result = 0;

        try {
            openDataBase();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        InputStream insertsStream = context.getResources()
                .openRawResource(resourceId);
        insertsStream.available();

        BufferedReader insertReader = new BufferedReader(new InputStreamReader(
                insertsStream));

        double linecount = 0;
        // Iterate through lines (assuming each insert has its own line and
        // theres no other stuff)
        this.myDataBase.execSQL("CREATE TABLE IF NOT EXISTS nl3 (\n" +
                "    `list_id` INT,\n" +
                "    `list_name` VARCHAR(48) ,\n" +
                "    `list_years_year` INT,\n" +
                "    `list_years_count` INT,\n" +
                "    `list_years_name` VARCHAR(39) ,\n" +
                "    `list_years_titles_title` VARCHAR(64) ,\n" +
                "    `list_years_titles_id` INT,\n" +
                "    `list_years_titles_nauha_video` VARCHAR(502) ,\n" +
                "    `list_years_titles_nauha_year` INT,\n" +
                "    `list_years_titles_nauha_reciter` VARCHAR(39) ,\n" +
                "    `list_years_titles_nauha_audio` VARCHAR(150) ,\n" +
                "    `list_years_titles_nauha_type` VARCHAR(5) ,\n" +
                "    `list_years_titles_nauha_lyrics` MEDIUMTEXT ,\n" +
                "    `list_years_error` VARCHAR(14) ,\n" +
                "    `list_years_titles` INT\n" +
                ");");
        this.getWritableDatabase();
        try {
            // All lines share one transaction. They commit together only if the loop finishes. Any
            // exception, such as the ArrayIndexOutOfBoundsException from a line without "VALUES
            // (", ends the transaction in finally without success, and every insert rolls back.
            myDataBase.beginTransaction();
            while (insertReader.ready()) {
                String insertStmt = insertReader.readLine();
                String[] tempArray = insertStmt.split("VALUES \\(");
                String query = tempArray[0]
                        + "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
                String str = tempArray[1];
                tempArray = str.split("\\);");
                String allFields = tempArray[0];
                // Splits only at commas outside single quotes, so a quoted value keeps its commas.
                // Each value then loses its quotes.
                String[] singleFields = allFields.split(",(?=(?:[^']*'[^']*')*[^']*$)");
                String[] argsAr = new String[15];
                // Missing fields become empty strings through the catch; fields past the fifteenth
                // are ignored.
                for (int n = 0; n < 15; n++) {
                    try {
                        argsAr[n] = singleFields[n].replace("'", "");
                    } catch (Exception e) {
                        argsAr[n] = "";
                    }
                }
                // Every value is bound as a string. SQLite's column affinity stores numeric text
                // in the INT columns as numbers.
                SQLiteStatement stmt = myDataBase.compileStatement(query);
                stmt.bindString(1, argsAr[0]);
                stmt.bindString(2, argsAr[1]);
                stmt.bindString(3, argsAr[2]);
                stmt.bindString(4, argsAr[3]);
                stmt.bindString(5, argsAr[4]);
                stmt.bindString(6, argsAr[5]);
                stmt.bindString(7, argsAr[6]);
                stmt.bindString(8, argsAr[7]);
                stmt.bindString(9, argsAr[8]);
                stmt.bindString(10, argsAr[9]);
                stmt.bindString(11, argsAr[10]);
                stmt.bindString(12, argsAr[11]);
                stmt.bindString(13, argsAr[12]);
                stmt.bindString(14, argsAr[13]);
                stmt.bindString(15, argsAr[14]);
                stmt.executeInsert();
                stmt.clearBindings();
                stmt.close();

                percentinsert = Math.round((linecount / totallines) * 100);

                Log.e("insert", "" + percentinsert + "");


                linecount++;
            }
            myDataBase.setTransactionSuccessful();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } finally {
            if (null != myDataBase && myDataBase.inTransaction()) {
                myDataBase.endTransaction();
            }
        }


        insertReader.close();
        result = (int) linecount;
        // Closes only the direct connection; later get calls still use the helper's own
        // connection.
        myDataBase.close();
        return result;
    }

    /**
     * Opens the file directly, outside SQLiteOpenHelper. deletetable and insertFromFile use the
     * result through myDataBase.
     */
    public void openDataBase() throws SQLException {

        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);


    }

    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * A newly created file gets no nl3 table here; it needs the asset copy or insertFromFile.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
