/*
 * Sets up the Room database that holds the single table texts_table and hands out its one DAO.
 * createOpenHelper passes a RoomOpenHelper delegate to the configured SQLite helper factory. That
 * delegate creates or drops tables, checks the live table layout on open and forwards lifecycle
 * events to registered callbacks. onOpen stores the connection and starts the invalidation
 * tracker, which watches texts_table. clearAllTables empties that table, and dao returns one
 * TextDaoImpl created on first use.
 */
package com.gt.name.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first dao() call and reused afterwards, so every caller shares one TextDaoImpl
     * bound to this database.
     */
    private val _textDao: Lazy<TextDaoImpl> = lazy {
        TextDaoImpl(this)
    }

    override fun clearAllTables() {
        // Throws when called on the main thread, since the delete and vacuum below can block.
        assertNotMainThread()
        val _db = openHelper.writableDatabase
        try {
            beginTransaction()
            _db.execSQL("DELETE FROM `texts_table`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The checkpoint moves write-ahead log pages into the main file, and VACUUM is skipped
            // while an outer transaction is still open, because SQLite refuses to vacuum inside
            // one; together they shrink the file after the delete.
            _db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM")
            }
        }
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps stay empty because no FTS shadow tables or views exist, so texts_table is the
        // only table whose writes notify observers.
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, MutableSet<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "texts_table"
        )
    }

    override fun createOpenHelper(configuration: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val _openCallback: RoomOpenHelper = RoomOpenHelper(configuration, object :
            RoomOpenHelper.Delegate(2) {
            override fun createAllTables(connection: SupportSQLiteDatabase) {
                connection.execSQL("CREATE TABLE IF NOT EXISTS `texts_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `content_after` TEXT, `type` TEXT NOT NULL, `is_unlocked` INTEGER NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 keeps the schema identity hash; on later opens the helper compares it
                // with the first hash passed below and rejects a file whose schema differs.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '54e43161329bc2c1ee4ce3deb6c7f930')")
            }

            override fun dropAllTables(connection: SupportSQLiteDatabase) {
                connection.execSQL("DROP TABLE IF EXISTS `texts_table`")
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) {
                        callback.onDestructiveMigration(connection)
                    }
                }
            }

            override fun onCreate(connection: SupportSQLiteDatabase) {
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) {
                        callback.onCreate(connection)
                    }
                }
            }

            override fun onOpen(connection: SupportSQLiteDatabase) {
                // The connection is saved before the tracker starts, because the tracker sets up
                // change tracking on this same connection.
                mDatabase = connection
                internalInitInvalidationTracker(connection)
                val callbacks = mCallbacks
                if (callbacks != null) {
                    for (callback in callbacks) {
                        callback.onOpen(connection)
                    }
                }
            }

            override fun onPreMigrate(connection: SupportSQLiteDatabase) {
                // Removes any FTS sync triggers before migration steps change tables;
                // onPostMigrate adds none back, as no FTS tables are declared.
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SupportSQLiteDatabase) {
            }

            override fun onValidateSchema(connection: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                val _columnsTextsTable: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Arguments are name, type affinity, not-null flag and primary key position: id is
                // position 1, the only key column, every other column has 0, and null means no
                // declared default.
                _columnsTextsTable.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTextsTable.put("content", TableInfo.Column("content", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTextsTable.put("content_after", TableInfo.Column("content_after", "TEXT",
                        false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTextsTable.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
                        TableInfo.CREATED_FROM_ENTITY))
                _columnsTextsTable.put("is_unlocked", TableInfo.Column("is_unlocked", "INTEGER",
                        true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTextsTable: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesTextsTable: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoTextsTable: TableInfo = TableInfo("texts_table", _columnsTextsTable,
                        _foreignKeysTextsTable, _indicesTextsTable)
                // Reads the live layout from the open file, so any change to the CREATE statement
                // must be mirrored in these expected columns or validation fails.
                val _existingTextsTable: TableInfo = TableInfo.read(connection, "texts_table")
                if (!_infoTextsTable.equals(_existingTextsTable)) {
                    // A mismatch reports failure with both layouts in the message, naming the
                    // entity TextItem.
                    return RoomOpenHelper.ValidationResult(false,
                        "texts_table(com.gt.name.data.model.TextItem).\n Expected:\n" + _infoTextsTable +
                            "\n Found:\n" + _existingTextsTable)
                }
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "54e43161329bc2c1ee4ce3deb6c7f930", "010606e057d1d99d493113b8bf98cda2")
        // The two false flags keep the file in the normal database directory and forbid deleting
        // it to recover from corruption.
        val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(
            configuration.context,
            configuration.name,
            _openCallback,
            false,
            false
        )
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig)
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
        _typeConvertersMap.put(TextDao::class.java, emptyList())
        return _typeConvertersMap
    }

    /**
     * This set and the list below stay empty, as no automatic migrations are declared.
     */
    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun dao(): TextDao = _textDao.value
}
