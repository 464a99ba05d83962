/*
 * Holds a key-value preference store and a loading LiveData flag for settings. The constructor
 * builds the store only when its flags ask for the default. It wires a single-process store to a
 * file named "settings" under the context, the shared preference serializer, a corruption handler,
 * one initializer and a work scope on the background dispatcher.
 */
package app.connection;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import contexts.EmptyContext;
import coroutines.WorkDispatchers;
import coroutines.WorkScope;
import datastore.KeyValueStore;
import datastore.SingleProcessStore;
import datastore.StoreInitializer;
import handlers.CorruptionHandler;
import preferences.ContextFileProducer;
import preferences.PreferenceFileProducer;
import preferences.PreferenceMap;
import preferences.PreferenceSerializer;
import preferences.PreferenceStore;
import utils.ListUtils;
import utils.ScopeFactory;

public final class SettingsStore {
    public KeyValueStore<PreferenceMap> dataStore;
    public MutableLiveData<Boolean> loading;

    public SettingsStore(Context context, KeyValueStore store, int flags) {
        super();
        PreferenceStore create = null;
        // bit 2 marks the store argument as defaulted
        if ((flags & 2) != 0) {
            EmptyContext emptyContext = EmptyContext.INSTANCE;
            // The scope combines the background dispatcher with a job from ListUtils.newJob, and
            // the single-process store is given this scope.
            WorkScope scope = ScopeFactory.create(WorkDispatchers.background.plus(ListUtils.newJob(null, 1)));
            Intrinsics.checkParameterIsNotNull(context, "$this$createDataStore");
            ContextFileProducer fileProducer = new ContextFileProducer(context, "settings");
            PreferenceFileProducer preferenceFileProducer = new PreferenceFileProducer(fileProducer);
            PreferenceSerializer serializer = PreferenceSerializer.INSTANCE;
            CorruptionHandler corruptionHandler = new CorruptionHandler<>();
            List initializers = ListUtils.listOf(new StoreInitializer(emptyContext, null));
            SingleProcessStore singleProcessStore = new SingleProcessStore<>(preferenceFileProducer, serializer, initializers, corruptionHandler, scope);
            create = new PreferenceStore(singleProcessStore);
        }
        // This check comes after the branch; when the default store is built, the earlier check
        // has already rejected a null context.
        Intrinsics.checkNotNullParameter(context, "context");
        // For flags 2 or 3, dataStore gets the newly built store; for 0 or 1, create is still
        // null, so dataStore is set to null.
        this.dataStore = create;
        // Starts with no value, so observers receive nothing until a value is set.
        this.loading = new MutableLiveData<>();
    }
}
