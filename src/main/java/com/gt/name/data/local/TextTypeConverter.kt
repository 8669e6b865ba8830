package com.gt.name.data.local

import androidx.room.TypeConverter
import com.gt.name.data.model.TextType

/** The type column holds "suggestion" for a suggestion template and the category path for a symbol. */
class TextTypeConverter {
    @TypeConverter
    fun fromTextType(type: TextType): String = when (type) {
        TextType.Suggestion -> "suggestion"
        is TextType.Symbol -> type.path
    }

    /**
     * Every value except the exact string "suggestion" reads back as a Symbol whose path is that
     * value.
     */
    @TypeConverter
    fun toTextType(value: String): TextType =
        if (value == "suggestion") TextType.Suggestion else TextType.Symbol(value)
}
