/*
 * Runs one of four actions on a target object, chosen by an integer type fixed at construction.
 * Type 0 resets the running thread's priority and then runs the target as a Runnable. Type 1 sends
 * a consent request through the target's service. Type 2 deletes one GL texture. Any other type
 * calls zze(1) on the target's listener. Remote failures in type 1 and in the default branch are
 * logged, not rethrown.
 */
package app.worker;

import app.measurement.ConsentService;
import app.measurement.MeasurementContext;

import android.opengl.GLES20;
import android.os.Process;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.internal.ads.ni;

import jp.co.cyberagent.android.gpuimage.c_2;

public final class TaskRunnable implements Runnable {

   public Object target;

   /**
    * This constructor leaves target null and fixes the type at 1, so a MeasurementContext must be
    * assigned to target before run() is called.
    */
   public TaskRunnable() {
      taskType = 1;

   }
   public TaskRunnable(Object obj, int i) {
      this.taskType = i;
      this.target = obj;
   }

   // Selects which task run() performs on the target.
   public final int taskType;

   @Override
   public final void run() {
      switch (this.taskType) {
         case 0:
            Process.setThreadPriority(0);
            ((Runnable) this.target).run();
            return;
         case 1:
            MeasurementContext context = (MeasurementContext) this.target;
            ConsentService service = context.measurementService;
            if (service == null) {
               // When no service is present, the request is never built and onRequestSent is not
               // called.
               context.getLog().error.log("Failed to send Dma consent settings to service");
               return;
            }
            try {
               service.sendDmaConsent(context.buildRequest(false));
               // onRequestSent is reached only if sendDmaConsent returns without throwing.
               context.onRequestSent();
               return;
            } catch (RemoteException e) {
               context.getLog().error.logException(e, "Failed to send Dma consent settings to the service");
               return;
            }
         case 2:
            c_2 owner = (c_2) this.target;
            int[] textures = new int[1];
            textures[0] = owner.e;
            GLES20.glDeleteTextures(1, textures, 0);
            // The field is set to -1 once the texture it held has been deleted.
            owner.e = -1;
            return;
         default:
            // Any type other than 0, 1 or 2 lands here. When the listener is null, nothing is
            // sent.
            zzbh listener = ((zzew) this.target).c;
            if (listener != null) {
               try {
                  listener.zze(1);
                  return;
               } catch (RemoteException e) {
                  ni.zzk("Could not notify onAdFailedToLoad event.", e);
                  return;
               }
            } else {
               return;
            }
      }
   }
}
