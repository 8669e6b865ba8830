/*
 * Click handler tied to a single BackgroundItem; every click forwards that item to the selection
 * listener, whatever view was clicked.
 */
package app.effects;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final EffectAdapter.SelectionListener selectionListener;
    public final BackgroundItem item;

    public OptionClickListener(EffectAdapter.SelectionListener selectionListener, BackgroundItem item) {
        this.selectionListener = selectionListener;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        selectionListener.onSelect(item);
    }
}
