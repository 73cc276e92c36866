/*
 * Room migration from schema version 2 to 3. It adds logs and src columns to device_card_trait,
 * then creates device_card_trait_log with the same trait columns plus those two, keyed by device,
 * path and trait time and indexed on traitTime.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DeviceCardTraitLogMigration extends Migration {

  public DeviceCardTraitLogMigration() {
    // Room runs this only when it opens a database that is at version 2.
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // NOT NULL columns added to a table that already has rows need a default, so existing rows get
    // 0 and an empty string.
    db.execSQL("ALTER TABLE `device_card_trait` ADD COLUMN `logs` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `device_card_trait` ADD COLUMN `src` TEXT NOT NULL DEFAULT ''");
    // Putting traitTime in the primary key lets one device and path keep many rows, one per time.
    db.execSQL("CREATE TABLE IF NOT EXISTS `device_card_trait_log` (`deviceId` TEXT NOT NULL, `parentDId` TEXT, `deviceModel` TEXT, `path` TEXT NOT NULL, `traitId` INTEGER, `modelType` INTEGER NOT NULL, `defaultValue` TEXT, `minValue` REAL NOT NULL, `maxValue` REAL NOT NULL, `logs` INTEGER NOT NULL DEFAULT 0, `src` TEXT NOT NULL DEFAULT '', `propertyId` TEXT, `unit` TEXT, `enums` TEXT, `traitTime` INTEGER NOT NULL, `traitCode` TEXT, `step` REAL NOT NULL, `value` TEXT, `functionId` INTEGER NOT NULL, `functionCode` TEXT, `endPointId` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `path`, `traitTime`))");
    db.execSQL("CREATE INDEX IF NOT EXISTS `index_device_card_trait_log_traitTime` ON `device_card_trait_log` (`traitTime`)");
  }

}
