package com.gt.name.data.local;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UnlockTextStatement extends SharedSQLiteStatement {
    /**
     * Creates an SQLite prepared statement.
     *
     * @param database The database to create the statement in.
     */
    public UnlockTextStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The single argument is the row id; a missing id changes nothing.
        return "UPDATE texts_table SET is_unlocked = 1 WHERE id = ?";
    }
}
