/*
 * Opens one SQLite file with three tables and offers static insert, query, update and delete
 * methods over them. Every static method reaches the database through the single instance that
 * getInstance stores, so getInstance must run first. Queries return rows in _id order as bean
 * lists, reading columns by position in table order.
 */
package com.dalbelix.wechat_creater.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dalbelix.wechat_creater.bean.MsgAloneBean;
import com.dalbelix.wechat_creater.bean.MsgGroupBean;
import com.dalbelix.wechat_creater.bean.ShopUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The local database: persons, single-chat messages and group-chat messages.
 */
public class SQLdaoManager extends SQLiteOpenHelper {

    /**
     * Stays null until getInstance is called; db() then reads it.
     */
    private static SQLdaoManager instance;
    private final Context context;

    private SQLdaoManager(Context context) {
        super(context, "wechat_creater.db", null, 1);
        this.context = context;
    }

    public static SQLdaoManager getInstance(Context context) {
        // The stored context is already the application context, so in one process this builds the
        // helper only on the first call.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SQLdaoManager(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The queries below read columns by index (0, 1, 2 and so on), so these column orders must
        // stay as they are.
        db.execSQL("CREATE TABLE shop_user (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, image TEXT)");
        db.execSQL("CREATE TABLE msg_alone (_id INTEGER PRIMARY KEY AUTOINCREMENT, num INTEGER, mold TEXT, text TEXT)");
        db.execSQL("CREATE TABLE msg_group (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, mold TEXT, text TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static SQLiteDatabase db() {
        // Opens the file on first use and runs onCreate when the file is new.
        return instance.getWritableDatabase();
    }

    private static long insert(String table, ContentValues values) {
        // Returns the new row's _id, or -1 when SQLite rejects the insert.
        return db().insert(table, null, values);
    }

    private static void delete(String table, Long id) {
        // The id is passed as text; a null id becomes "null" and matches no row.
        db().delete(table, "_id = ?", new String[]{String.valueOf(id)});
    }

    public static long insertShopUser(String name, String image) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image", image);
        return insert("shop_user", values);
    }

    public static List<ShopUserBean> queryAllShopUser() {
        List<ShopUserBean> list = new ArrayList<>();
        // The null projection selects columns in table order, for example _id, name, image;
        // try-with-resources closes the cursor even if building a bean throws.
        try (Cursor c = db().query("shop_user", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new ShopUserBean(c.getLong(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    public static ShopUserBean queryShopUserById(Long id) {
        try (Cursor c = db().query("shop_user", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null)) {
            // An empty cursor means no row has that id, and null is returned.
            return c.moveToFirst() ? new ShopUserBean(c.getLong(0), c.getString(1), c.getString(2)) : null;
        }
    }

    public static void updateShopUserImage(Long id, String image) {
        ContentValues values = new ContentValues();
        values.put("image", image);
        // Updates only the image column; an unknown id changes nothing.
        db().update("shop_user", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    public static void deleteShopUser(Long id) {
        delete("shop_user", id);
    }

    public static long insertMsgAlone(int num, String mold, String text) {
        ContentValues values = new ContentValues();
        values.put("num", num);
        values.put("mold", mold);
        values.put("text", text);
        return insert("msg_alone", values);
    }

    public static List<MsgAloneBean> queryAllMsgAlone() {
        List<MsgAloneBean> list = new ArrayList<>();
        try (Cursor c = db().query("msg_alone", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new MsgAloneBean(c.getLong(0), c.getInt(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }

    public static void deleteMsgAlone(Long id) {
        delete("msg_alone", id);
    }

    public static long insertMsgGroup(Long uid, String mold, String text) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("mold", mold);
        values.put("text", text);
        return insert("msg_group", values);
    }

    public static List<MsgGroupBean> queryAllMsgGroup() {
        List<MsgGroupBean> list = new ArrayList<>();
        try (Cursor c = db().query("msg_group", null, null, null, null, null, "_id")) {
            while (c.moveToNext()) {
                list.add(new MsgGroupBean(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3)));
            }
        }
        return list;
    }

    public static void deleteMsgGroup(Long id) {
        delete("msg_group", id);
    }

    /**
     * Clears the three tables one after another without a transaction. Because the key columns use
     * AUTOINCREMENT, new ids keep rising and earlier ids are not reused.
     */
    public static void deleteAllData() {
        db().delete("shop_user", null, null);
        db().delete("msg_alone", null, null);
        db().delete("msg_group", null, null);
    }
}
