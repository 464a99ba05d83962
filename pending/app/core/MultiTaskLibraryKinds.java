/*
 * Packs several unrelated jobs into one class that holds two untyped slots, primary and secondary,
 * plus a type tag set by each constructor. Each method casts the slots to whatever its matching
 * constructor stored, so a method called on an instance built by a different constructor fails
 * with ClassCastException. The jobs are: choosing the newest entry per name, finishing a
 * measurement upload, dropping a pending request, telling token listeners about a changed token,
 * and string lookups in a sorted map. The class also holds an exclusive file lock shared across
 * processes and creates marker files.
 */
package app.core;

import android.database.sqlite.SQLiteException;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.firebase.iid.FirebaseInstanceId;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import cache.CacheLoader;
import clock.DefaultClock;
import files.FileStore;
import headers.HeaderData;
import instanceid.PendingRequests;
import instanceid.TokenResult;
import measurement.EventHandlerProxy;
import registry.Entry;
import registry.EntryRegistry;
import registry.ResultSupplier;
import sink.Sink;
import source.Source;
import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskTransform;
import tokens.TokenProvider;

/*
 * The library-only kinds of the merged class MultiTask (Firebase measurement upload, FirebaseInstanceId,
 * Crashlytics marker files, CrossProcessLock, ...): the build merged these library classes into the app's dialog
 * helper. The app does not use them; they are not compiled (README).
 */
