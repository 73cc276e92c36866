package com.drabevan.module.account.model.db;

import androidx.room.RoomDatabase;

/**
 * The account database: one table, user_info, with the signed-in user (version 1).
 */
public abstract class AccountRoomDB extends RoomDatabase {

    public abstract AccountDao userDao();
}
