package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.NameViewHolder
import com.gt.name.databinding.ItemSuggestionBinding
import com.gt.name.ui.widget.item.NameLayoutItem

/**
 * A list of NameLayoutItem rows. The item callbacks are read when a row fires them, so they may be
 * set after the adapter is built.
 */
abstract class BaseListAdapter<T : Any>(config: DiffUtil.ItemCallback<T>) : ListAdapter<T, NameViewHolder<T>>(config) {
    /**
     * The defaults do nothing, so a row event with no callback set is dropped.
     */
    var onClickItem: (T) -> Unit = {}
    var onDeleteItem: (T) -> Unit = {}
    var onRenameItem: (T) -> Unit = {}
    var onUnlockItem: (T) -> Unit = {}

    /**
     * Each lambda reads the property when it is called, not when the holder is built, so a
     * callback reassigned later still reaches holders already created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder<T> = NameViewHolder(
        ItemSuggestionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        { item: T -> onClickItem(item) },
        { item: T -> onDeleteItem(item) },
        { item: T -> onRenameItem(item) },
        { item: T -> onUnlockItem(item) },
        { row: NameLayoutItem, position: Int -> onStateChanged(row, position) }
    )

    /** A row at [position] changed its state. */
    open fun onStateChanged(row: NameLayoutItem, position: Int) {}
}
