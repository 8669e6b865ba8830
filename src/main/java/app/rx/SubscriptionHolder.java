/*
 * Keeps the Disposable subscriptions that belong to one owner in a list that getSubscriptions
 * returns. Adding and clearing are delegated to x_2 with this holder passed in, and release has
 * the same effect as clearSubscriptions.
 */
package app.rx;

import com.applovin.exoplayer2.d.x_2;

import java.util.ArrayList;
import java.util.List;

import disposables.Disposable;
import subscriptions.SubscriptionOwner;

public final class SubscriptionHolder implements SubscriptionOwner {
    public final ArrayList<Disposable> subscriptions;

    public SubscriptionHolder() {
        this.subscriptions = new ArrayList<>();
    }

    @Override
    public final void addSubscription(Disposable subscription) {
        x_2.b(this, subscription);
    }

    @Override
    public final void clearSubscriptions() {
        x_2.c(this);
    }

    @Override
    public final List<Disposable> getSubscriptions() {
        // Returns the field itself, not a copy, so changes made through it show up in this holder.
        return this.subscriptions;
    }

    @Override
    public final void release() {
        // Releasing does nothing beyond clearing, so the holder stays usable afterwards.
        clearSubscriptions();
    }
}
