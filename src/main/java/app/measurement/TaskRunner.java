/*
 * Runs one of several unrelated jobs chosen by kind, each casting target to the type it needs.
 * Kind 0 moves app measurement into the background, 1 runs an event source's pending work, and 2
 * tears down a renderer's GL program. Kind 3 drains a messenger IPC queue, and 4 fails an RPC task
 * with a timeout. Any other kind, including the 5 set by the ErrorTask constructor, dispatches an
 * ErrorTask. Every branch reads target, so after the int-only constructor it must be assigned
 * before run.
 */
package app.measurement;

import android.content.Context;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

import errors.ErrorTask;
import jp.co.cyberagent.android.gpuimage.b_2;
import messaging.IpcRequest;
import messaging.MessengerClient;
import messaging.MessengerHolder;
import app.work.AppTrackerHolder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public final class TaskRunner implements Runnable {
    public final int kind;
    public Object target;

    public TaskRunner(int i) {
        this.kind = i;
    }

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public TaskRunner(ErrorTask errorTask, Exception exc) {
        this.kind = 5;
        this.target = errorTask;
    }

    // Sends queued requests one by one while the client stays connected
    private final void sendQueuedMessages() {
        MessengerClient client = (MessengerClient) this.target;
        while (true) {
            IpcRequest ipcRequest;
            synchronized (client) {
                // Sending continues only while the client is in state 2. An empty queue closes the
                // client and ends the drain.
                if (client.state != 2) {
                    return;
                } else if (client.queue.isEmpty()) {
                    client.close();
                    return;
                } else {
                    ipcRequest = (IpcRequest) client.queue.poll();
                    // The request is registered in pending under its id before it is sent, and a
                    // D_2 job for it is scheduled on the runtime executor 30 seconds later. The
                    // poll and both of these changes happen inside one hold of the client lock.
                    client.pending.put(ipcRequest.id, ipcRequest);
                    client.runtime.executor.schedule(new com.android.billingclient.api.D_2(client, 5, ipcRequest), 30, TimeUnit.SECONDS);
                }
            }
            // Level 3 is Log.DEBUG; the builder's extra 8 characters fit "Sending ".
            if (Log.isLoggable("MessengerIpcClient", 3)) {
                String valueOf = String.valueOf(ipcRequest);
                StringBuilder sb = new StringBuilder(valueOf.length() + 8);
                sb.append("Sending ");
                sb.append(valueOf);
                Log.d("MessengerIpcClient", sb.toString());
            }
            Context context = client.runtime.context;
            Messenger messenger = client.messenger;
            Message obtain = Message.obtain();
            obtain.what = ipcRequest.what;
            // arg1 carries the request id, the same key used in the pending map. replyTo is set to
            // the client's messenger.
            obtain.arg1 = ipcRequest.id;
            obtain.replyTo = messenger;
            Bundle bundle = new Bundle();
            bundle.putBoolean("oneWay", ipcRequest.isOneWay());
            bundle.putString("pkg", context.getPackageName());
            bundle.putBundle("data", ipcRequest.data);
            obtain.setData(bundle);
            try {
                MessengerHolder messengerHolder = client.binder;
                Messenger messenger2 = messengerHolder.messenger;
                // The direct messenger is preferred, then the legacy one. With neither, the
                // IllegalStateException is not caught here and leaves run.
                if (messenger2 != null) {
                    messenger2.send(obtain);
                } else {
                    zzd legacy = messengerHolder.legacy;
                    if (legacy != null) {
                        Messenger messenger3 = legacy.c;
                        messenger3.getClass();
                        messenger3.send(obtain);
                    } else {
                        throw new IllegalStateException("Both messengers are null");
                    }
                }
            } catch (RemoteException e) {
                // A RemoteException fails the client with code 2, and the loop goes back to the
                // state check.
                client.fail(2, e.getMessage());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DelayedEventTask delayedEventTask = (DelayedEventTask) this.target;
                AppTrackerHolder mainAndroidAppTracker = delayedEventTask.owner;
                AppMeasurementImpl measurementImpl = (AppMeasurementImpl) mainAndroidAppTracker.impl;
                measurementImpl.ensureReady();
                measurementImpl.logger().debug.log("Application going to the background");
                AppMeasurementImpl impl = (AppMeasurementImpl) mainAndroidAppTracker.impl;
                // Marks the state as backgrounded and sets firstRun before any engagement is
                // recorded.
                impl.state().backgrounded.set(true);
                impl.ensureReady();
                impl.firstRun = true;
                if (!((AppContext) impl.context).config.isDisabled()) {
                    // Both branches record engagement for the task's delay and cancel the timer
                    // task. The flag only decides whether recording comes before or after the
                    // cancel.
                    if (((AppContext) impl.context).config.isEnabled(null, FeatureFlags.ENGAGEMENT_FIRST)) {
                        SessionTracker trackerMainAndroidAppTracker = impl.timeTracker;
                        trackerMainAndroidAppTracker.recordEngagement(delayedEventTask.delay, false, false);
                        trackerMainAndroidAppTracker.task.cancel();
                    } else {
                        SessionTracker trackerMainAndroidAppTracker2 = impl.timeTracker;
                        trackerMainAndroidAppTracker2.task.cancel();
                        trackerMainAndroidAppTracker2.recordEngagement(delayedEventTask.delay, false, false);
                    }
                }
                ContextProvider logger = impl.logger();
                logger.info.logWithArg(delayedEventTask.startTime, "Application backgrounded at: timestamp_millis");
                return;
            case 1:
                ((EventSource) this.target).runPending();
                return;
            case 2:
                b_2 gpuImageRenderer = (b_2) this.target;
                // Inside the lock on f, this clears ready, deletes the GL program and releases
                // resources. notify then wakes one thread waiting on f.
                synchronized (gpuImageRenderer.f) {
                    gpuImageRenderer.f.ready = false;
                    GLES20.glDeleteProgram(gpuImageRenderer.f.programId);
                    gpuImageRenderer.f.release();
                    gpuImageRenderer.f.notify();
                }
                return;
            case 3:
                sendQueuedMessages();
                return;
            case 4:
                IOException iOException = new IOException("TIMEOUT");
                // trySetException succeeds only if the task is not already complete, so the
                // warning is logged only when no result arrived first.
                if (((TaskCompletionSource) this.target).trySetException(iOException)) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            default:
                ((ErrorTask) this.target).dispatch();
                return;
        }
    }
}
