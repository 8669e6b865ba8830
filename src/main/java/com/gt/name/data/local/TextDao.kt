package com.gt.name.data.local

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import app.onboarding.NameItem
import com.gt.name.data.model.TextType
import kotlinx.coroutines.flow.Flow

@Dao
interface TextDao {

    /**
     * All three queries match rows on the type column, so a null type binds NULL and, under SQL
     * equality, matches no rows.
     */
    @Query("SELECT * FROM texts_table WHERE type = :textType")
    suspend fun loadTextsByType(textType: TextType): List<NameItem>

    /**
     * The same query as loadTextsByType, but it emits again after each change to texts_table.
     */
    @Query("SELECT * FROM texts_table WHERE type = :textType")
    fun observeTextsByType(textType: TextType): Flow<List<NameItem>>

    /**
     * The same query and result as loadTextsByType.
     */
    @Query("SELECT * FROM texts_table WHERE type = :textType")
    suspend fun getTextsByType(textType: TextType): List<NameItem>

    /**
     * Rows are matched by primary key id; items whose id is not in the table are left as they are,
     * without an error.
     */
    @Update
    suspend fun updateTexts(vararg texts: NameItem)

    /**
     * An id with no row changes nothing and raises no error. The value 1 matches the unlocked
     * encoding the DAO writes.
     */
    @Query("UPDATE texts_table SET is_unlocked = 1 WHERE id = :id")
    suspend fun unlockText(id: Long)
}
