package app.tasks;

import android.content.Intent;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import async.CompletionListener;
import async.TaskContinuation;
import async.TaskResult;
import continuations.Continuations;
import deferred.DeferredValue;
import deferred.ValueProvider;
import fetch.FetchLimitException;
import messaging.IntentDispatcher;
import messaging.IntentWorker;
import messaging.PendingRequests;
import metrics.DroppedEvent;
import platform.VersionCheck;
import runners.InlineExecutor;
import runners.ResultRunnable;
import sync.SyncGuard;
import upload.EventUploader;

/*
 * The library-only kinds of the merged class TaskCallback (Firebase datatransport, Remote Config fetch, Messaging,
 * profileinstaller, job scheduling): the build merged these library lambdas into the app's class. The app does not use
 * them; they are not compiled (README).
 */
public final class TaskCallback implements Job.Listener, SyncGuard.Section, DeferredValue.ReadyHandler,
public final class TaskCallback implements Job.Listener, SyncGuard.Section, DeferredValue.ReadyHandler,
        CompletionListener, TaskContinuation, PurchasesListener, CustomRatingView.OnRatingListener,

    @Override
    public Object execute() {
        switch (kind) {
            case 2: {
                EventUploader uploader = (EventUploader) this.first;
                Iterable events = (Iterable) this.second;
                uploader.eventStore.recordSuccess(events);
                return null;
            }
            default: {
                EventUploader uploader = (EventUploader) this.first;
                Map counts = (Map) this.second;
                for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
                    uploader.metricsStore.recordDropped(((Integer) entry.getValue()).intValue(),
                            DroppedEvent.Reason.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
            }
        }
    }

    public boolean reportProfileState(long size, androidx.profileinstaller.a_2.a_3 state) {
        Executor executor = (Executor) this.first;
        androidx.profileinstaller.b_2.b_3 receiver = (androidx.profileinstaller.b_2.b_3) this.second;
        boolean firstFlag = state.c;
        long firstSize = state.a;
        boolean secondFlag = state.d;
        long secondSize = state.b;
        boolean handled = false;
        executor.execute(firstFlag && firstSize > 10L ? new ResultRunnable(receiver, 1, null, 0)
                : new ResultRunnable(receiver, 2, null, 0));
        executor.execute(secondFlag && secondSize > 10L ? new ResultRunnable(receiver, 3, null, 0)
                : new ResultRunnable(receiver, 4, null, 0));
        ResultRunnable runnable;
        if (size > 0L && size == firstSize) {
            runnable = new ResultRunnable(receiver, 2, null, 1);
        } else if (size > 0L && size == secondSize) {
            runnable = new ResultRunnable(receiver, 2, null, 1);
        } else {
            if (size <= 0L || size >= firstSize && size >= secondSize) {
                return handled;
            }
            runnable = new ResultRunnable(receiver, 2, null, 1);
        }
        executor.execute(runnable);
        return true;
    }

    @Override
    public void handle(ValueProvider provider) {
        DeferredValue.ReadyHandler firstHandler = (DeferredValue.ReadyHandler) this.first;
        DeferredValue.ReadyHandler secondHandler = (DeferredValue.ReadyHandler) this.second;
        firstHandler.handle(provider);
        secondHandler.handle(provider);
    }

    @Override
    public Object then(TaskResult task) {
        switch (kind) {
            case 6: {
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                return VersionCheck.isSupported() && ((Integer) task.getResult()).intValue() == 402
                        ? IntentDispatcher.dispatch(context, intent).continueWith(InlineExecutor.INSTANCE,
                                Continuations.INSTANCE)
                        : task;
            }
            case 7: {
                PendingRequests pending = (PendingRequests) this.first;
                String key = (String) this.second;
                synchronized (pending) {
                    pending.requests.remove(key);
                    return task;
                }
            }
            case 8: {
                com.google.firebase.remoteconfig.internal.c_2 fetchHandler =
                        (com.google.firebase.remoteconfig.internal.c_2) this.first;
                Map headers = (Map) this.second;
                return fetchHandler.b(task, 0L, headers);
            }
            default: {
                com.google.firebase.remoteconfig.internal.c_2 fetchHandler =
                        (com.google.firebase.remoteconfig.internal.c_2) this.first;
                Date fetchTime = (Date) this.second;
                if (task.isSuccessful()) {
                    com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
                    }
                } else {
                    Exception e = task.getException();
                    if (e != null) {
                        boolean throttled = e instanceof FetchLimitException;
                        com.google.firebase.remoteconfig.internal.d_2 metadata = fetchHandler.g;
                        if (throttled) {
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                return task;
            }
        }
    }

    @Override
    public void onComplete(TaskResult task) {
        IntentWorker worker = (IntentWorker) this.first;
        Intent intent = (Intent) this.second;
        worker.finish(intent);
    }

    public TaskCallback(Context context, Intent intent) {
        kind = 6;
        this.first = context;
        this.second = intent;
    }

    public TaskCallback(com.google.firebase.remoteconfig.internal.c_2 fetchHandler, Date fetchTime) {
        kind = 9;
        this.first = fetchHandler;
        this.second = fetchTime;
    }

    public TaskCallback(com.google.firebase.remoteconfig.internal.c_2 fetchHandler, Map headers) {
        kind = 8;
        this.first = fetchHandler;
        this.second = headers;
    }

    public TaskCallback(JobHost host, Job job) {
        kind = 0;
        this.first = host;
        this.second = job;
    }

    public TaskCallback(Executor executor, androidx.profileinstaller.b_2.b_3 receiver) {
        kind = 1;
        this.first = executor;
        this.second = receiver;
    }

    public TaskCallback(EventUploader uploader, Iterable events) {
        kind = 2;
        this.first = uploader;
        this.second = events;
    }

    public TaskCallback(EventUploader uploader, Map counts) {
        kind = 3;
        this.first = uploader;
        this.second = counts;
    }

    public TaskCallback(DeferredValue.ReadyHandler firstHandler, DeferredValue.ReadyHandler secondHandler) {
        kind = 4;
        this.first = firstHandler;
        this.second = secondHandler;
    }

    public TaskCallback(IntentWorker worker, Intent intent) {
        kind = 5;
        this.first = worker;
        this.second = intent;
    }

    public TaskCallback(PendingRequests pending, String key) {
        kind = 7;
        this.first = pending;
        this.second = key;
    }
}
