/*
 * SQLiteOpenHelper for the file nox_sdk.db at schema version 1. onCreate builds the history table
 * on first open; onUpgrade drops the old table and rebuilds it, so stored rows are lost.
 */
package com.telvovex.sdk.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The SDK's local database. Its "history" table keeps a player's coin deals as the server sent
 * them, serverId being the server's id of the deal.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    private static final String NAME = "nox_sdk.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // UNIQUE (uid, serverId) allows one row per deal and player, so saving the same deal twice
        // hits the constraint, and the insert's conflict rule decides what happens.
        db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, serverId INTEGER, uid TEXT,"
                + " changeCoin INTEGER, orderId TEXT, dealType INTEGER, note TEXT, appId TEXT, createTime INTEGER,"
                + " rechargeMoney INTEGER, appName TEXT, rechargeType INTEGER, rechargeTypeName TEXT,"
                + " UNIQUE (uid, serverId))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS history");
        onCreate(db);
    }
}
