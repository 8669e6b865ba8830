package app.text2;

import app.names.repository.TextUpdateContinuation;

import app.onboarding.NameItem;

import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Update;

import com.gt.name.data.model.TextType;

import java.util.List;

import app.coroutines.Continuation;

import app.flow.TextFlow;

@Dao
public interface TextDao {

    /**
     * All three queries match rows on the type column, so a null type binds NULL and, under SQL
     * equality, matches no rows.
     */
    @Query("SELECT * FROM texts_table WHERE type = :textType")
    Object loadTextsByType(TextType textType, Continuation<? super List<NameItem>> continuation);

    @Query("SELECT * FROM texts_table WHERE type = :textType")
    TextFlow<List<NameItem>> observeTextsByType(TextType textType);

    @Query("SELECT * FROM texts_table WHERE type = :textType")
    Object getTextsByType(TextType textType, Continuation<? super List<NameItem>> continuation);

    /**
     * Rows are matched by primary key id; items whose id is not in the table are left as they are,
     * without an error.
     */
    @Update
    Object updateTexts(NameItem[] texts, TextUpdateContinuation continuation);
}
