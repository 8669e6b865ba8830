/*
 * Defers one of five no-argument calls: run chooses by type, with 0 to 3 each casting target to
 * the type that case needs, and any other value treating target as a QueryInterceptorStatement.
 */
package app.tasks;

import android.content.Context;

import androidx.appcompat.app.j_2;
import androidx.appcompat.widget.c0_2;
import androidx.fragment.app.Fragment;
import androidx.room.QueryInterceptorStatement;

import com.yandex.mobile.ads.interstitial.InterstitialAd;

public final class SwitchRunnable implements Runnable {

    public final int type;
    public final Object target;

    /**
     * Arguments are target then type, the reverse of the field order.
     */
    public SwitchRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                InterstitialAd.b((InterstitialAd) this.target);
                break;
            case 1:
                j_2.F((Context) this.target);
                break;
            case 2:
                ((c0_2) this.target).c(false);
                break;
            case 3:
                Fragment.e((Fragment) this.target);
                break;
            // Negative and out-of-range types also reach this case, so a wrong type surfaces as a
            // ClassCastException here.
            default:
                QueryInterceptorStatement.c((QueryInterceptorStatement) this.target);
        }
    }
}
