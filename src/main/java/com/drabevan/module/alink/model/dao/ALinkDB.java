/*
 * Declares the Room database for this module: four entity tables at schema version 3, automatic
 * migrations from 1 to 2 and from 2 to 3, and two type converters registered for every DAO. The
 * schema is exported so those migrations have the earlier versions to compare against. Callers
 * reach the tables only through the four abstract DAO accessors, which ALinkDB_Impl implements.
 */
package com.drabevan.module.alink.model.dao;

import androidx.room.AutoMigration;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.drabevan.module.alink.model.dao.typeconverter.ListStringConverter;
import com.drabevan.module.alink.model.dao.typeconverter.ListTraitEnumConverter;
import com.drabevan.module.alink.model.entitis.Trait;
import com.drabevan.module.alink.model.entitis.TraitLogEntity;

import org.jetbrains.annotations.NotNull;

@Database(
        version = 3,
        entities = {
                MelnovikQiaoLinkDBEntity.class,
                LanguageDaoEntity.class,
                Trait.class,
                TraitLogEntity.class
        },
        autoMigrations = {
                @AutoMigration(from = 1, to = 2),
                @AutoMigration(from = 2, to = 3),
        },
        exportSchema = true
)
@TypeConverters({ListStringConverter.class, ListTraitEnumConverter.class})
public abstract class ALinkDB extends RoomDatabase {
    @NotNull
    public abstract HomeQiaoLinkDao homeQLinkDao();
    @NotNull
    public abstract QLinkLanguageDao homeLanguageDao();
    @NotNull
    public abstract DeviceTraitDao deviceTraitDao();
    @NotNull
    public abstract DeviceTraitLogDao deviceTraitLogDao();
}
