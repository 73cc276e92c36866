package dao;

import androidx.room.RoomDatabase;

import com.drabevan.module.account.model.db.AccountDao;

/**
 * The account DAO over its database, as Room generates it for a DAO without queries.
 */
public final class AccountDaoImpl implements AccountDao {
    private final RoomDatabase __db;

    public AccountDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
