package com.drabevan.module.account.model.db;

import androidx.room.Dao;

/**
 * Access to the user_info table.
 */
@Dao
public interface AccountDao {
}
