/*
 * Packs a deferred call into a Runnable. The constructor records a case number, a target and one
 * argument, and run picks a static call by that number, casting both values to the types that case
 * expects. Cases 0 to 10 each pass both values to a single call. Any other number treats target as
 * a ProfileInstallerInitializer and argument as a Context, and schedules a ContextSwitchRunnable
 * of type 3 on the main thread after a random delay.
 */
package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.profileinstaller.ProfileInstallerInitializer;

import com.applovin.exoplayer2.d.g_2;
import com.yandex.mobile.ads.banner.d_2;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.exo.drm.f_2;
import com.yandex.mobile.ads.impl.ac;
import com.yandex.mobile.ads.impl.e40;
import com.yandex.mobile.ads.impl.qt0;
import com.yandex.mobile.ads.impl.sf1;
import com.yandex.mobile.ads.impl.ut0;
import com.yandex.mobile.ads.impl.vt0;
import com.yandex.mobile.ads.impl.ym;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.nativeads.t_2;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashSet;
import java.util.List;
import java.util.Random;

public final class ArgSwitchRunnable implements Runnable {

    /**
     * Selects the case in run; the caller must pair it with target and argument types that match
     * that case, or the casts throw ClassCastException when run executes.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    /**
     * Arguments come in the order target, type, argument, which differs from the field order.
     */
    public ArgSwitchRunnable(Object target, int type, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                InterstitialAd.a((InterstitialAd) this.target, (AdRequest) this.argument);
                break;
            case 1:
                g_2.a_2.d((g_2.a_2) this.target, (g_2) this.argument);
                break;
            case 2:
                d_2.c((d_2) this.target, (AdRequestError) this.argument);
                break;
            case 3:
                f_2.a_2.c((f_2.a_2) this.target, (f_2) this.argument);
                break;
            case 4:
                ac.a_2.a((ac.a_2) this.target, (ym) this.argument);
                break;
            case 5:
                e40.d((HashSet) this.target, (VideoAd) this.argument);
                break;
            case 6:
                qt0.f((qt0) this.target, (ImpressionData) this.argument);
                break;
            case 7:
                sf1.a_2.b((sf1.a_2) this.target, (String) this.argument);
                break;
            case 8:
                ut0.b((ut0) this.target, (AdRequestError) this.argument);
                break;
            case 9:
                vt0.h((vt0) this.target, (Reward) this.argument);
                break;
            case 10:
                t_2.c((t_2) this.target, (List) this.argument);
                break;
            // Any type outside 0 to 10, negative values included, lands here.
            default:
                ((ProfileInstallerInitializer) this.target).getClass();
                // From API level 28 the handler comes from ProfileInstallerInitializer.b_2.a;
                // older levels get a plain Handler on the main looper.
                Handler handler = Build.VERSION.SDK_INT >= 28
                        ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                        : new Handler(Looper.getMainLooper());
                Random random = new Random();
                // Math.max(1000, 1) is 1000, so nextInt gives 0 to 999 and the delay falls between
                // 5000 and 5999 ms.
                int max = Math.max(1000, 1);
                int nextInt = random.nextInt(max) + 5000;
                handler.postDelayed(
                        new ContextSwitchRunnable((Context) this.argument, 3), nextInt);
        }
    }
}
