/*
 * Hooks a job or bound service forwards for starting, stopping and rebinding.
 */
package app.measurement;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobCallback {
    boolean stopJob(final int anInt);

    void onStartJob(final JobParameters jobParameters);

    void onRebind(final Intent intent);
}
