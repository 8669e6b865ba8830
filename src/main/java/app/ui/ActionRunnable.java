/*
 * Defers one of three actions behind a Runnable, chosen by kind: forwarding an action name to an
 * ActionHandler, calling AlertController.b with two views, or replaying LifecycleCallback methods.
 * The three Object slots have no fixed role. run casts them per kind, so arguments that don't
 * match the kind fail with ClassCastException.
 */
package app.ui;

import app.json.template.TransitionHost;

import app.core.Resolver;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.W_2;

/**
 * 按 kind 分派执行不同操作的 Runnable。
 */
public final class ActionRunnable implements Runnable {

    /**
     * Kind 0 puts the Resolver here, the ActionHandler in owner and the TransitionHost in param.
     */
    public final Object payload;
    public final Object owner;
    public final Object param;
    public final int kind;

    public ActionRunnable(ActionHandler this_, TransitionHost action, Resolver resolver) {
        kind = 0;
        this.owner = this_;
        this.param = action;
        this.payload = resolver;
    }

    public ActionRunnable(Object payload, Object owner, Object param, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
        this.param = param;
    }

    @Override
    public void run() {
        // Any kind other than 0 or 1 falls through to the default branch.
        switch (kind) {
            case 0:
                ((ActionHandler) owner).handleAction((Resolver) payload, ((TransitionHost) param).name);
                return;
            case 1:
                AlertController.b(((AlertController) payload).w, (View) owner, (View) param);
                return;
            default:
                final var callbackHost = (W_2) payload;
                // Thresholds on d are cumulative: d = 3 calls onCreate, onStart and onResume in
                // that order, and d = 0 calls none. onCreate gets the Bundle stored under key
                // param in e, or null when e is null.
                if (callbackHost.d > 0) {
                    final var bundle =
                            ((Bundle) callbackHost.e) != null ? ((Bundle) callbackHost.e).getBundle((String) this.param) : null;
                    ((LifecycleCallback) this.owner).onCreate(bundle);
                }
                if (callbackHost.d >= 2) {
                    ((LifecycleCallback) this.owner).onStart();
                }
                if (callbackHost.d >= 3) {
                    ((LifecycleCallback) this.owner).onResume();
                }
                if (callbackHost.d >= 4) {
                    ((LifecycleCallback) this.owner).onStop();
                }
                if (callbackHost.d >= 5) {
                    ((LifecycleCallback) this.owner).onDestroy();
                }
        }
    }
}
