package com.gt.name.data.local

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigrations {
    /** Version 2 added the lock flag; rows of version 1 start locked. */
    val MIGRATION = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // The NOT NULL column needs a default for existing rows. 0 is the locked value the DAO
            // writes.
            db.execSQL("ALTER TABLE texts_table ADD COLUMN is_unlocked INTEGER NOT NULL DEFAULT 0")
        }
    }
}
