package com.gt.name.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.onboarding.NameItem

/**
 * The names database: one table, texts_table, opened from the bundled asset (AppComponent).
 * AppDatabase_Impl is the Room implementation Room.databaseBuilder finds by name.
 */
@Database(entities = [NameItem::class], version = 2)
@TypeConverters(TextTypeConverter::class)
abstract class AppDatabase : RoomDatabase() {
    /**
     * Room supplies the body of this method in AppDatabase_Impl.
     */
    abstract fun dao(): TextDao

    companion object {
        /**
         * Volatile, so an instance written by one thread is seen by other threads at once.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null
    }
}
