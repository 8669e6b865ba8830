package app.inject;

import android.app.job.JobParameters;
import android.view.View;
import android.widget.FrameLayout;

import binding.BindingRoot;

import com.google.android.gms.internal.measurement.M_2;
import com.google.android.gms.internal.measurement.Q_2;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.t2_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.y_2;
import com.yandex.metrica.ConfigurationJobService;
import com.yandex.metrica.impl.ob.O6_2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds two untyped values used in several roles:
 *  - first: the handler map, the job parameters or the root view
 *  - second: the fallback handler or the job service
 */
public final class EventRouter implements BindingRoot, O6_2 {
    public Object first;
    public Object second;

    public EventRouter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public View getView() {
        return (FrameLayout) first;
    }

    @Override
    public void a() {
        try {
            ((ConfigurationJobService) second).jobFinished((JobParameters) first, false);
        } catch (Throwable unused) {
        }
    }

    public q_2 dispatch(t2_2 event, q_2 value) {
        Z1_2.f(event);
        if (value instanceof t_2) {
            t_2 entity = (t_2) value;

            ArrayList<q_2> items = entity.d;
            HashMap handlerMap = (HashMap) first;
            String event_type = entity.c;

            return (handlerMap.containsKey(event_type) ? (y_2) handlerMap.get(event_type) : (M_2) second)
                    .a(event_type, event, items);
        }
        return value;
    }

    public void register(y_2 handler) {
        ArrayList<Q_2> event_types = (ArrayList<Q_2>) handler.a;
        for (Q_2 event_type : event_types) {
            ((HashMap) first).put(event_type.toString(), handler);
        }
    }

    public EventRouter() {}
}