public class MultiTask
        implements UploadCallback, ResultSupplier, SuccessListener, TaskTransform, HeaderData {

    public MultiTask(String str) {
        this.type = 0;
        this.primary = str;
    }

    /**
     * Type 0 optionally keeps a map beside the string, and getStringValue and getMap return the
     * two slots.
     */
    public MultiTask(String str, Map map) {
        this.type = 0;
        this.primary = str;
        this.secondary = map;
    }

    public MultiTask(UploadManager manager, String str) {
        this.type = 1;
        this.secondary = manager;
        this.primary = str;
    }

    public MultiTask(AppMeasurementDynamiteService appMeasurementDynamiteService, EventHandlerProxy proxy) {
        this.type = 2;
        this.secondary = appMeasurementDynamiteService;
        this.primary = proxy;
    }

    public MultiTask(EntryRegistry entryRegistry, List list) {
        this.type = 3;
        this.primary = entryRegistry;
        this.secondary = list;
    }

    public MultiTask(Source source, Sink sink) {
        this.type = 4;
        this.primary = source;
        this.secondary = sink;
    }

    public MultiTask(String str, FileStore fileStore) {
        this.type = 5;
        this.primary = str;
        this.secondary = fileStore;
    }

    public MultiTask(FirebaseInstanceId firebaseInstanceId, com.google.firebase.iid.a_2.a_3 previous) {
        this.type = 7;
        this.primary = firebaseInstanceId;
        this.secondary = previous;
    }

    public MultiTask(PendingRequests pendingRequests, Pair pair) {
        this.type = 8;
        this.primary = pendingRequests;
        this.secondary = pair;
    }

    public MultiTask(FileChannel fileChannel, FileLock fileLock) {
        this.type = 9;
        this.primary = fileChannel;
        this.secondary = fileLock;
    }

    /**
     * The synchronized map lets several threads share the cache slot without extra locking at the
     * call site.
     */
    public MultiTask(CacheLoader cacheLoader) {
        this.type = 10;
        this.secondary = Collections.synchronizedMap(new HashMap());
        this.primary = cacheLoader;
    }

    @Override
    public Object filterLatestEntries() {
        // Keeps, for each name in the list, only the entry with the highest version. With entries
        // A v1, A v3 and B v2 and a list of [A], the result is {A: A v3}, and B is skipped.
        EntryRegistry entryRegistry = (EntryRegistry) this.primary;
        List list = (List) this.secondary;
        Objects.requireNonNull(entryRegistry);
        HashMap hashMap = new HashMap();
        Iterator iterator = entryRegistry.entries.values().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String name = entry.descriptor.name;
            if (list.contains(name)) {
                Entry latest = (Entry) hashMap.get(name);
                // A name not seen yet counts as version -1, so even a version 0 entry is stored.
                // On a version tie the first entry met is kept, because the test is strictly less
                // than.
                if ((latest == null ? -1 : latest.version) < entry.version) {
                    hashMap.put(name, entry);
                }
            }
        }
        return hashMap;
    }

    @Override
    public void onUploadResult(String str, int i, Throwable th, byte[] bArr, Map map) {
        UploadManager manager = (UploadManager) this.secondary;
        String str2 = (String) this.primary;
        // Must run on the worker thread after the manager is ready. Both checks sit outside the
        // try, so a failure here skips the finally below.
        manager.getScheduler().checkOnWorkerThread();
        manager.checkReady();
        try {
            // A null body becomes an empty array, so the size log below reports 0 instead of
            // throwing.
            if (bArr == null) {
                bArr = new byte[0];
            }
            List list = manager.uploadingRowIds;
            // The batch's row ids are taken and then cleared at once, so each batch is settled
            // only once. A missing list throws inside the try, and the finally still resets the
            // upload state.
            Objects.requireNonNull(list, "null reference");
            manager.uploadingRowIds = null;
            boolean z = true;
            // Only a 200 or 204 without a throwable counts as success. Every other outcome,
            // including a 200 that came with an exception, takes the retry path further down.
            if ((i == 200 || i == 204) && th == null) {
                try {
                    LongPreference lastSuccess = manager.prefs.lastSuccessfulUpload;
                    Objects.requireNonNull((DefaultClock) manager.getClock());
                    // Stores wall-clock time as the last success and resets the last failure to 0,
                    // so retry timing starts fresh.
                    lastSuccess.set(System.currentTimeMillis());
                    manager.prefs.lastFailedUpload.set(0L);
                    manager.scheduleNextUpload();
                    MeasurementLog log = manager.getLog();
                    log.verbose.logWithValues("Successful upload. Got network response. code, size", Integer.valueOf(i), Integer.valueOf(bArr.length));
                    BundleStore store = manager.store;
                    UploadManager.requireInitialized(store);
                    store.beginTransaction();
                    try {
                        for (Long rowId : (List<Long>) list) {
                            try {
                                BundleStore rowStore = manager.store;
                                UploadManager.requireInitialized(rowStore);
                                long longValue = rowId;
                                rowStore.checkOnWorkerThread();
                                rowStore.checkInitialized();
                                try {
                                    // Each row must delete exactly one queue row. Zero rows, for
                                    // example when the row is already gone, raises
                                    // SQLiteException.
                                    if (rowStore.getWritableDatabase().delete("queue", "rowid=?", new String[]{String.valueOf(longValue)}) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    rowStore.host.a().error.logWithValue("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException deleteError) {
                                List skippable = manager.skippableRowIds;
                                // A failed delete is tolerated only for ids in the skippable list.
                                // Any other failure leaves the loop before
                                // setTransactionSuccessful, so endTransaction rolls back every
                                // delete in the batch.
                                if (skippable == null || !skippable.contains(rowId)) {
                                    throw deleteError;
                                }
                            }
                        }
                        BundleStore commitStore = manager.store;
                        UploadManager.requireInitialized(commitStore);
                        commitStore.setTransactionSuccessful();
                    } finally {
                        BundleStore endStore = manager.store;
                        UploadManager.requireInitialized(endStore);
                        endStore.endTransaction();
                    }
                    manager.skippableRowIds = null;
                    NetworkMonitor monitor = manager.networkMonitor;
                    UploadManager.requireInitialized(monitor);
                    // Once the batch is committed, another batch is sent at once only if the
                    // network is up and uploads are still waiting. Otherwise the scheduled time is
                    // reset to -1 and a new upload is scheduled.
                    if (!monitor.isNetworkConnected() || !manager.hasPendingUploads()) {
                        manager.scheduledUploadTime = -1L;
                        manager.scheduleNextUpload();
                    } else {
                        manager.uploadNextBatch();
                    }
                    manager.uploadDisabledAt = 0L;
                    return;
                } catch (SQLiteException dbError) {
                    manager.getLog().error.logWithValue("Database error while trying to delete uploaded bundles", dbError);
                    DefaultClock defaultClock = (DefaultClock) manager.getClock();
                    Objects.requireNonNull(defaultClock);
                    // A database failure records the elapsed-realtime moment in uploadDisabledAt
                    // and does not schedule a retry. A later success sets it back to 0.
                    manager.uploadDisabledAt = SystemClock.elapsedRealtime();
                    MeasurementLog disableLog = manager.getLog();
                    long disabledAt = manager.uploadDisabledAt;
                    disableLog.verbose.logWithValue("Disable upload, time", Long.valueOf(disabledAt));
                    return;
                }
            }
            MeasurementLog failureLog = manager.getLog();
            failureLog.verbose.logWithValues("Network upload failed. Will retry later. code, error", Integer.valueOf(i), th);
            LongPreference lastFailure = manager.prefs.lastFailedUpload;
            Objects.requireNonNull((DefaultClock) manager.getClock());
            lastFailure.set(System.currentTimeMillis());
            // Codes 503 and 429 also stamp the throttle time. A 500, for example, records only the
            // failure time.
            if (!(i == 503 || i == 429)) {
                z = false;
            }
            if (z) {
                LongPreference lastThrottled = manager.prefs.lastThrottledUpload;
                Objects.requireNonNull((DefaultClock) manager.getClock());
                lastThrottled.set(System.currentTimeMillis());
            }
            BundleStore failedStore = manager.store;
            UploadManager.requireInitialized(failedStore);
            // The batch's rows stay in the queue with a raised retry count and are sent again on
            // the next scheduled upload.
            failedStore.incrementRetryCount(list);
            manager.scheduleNextUpload();
        } finally {
            // Runs on every exit, including exceptions, so the in-progress flag never stays set
            // after a result arrives.
            manager.uploadInProgress = false;
            manager.afterUpload();
        }
    }

    @Override
    public Object removeEntry(PendingTask task) {
        PendingRequests pendingRequests = (PendingRequests) this.primary;
        Pair pair = (Pair) this.secondary;
        // The removal is done while holding the lock on the same object that guards the pending
        // map. The task is returned unchanged, so the next step in the chain receives it.
        synchronized (pendingRequests) {
            pendingRequests.pending.remove(pair);
            return task;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseInstanceId firebaseInstanceId = (FirebaseInstanceId) this.primary;
        com.google.firebase.iid.a_2.a_3 previous = (com.google.firebase.iid.a_2.a_3) this.secondary;
        Objects.requireNonNull(firebaseInstanceId);
        String token = ((TokenResult) obj).getToken();
        // Listeners hear about a token only when there was no previous result or its stored token
        // differs. An identical token notifies no one.
        if (previous == null || !token.equals(previous.a)) {
            Iterator<TokenProvider.TokenListener> it = firebaseInstanceId.h.iterator();
            while (it.hasNext()) {
                it.next().onNewToken(token);
            }
        }
    }

    @Override
    public boolean hasKey(String str) {
        return ((TreeMap) this.secondary).containsKey(str);
    }

    @Override
    public Iterator<String> keyIterator() {
        // The keys come back in the TreeMap's sorted order. Because the set view is unmodifiable,
        // calling remove on the iterator throws UnsupportedOperationException.
        return Collections.unmodifiableSet(((TreeMap) this.secondary).keySet()).iterator();
    }

    @Override
    public String getOrEmpty(String str) {
        String value = (String) ((TreeMap) this.secondary).get(str);
        // A key that is absent, or mapped to null, yields an empty string, so callers never get
        // null.
        return value == null ? "" : value;
    }

    @Override
    public byte[] getBytes() {
        return (byte[]) this.primary;
    }

    public void putValue(String str, String str2) {
        ((TreeMap) this.secondary).put(str, str2);
    }

    public void releaseLock() {
        // The lock is released before its channel is closed. An IOException is logged and
        // swallowed, and if release throws, the close is skipped.
        try {
            ((FileLock) this.secondary).release();
            ((FileChannel) this.primary).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public static MultiTask acquireCrossProcessLock(Context context, String str) {
        FileChannel fileChannel = null;
        FileLock fileLock = null;
        try {
            // Mode "rw" creates the file under the app's files directory when it is missing.
            fileChannel = new RandomAccessFile(new File(context.getFilesDir(), str), "rw").getChannel();
            // lock() blocks until this process holds an exclusive lock over the whole file. Other
            // processes locking the same file wait here, and a lock already held in this JVM
            // raises OverlappingFileLockException.
            fileLock = fileChannel.lock();
            return new MultiTask(fileChannel, fileLock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            // Any failure, Errors included, frees whatever was opened and returns null, so callers
            // must handle a null lock.
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            if (fileLock != null) {
                try {
                    fileLock.release();
                } catch (IOException ignored) {
                }
            }
            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    public File getMarkerFile() {
        return ((FileStore) this.secondary).getFile((String) this.primary);
    }

    public String getStringValue() { return(String) this.primary;
    }

    public Map getMap() {
        return (Map) this.secondary;
    }

    public boolean createMarkerFile() {
        boolean created = false;
        try {
            // createNewFile returns false when the marker already exists. Together with the logged
            // IOException case, true means this call created the file.
            created = getMarkerFile().createNewFile();
        } catch (IOException e) {
            Log.e("FirebaseCrashlytics", android.support.v4.media.b_2.a("Error creating marker: ").append((String) this.primary).toString(), e);
        }
        return created;
    }

}
