/*
 * Room migration from schema version 1 to 2 that creates the device_card_trait table, with at most
 * one row per deviceId and path pair.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DeviceCardTraitMigration extends Migration {

  public DeviceCardTraitMigration() {
    super(1, 2);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // IF NOT EXISTS makes this a no-op when the table is already present, so the upgrade does not
    // fail on it.
    db.execSQL("CREATE TABLE IF NOT EXISTS `device_card_trait` (`deviceId` TEXT NOT NULL, `parentDId` TEXT, `deviceModel` TEXT, `path` TEXT NOT NULL, `traitId` INTEGER, `traitCode` TEXT, `modelType` INTEGER NOT NULL, `defaultValue` TEXT, `minValue` REAL NOT NULL, `maxValue` REAL NOT NULL, `step` REAL NOT NULL, `propertyId` TEXT, `unit` TEXT, `enums` TEXT, `value` TEXT, `traitTime` INTEGER NOT NULL, `functionId` INTEGER NOT NULL, `functionCode` TEXT, `endPointId` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `path`))");
  }

}
