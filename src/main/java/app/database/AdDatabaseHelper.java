/*
 * Keeps a local SQLite database named "addata" at schema version 2, holding one table, adview,
 * with 50 TEXT columns. onCreate builds the table when the database is first created. insertAd
 * appends one row with all 50 values in column order. onUpgrade drops and rebuilds the table when
 * the stored version is older. A change to the column list has to be made in onCreate, onUpgrade
 * and insertAd together, and the version raised so existing databases are rebuilt.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Version 2 makes SQLiteOpenHelper call onUpgrade for databases created at a lower version.
     * The null cursor factory selects the default cursors.
     */
    public AdDatabaseHelper(Context context) {
        super(context, "addata", null, 2);
    }



    @Override
    public void onCreate(SQLiteDatabase db) {

        // There is no key or constraint, so each insert adds a new row and identical rows are
        // allowed. Every column is TEXT, so numbers and flags are stored as text.
        String CREATE_PRODUCTS_TABLE = "create table adview (admob_banner TEXT," +
                "admob_inter TEXT," +
                "admob_banner1 TEXT," +
                "admob_inter1 TEXT," +
                "admob_intervid TEXT," +
                "admob_native TEXT," +
                "admob_reward TEXT," +

                "fb_banner TEXT," +
                "fb_inter TEXT," +
                "fb_banner1 TEXT," +
                "fb_inter1 TEXT," +
                "fb_reward TEXT," +
                "fb_native TEXT," +
                "fb_nativebanner TEXT," +


                "web_link TEXT," +
                "startapp TEXT," +
                "isupdate TEXT," +
                "console TEXT," +
                "loadersec TEXT," +


                "admob_inter2 TEXT," +
                "admob_inter3 TEXT," +
                "admob_inter4 TEXT," +
                "admob_banner2 TEXT," +
                "admob_banner3 TEXT," +
                "admob_banner4 TEXT," +
                "admob_native1 TEXT," +
                "admob_native2 TEXT," +
                "admob_native3 TEXT," +
                "admob_native4 TEXT," +
                "fb_inter2 TEXT," +
                "fb_inter3 TEXT," +
                "fb_inter4 TEXT," +
                "fb_banner2 TEXT," +
                "fb_banner3 TEXT," +
                "fb_banner4 TEXT," +
                "fb_native1 TEXT," +
                "fb_native2 TEXT," +
                "fb_native3 TEXT," +
                "fb_native4 TEXT," +


                "admob_count TEXT," +
                "fb_count TEXT," +
                "show_ads TEXT," +

                "admob_open TEXT," +

                "admob_intervid1 TEXT," +
                "admob_reward1 TEXT, " +



                "fb_intervid1 TEXT," +


                "fb_nativebanner1 TEXT," +
                "fb_reward1 TEXT," +


                "link TEXT," +
                "link1 TEXT" +
                ") ";
        // Runs only when the database file is first created, inside the helper's first call that
        // opens the database.
        db.execSQL(CREATE_PRODUCTS_TABLE);

    }

    /**
     * Takes the 50 values in the exact order of the table's columns, because the insert statement
     * names no columns.
     */
    public void insertAd(String admob_banner, String admob_inter, String admob_banner1, String admob_inter1, String admob_intervid, String admob_native, String admob_reward, String fb_banner, String fb_inter, String fb_banner1, String fb_inter1, String fb_reward, String fb_native, String fb_nativebanner, String web_link, String startapp, String isupdate, String console, String loadersec,
                         String admob_inter2, String admob_inter3, String admob_inter4, String admob_banner2, String admob_banner3, String admob_banner4, String admob_native1, String admob_native2, String admob_native3, String admob_native4, String fb_inter2, String fb_inter3, String fb_inter4, String fb_banner2, String fb_banner3, String fb_banner4, String fb_native1, String fb_native2, String fb_native3, String fb_native4, String admob_count, String fb_count, String show_ads, String admob_open, String admob_intervid1, String admob_reward1, String fb_intervid1, String fb_nativebanner1, String fb_reward1,String link, String link1) {
        // Five groups of ten placeholders give 50 bind slots, one per column. If the count does
        // not match the table's columns, SQLite rejects the statement and execSQL throws.
        String uu = "insert into adview values(?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?,"
                + "?,?,?,?,?,?,?,?,?,?)";

        // getWritableDatabase below opens the database and runs onCreate or onUpgrade first if
        // needed. Because the values are bound, quotes inside them cannot change the SQL.
        Log.d("Quryy",uu);
        // Null values are stored as the text "null"
        this.getWritableDatabase().execSQL(uu, new Object[]{
                String.valueOf(admob_banner), String.valueOf(admob_inter), String.valueOf(admob_banner1), String.valueOf(admob_inter1),
                String.valueOf(admob_intervid), String.valueOf(admob_native), String.valueOf(admob_reward), String.valueOf(fb_banner),
                String.valueOf(fb_inter), String.valueOf(fb_banner1), String.valueOf(fb_inter1), String.valueOf(fb_reward),
                String.valueOf(fb_native), String.valueOf(fb_nativebanner), String.valueOf(web_link), String.valueOf(startapp),
                String.valueOf(isupdate), String.valueOf(console), String.valueOf(loadersec),
                String.valueOf(admob_inter2), String.valueOf(admob_inter3), String.valueOf(admob_inter4),
                String.valueOf(admob_banner2), String.valueOf(admob_banner3), String.valueOf(admob_banner4),
                String.valueOf(admob_native1), String.valueOf(admob_native2), String.valueOf(admob_native3), String.valueOf(admob_native4),
                String.valueOf(fb_inter2), String.valueOf(fb_inter3), String.valueOf(fb_inter4),
                String.valueOf(fb_banner2), String.valueOf(fb_banner3), String.valueOf(fb_banner4),
                String.valueOf(fb_native1), String.valueOf(fb_native2), String.valueOf(fb_native3), String.valueOf(fb_native4),
                String.valueOf(admob_count), String.valueOf(fb_count), String.valueOf(show_ads), String.valueOf(admob_open),
                String.valueOf(admob_intervid1), String.valueOf(admob_reward1), String.valueOf(fb_intervid1),
                String.valueOf(fb_nativebanner1), String.valueOf(fb_reward1), String.valueOf(link), String.valueOf(link1)
        });
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // SQLiteOpenHelper calls onUpgrade only when the stored version is below the new one, so
        // this test holds whenever the method runs. Dropping the table discards every stored row.
        if(oldVersion < newVersion){
            db.execSQL("drop table adview");

            // Must list the same columns in the same order as onCreate. Otherwise insertAd's
            // positional values land in the wrong columns after an upgrade.
            String CREATE_PRODUCTS_TABLE = "create table adview (admob_banner TEXT," +
                    "admob_inter TEXT," +
                    "admob_banner1 TEXT," +
                    "admob_inter1 TEXT," +
                    "admob_intervid TEXT," +
                    "admob_native TEXT," +
                    "admob_reward TEXT," +
                    "fb_banner TEXT," +
                    "fb_inter TEXT," +
                    "fb_banner1 TEXT," +
                    "fb_inter1 TEXT," +
                    "fb_reward TEXT," +
                    "fb_native TEXT," +
                    "fb_nativebanner TEXT," +
                    "web_link TEXT," +
                    "startapp TEXT," +
                    "isupdate TEXT," +
                    "console TEXT," +
                    "loadersec TEXT," +

                    "admob_inter2 TEXT," +
                    "admob_inter3 TEXT," +
                    "admob_inter4 TEXT," +
                    "admob_banner2 TEXT," +
                    "admob_banner3 TEXT," +
                    "admob_banner4 TEXT," +
                    "admob_native1 TEXT," +
                    "admob_native2 TEXT," +
                    "admob_native3 TEXT," +
                    "admob_native4 TEXT," +
                    "fb_inter2 TEXT," +
                    "fb_inter3 TEXT," +
                    "fb_inter4 TEXT," +
                    "fb_banner2 TEXT," +
                    "fb_banner3 TEXT," +
                    "fb_banner4 TEXT," +
                    "fb_native1 TEXT," +
                    "fb_native2 TEXT," +
                    "fb_native3 TEXT," +
                    "fb_native4 TEXT," +

                    "admob_count TEXT," +
                    "fb_count TEXT," +
                    "show_ads TEXT," +

                    "admob_open TEXT," +

                    "admob_intervid1 TEXT," +
                    "admob_reward1 TEXT, " +



                    "fb_intervid1 TEXT," +


                    "fb_nativebanner1 TEXT," +
                    "fb_reward1 TEXT," +


                    "link TEXT," +
                    "link1 TEXT" +
                    ")";
            // After this the table matches a fresh install but holds no rows until insertAd is
            // called again.
            db.execSQL(CREATE_PRODUCTS_TABLE);
        }


    }

}
