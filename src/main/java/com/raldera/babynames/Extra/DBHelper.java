/*
 * Keeps favourite names in one SQLite table through SQLiteOpenHelper. The framework runs onCreate
 * the first time a database is requested. After that, the add, check, remove and list methods each
 * open the database on demand. All columns are TEXT with no key or unique constraint, so the table
 * stores repeated names unless callers check isNameExistsInFavourite before adding. Only the name,
 * gender and id columns are ever written or read here.
 */
package com.raldera.babynames.Extra;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.raldera.babynames.Model.RowName;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "postsDatabase";
    /**
     * onUpgrade is empty, so raising this number does not change an existing table.
     */
    private static final int DATABASE_VERSION = 1;

    // table (favourite)
    private String TBL_FAVOURITE = "newnamefav";
    private String TF_NAME = "namef";
    private String TF_GENDER = "genderf";
    private String TF_ID = "idf";
    private String TF_TYPE = "typeF";
    private String TF_FIRSTNAME = "firstNameF";
    private String TF_SECONDNAME = "secondNameF";


    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // With the field values, the statement is CREATE TABLE newnamefav(namef TEXT, genderf
        // TEXT, idf TEXT, typeF TEXT, firstNameF TEXT, secondNameF TEXT).
        String CREATE_TBL_FAVOURITE = "CREATE TABLE " + TBL_FAVOURITE + "(" + TF_NAME + " TEXT," + TF_GENDER + " TEXT ,"
                + TF_ID + " TEXT ,"+ TF_TYPE +" TEXT," + TF_FIRSTNAME + " TEXT ," + TF_SECONDNAME + " TEXT" + ")";
        db.execSQL(CREATE_TBL_FAVOURITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean addFavourite(String fav, String gender, String id) {
        SQLiteDatabase db_con = this.getWritableDatabase();
        ContentValues cValues = new ContentValues();
        cValues.put(TF_NAME, fav);
        cValues.put(TF_GENDER, gender);
        cValues.put(TF_ID, id);

        // insert returns the new row id, or -1 on failure, so a positive count means the row was
        // stored. The type and name-part columns stay null.
        long nrows = db_con.insert(TBL_FAVOURITE, null, cValues);
        db_con.close();
        return nrows > 0;
    }
    public boolean isNameExistsInFavourite(String fav) {
        SQLiteDatabase db_con = getReadableDatabase();
        // Matches the exact stored name with SQLite's default case-sensitive TEXT comparison. The
        // count is taken before the cursor is closed.
        Cursor cursor = db_con.query(TBL_FAVOURITE, new String[]{TF_NAME}, TF_NAME + "=?", new String[]{fav}, null, null, null, null);
        int nRows = cursor.getCount();
        cursor.close();
        return nRows > 0;
    }
    public void removeFavourite(@Nullable String name) {
        SQLiteDatabase db_con = this.getWritableDatabase();
        // A null name deletes every favourite, and a non-null name deletes all rows with that
        // name, duplicates included.
        if (name != null)
            db_con.delete(TBL_FAVOURITE, TF_NAME + "=?", new String[]{name});
        else db_con.delete(TBL_FAVOURITE, null, null);
    }
    public ArrayList<RowName> getFavourite() {
        ArrayList<RowName> listFav = new ArrayList<>();
        String selectQuery = "SELECT * FROM " + TBL_FAVOURITE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.getCount() > 0 ) {
            while (cursor.moveToNext()) {
                // Columns are looked up by name, so the column order in the CREATE statement does
                // not matter here.
                String name = cursor.getString(cursor.getColumnIndex(TF_NAME));
                String gender = cursor.getString(cursor.getColumnIndex(TF_GENDER));
                String id = cursor.getString(cursor.getColumnIndex(TF_ID));
                // The RowName constructor takes id first, then name, then gender, which is not the
                // column order.
                RowName row = new RowName(id, name, gender);

                listFav.add(row);

            }
        }
        cursor.close();
        return listFav;
    }



}
