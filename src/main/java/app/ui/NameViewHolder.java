/*
 * Holds one suggestion row whose root view is a NameLayoutItem, and routes that view's events to
 * callbacks supplied by its creator. The constructor stores the callbacks and registers a single
 * state-change listener for the life of the holder. Each bind records the row position and
 * installs new edit, unlock, text-state, finish and premium-offering listeners, replacing those
 * from the previous item. Every listener receives the holder, and all but the state and text-state
 * ones also receive the bound item.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.gt.name.databinding.ItemSuggestionBinding;
import com.gt.name.ui.widget.item.NameLayoutItem;

public final class NameViewHolder<T> extends RecyclerView.ViewHolder {
    public final Function1<T, Unit> onDeleteItem;
    public final Function1<T, Unit> onItemSelected;

    public final Function1<T, Unit> onRenameItem;
    public final Function1<T, Unit> onUnlockItem;
    public final Function2<NameLayoutItem, Integer, Unit> onStateChanged;
    /**
     * Set to -1 in the constructor and overwritten by each bind, so it stays -1 until the holder
     * is first bound.
     */
    public int position;
    public final ItemSuggestionBinding binding;

    public NameViewHolder(ItemSuggestionBinding binding, Function1<T, Unit> onItemSelected, Function1<T, Unit> onDeleteItem, Function1<T, Unit> onRenameItem, Function1<T, Unit> onUnlockItem, Function2<NameLayoutItem, Integer, Unit> onStateChanged) {
        // The root must be a NameLayoutItem; any other root view makes this cast throw
        // ClassCastException before any field is set.
        super((NameLayoutItem) binding.rootView);
        this.binding = binding;

        NameLayoutItem nameLayoutItem = (NameLayoutItem) binding.rootView;
        this.onItemSelected = onItemSelected;
        this.onDeleteItem = onDeleteItem;
        this.onRenameItem = onRenameItem;
        this.onUnlockItem = onUnlockItem;
        this.onStateChanged = onStateChanged;
        this.position = -1;
        // Registered once here rather than in bind, so one listener instance serves every item
        // this holder later shows.
        nameLayoutItem.setOnStateChangedListener(new StateChangedListener(this, 0));
    }


    public final void bind(int position, T item) {
        Log.d("TEST2", "bind " + item);
        this.position = position;
        ((NameLayoutItem) binding.rootView).setOnEditClickedListener(new EditClickListener(this, item));
        NameLayoutItem nameLayoutItem = (NameLayoutItem) binding.rootView;
        nameLayoutItem.setOnUnlockClickedListener(new UnlockClickListener(this, item));
        nameLayoutItem.setOnTextState(new TextStateListener(this));
        nameLayoutItem.setOnFinishClickedListener(new FinishClickListener(this, item));
        nameLayoutItem.setShowPremiumOfferingListener(new PremiumOfferingListener(this, item));
    }
}
