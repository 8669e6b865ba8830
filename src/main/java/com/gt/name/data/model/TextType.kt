/*
 * Two kinds of text: a symbol with a path, or a suggestion.
 */
package com.gt.name.data.model

sealed class TextType {
    data class Symbol(val path: String) : TextType()
    object Suggestion : TextType()
}
