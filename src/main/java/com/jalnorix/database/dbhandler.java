/*
 * Opens the app's SQLite file and, when the file is first created, builds its sixteen tables in
 * one pass. The screens and the sync fill and read these tables, whose column names follow the
 * fields of the service's JSON. The static convertToJsonFormat is a separate helper that wraps a
 * bare JSON array so it can be parsed as an object.
 */
package com.jalnorix.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local store, studdb2.db: the tables that the sync and the screens fill and read, with
 * the column names of the service's JSON fields.
 */
public class dbhandler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "studdb2.db";
    /**
     * SQLiteOpenHelper runs onCreate only for a file with no stored version, so edits to TABLES
     * reach only newly created databases; a higher number here calls onUpgrade instead.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Nearly every column is TEXT, dates and marks included, so values keep the string form they
     * arrive in; only remarkmst and leaves get an autoincrement id.
     */
    private static final String[] TABLES = {
            "CREATE TABLE MenuMst(MID TEXT, AndroidFile TEXT, MobileType TEXT, IconPath TEXT, ModuleName TEXT, MenuType TEXT, WebFile TEXT, ScreenType TEXT, EModuleName TEXT, Enocdedimage TEXT)",
            "CREATE TABLE studattendence(AttendanceDate TEXT, Flag TEXT)",
            "CREATE TABLE downloads(ID TEXT, Title TEXT, ClassId TEXT, FileName TEXT, Ext TEXT)",
            "CREATE TABLE noticeboard(Id TEXT, ShortDescription TEXT, LongDescription TEXT, Date TEXT, IsShown TEXT)",
            "CREATE TABLE remarkmst(id INTEGER PRIMARY KEY AUTOINCREMENT, Date TEXT, FacultyID TEXT, Remark TEXT)",
            "CREATE TABLE ParentingLink(link TEXT, title TEXT, classid TEXT)",
            "CREATE TABLE busmst(BusCode TEXT, BusName TEXT, DriverName TEXT, VehicleNo TEXT, BusIncharge TEXT, InchargeMobile TEXT, MobileNo TEXT)",
            "CREATE TABLE time_tb_mst(DeptId TEXT, Time TEXT, Day TEXT, Subject TEXT)",
            "CREATE TABLE submaster(subid TEXT, subname TEXT)",
            "CREATE TABLE testmaster(TrsrNo TEXT, Dt TEXT, TestName TEXT, TotMks TEXT, PassingMks TEXT, DesigId TEXT, SubId TEXT)",
            "CREATE TABLE testdetail(TestId TEXT, StudId TEXT, StudName TEXT, SubId TEXT, Marks TEXT, Percentage TEXT, HighestMks TEXT, DeptId TEXT)",
            "CREATE TABLE leaves(id INTEGER PRIMARY KEY AUTOINCREMENT, FromDt TEXT, ToDt TEXT, Type TEXT, Description TEXT, Status TEXT)",
            "CREATE TABLE GyanCapsule(ID INTEGER, Name TEXT, Path TEXT)",
            "CREATE TABLE testsolution(ID TEXT, FileName TEXT, FilePath TEXT, Subject TEXT, Test TEXT)",
            "CREATE TABLE TopperMst(Id TEXT, Name TEXT, Descr TEXT, Image TEXT)",
            "CREATE TABLE classtopper(TopperName TEXT, Path TEXT, rank TEXT)"
    };

    public dbhandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The statements run in array order inside the transaction that SQLiteOpenHelper opens for
        // onCreate, so if one fails, none of the tables remain.
        for (String table : TABLES) {
            db.execSQL(table);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // wraps a raw JSON array in an object under the "data" key
    public static String convertToJsonFormat(String json_data) {
        // The input goes in unchanged, so it must already be a JSON value; for example, [1,2]
        // becomes {"data":[1,2]}.
        return "{\"data\":" + json_data + "}";
    }
}
