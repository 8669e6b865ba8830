/*
 * Runs one of three deferred actions chosen by kind, using four untyped slots whose meaning
 * depends on that kind. Kind 0 bundles measurement data for a dynamite service request, or answers
 * it with an empty payload when the service check fails. Kind 1, and every other kind, hand the
 * slots to ads-side calls. The casts in run must match what the constructor stored, or they throw
 * ClassCastException.
 */
package app.measurement;

import android.content.Context;

import availability.ServiceAvailability;
import base.BaseMeasurement;

import com.google.android.gms.internal.ads.BD;
import com.google.android.gms.internal.ads.DW;
import com.google.android.gms.internal.ads.IW;
import com.google.android.gms.internal.ads.JD;
import com.google.android.gms.internal.ads.LW;
import com.google.android.gms.internal.ads.Qy;
import com.google.android.gms.internal.ads.SW;
import com.google.android.gms.internal.ads.Sy;
import com.google.android.gms.internal.ads.TW;
import com.google.android.gms.internal.ads.gx;
import com.google.android.gms.internal.measurement.m0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzbd;

public final class DeferredJob implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final Object owner;

    public DeferredJob(AppMeasurementDynamiteService appMeasurementDynamiteService, m0_2 request, zzbd event, String str) {
        this.kind = 0;
        this.target = request;
        this.argument = event;
        this.extra = str;
        this.owner = appMeasurementDynamiteService;
    }

    /**
     * Slots are stored in argument order as target, argument, extra and owner. Any kind other than
     * 0 or 1 runs the default branch of run.
     */
    public DeferredJob(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
        this.extra = obj3;
        this.owner = obj4;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.owner;
                ScreenReporter reporter = appMeasurementDynamiteService.c.screenReporter();
                reporter.ensureReady();
                reporter.init();
                BaseMeasurement measurementImpl = reporter.getMeasurement();
                Context context = ((AppContext) measurementImpl.context).androidContext;
                m0_2 request = (m0_2) this.target;
                int status = ServiceAvailability.INSTANCE.check(context, 12451000);
                // A non-zero status means the service is unavailable or out of date. The request
                // is still answered, with an empty byte array.
                if (status != 0) {
                    reporter.logger().warn.log("Not bundling data. Service unavailable or out of date");
                    reporter.getMeasurement().deliverBundle(request, new byte[0]);
                    return;
                }
                // Otherwise the bundling runs later through the reporter's scheduler, as a
                // BundleTask with kind 1.
                reporter.schedule(new BundleTask(reporter, (zzbd) this.argument, (String) this.extra, request, 1));
                return;
            case 1:
                Sy sy = ((Qy) this.target).d;
                Sy.c((JD) this.argument, (BD) this.extra, (gx) this.owner);
                return;
            default:
                LW lw = ((SW) this.target).a;
                ((TW) this.argument).b(0, lw, (DW) this.extra, (IW) this.owner);
                return;
        }
    }
}
