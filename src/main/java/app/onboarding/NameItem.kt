package app.onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.gt.name.data.model.TextType

/** A row of texts_table: a suggestion template (with the nnnn placeholder) or a symbol. */
@Entity(tableName = "texts_table")
data class NameItem(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val content: String,
    @ColumnInfo(name = "content_after") val contentAfter: String?,
    @ColumnInfo(name = "type") val textType: TextType,
    @ColumnInfo(name = "is_unlocked") var isUnlocked: Boolean,
)
