package app.subscription;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.appcompat.widget.w0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.di.DependencyContainer;
import bitmapresources.Utils;
import bitmaps.BitmapPool;
import builders.ResultBuilder;
import checks.Checks;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.firebase.iid.FirebaseInstanceId;
import container.Scope;
import continuations.RequestContinuation;
import crashlog.Logger;
import definitions.Definition;
import definitions.Factory;
import endpoints.Endpoint;
import entries.Entry;
import frames.Params;
import gif.GifDrawable;
import installation.IdProvider;
import instanceid.RequestDeduplicator;
import instanceid.TokenResult;
import loading.Options;
import logging.Level;
import mediation.MediationListener;
import org.json.JSONObject;
import provision.Bundle;
import provision.Device;
import provision.DeviceProvider;
import provision.NetworkProvider;
import provision.Provider;
import provision.Session;
import provision.SessionProvider;
import provision.Settings;
import qualifiers.Qualifier;
import records.Record;
import requests.HttpRequest;
import resources.Resource;
import responses.Response;
import scopes.DefinitionScope;
import settings.AppData;
import tasks.Canceller;
import tasks.Task;
import tasks.Tasks;
import tasks.TokenProvider;
import tokens.RequestTask;
import tracking.Tracker;
import transcoding.ResourceTranscoder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;

/*
 * The library-only kinds of the merged class VariantHolder (Crashlytics settings and reports, Glide transcoders,
 * FirebaseInstanceId, Koin instance registry, OkHttp OptionalMethod, ...): the build merged these library classes
 * into the app's holder. The app does not use them; they are not compiled (README).
 */
public class VariantHolder implements ResourceTranscoder, ResultBuilder, TokenProvider, Provider, Canceller {
public class VariantHolder implements ResourceTranscoder, ResultBuilder, TokenProvider, Provider, Canceller {

    /**
     * Kind 6 gets three maps for addMapping, and kind 12 gets two empty records and a list. Kind 7
     * sets only secondary, and kind 10 leaves all three null. Every other kind gets a fresh Params
     * in primary for createParams.
     */
    public VariantHolder(int kind) {
        this.kind = kind;
        if (kind == 6) {
            this.primary = new HashMap<>();
            this.secondary = new HashMap<>();
            this.tertiary = new HashMap<>();
        } else if (kind == 7) {
            this.secondary = "com.google.android.gms.cast.CATEGORY_CAST";
        } else if (kind == 12) {
            this.primary = new Record("", 0L, null);
            this.secondary = new Record("", 0L, null);
            this.tertiary = new ArrayList<>();
        } else if (kind != 10) {
            this.primary = new Params<>();
            this.tertiary = null;
        }
    }

    public VariantHolder(ViewPager2 viewPager2, androidx.viewpager2.widget.c_2 imageRotateTransformer, RecyclerView scarcePaged) {
        this.kind = 1;
        this.primary = viewPager2;
        this.secondary = imageRotateTransformer;
        this.tertiary = scarcePaged;
    }

    /**
     * Kind 2 keeps the list in tertiary and splits each Entry into parallel key and value lists
     * with the same index. For example, three entries give two lists of size 3.
     */
    public VariantHolder(List argPairs) {
        this.kind = 2;
        this.tertiary = argPairs;
        this.primary = new ArrayList(argPairs.size());
        this.secondary = new ArrayList(argPairs.size());
        for (int i = 0; i < argPairs.size(); i++) {
            ((List) this.primary).add(((Entry) argPairs.get(i)).key.toKey());
            ((List) this.secondary).add(((Entry) argPairs.get(i)).info.value());
        }
    }

    public VariantHolder(Object name) {
        this.kind = 3;
        this.primary = new Params<>();
        this.tertiary = null;
        this.tertiary = name;
    }

    /**
     * putHeader skips null values, so a missing model or OS version leaves that header out instead
     * of sending it empty.
     */
    public HttpRequest addRequestHeaders(HttpRequest httpRequest, AppData appData) {
        putHeader(httpRequest, "X-CRASHLYTICS-GOOGLE-APP-ID", appData.appId);
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        putHeader(httpRequest, "X-CRASHLYTICS-API-CLIENT-VERSION", "18.3.7");
        putHeader(httpRequest, "Accept", "application/json");
        putHeader(httpRequest, "X-CRASHLYTICS-DEVICE-MODEL", appData.model);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-BUILD-VERSION", appData.osBuild);
        putHeader(httpRequest, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appData.osDisplay);
        String installationId = ((IdProvider) appData.installation).getId();
        putHeader(httpRequest, "X-CRASHLYTICS-INSTALLATION-ID", installationId);
        return httpRequest;
    }

    @Override
    public Object buildResult() {
        // Kind 11: each of the three providers builds one part, and the casts fail if they return
        // other types.
        return new Bundle((Device) ((Provider) this.primary).buildResult(), ((SessionProvider) ((Provider) this.secondary)).buildResult(), (Settings) ((Provider) this.tertiary).buildResult());
    }

    public void putHeader(HttpRequest httpRequest, String name, String value) {
        if (value != null) {
            httpRequest.headers.put(name, value);
        }
    }

    /**
     * All eager definitions share one context built from the scope's store with null parameters.
     * An empty set logs and creates nothing.
     */
    public void createEagerInstances(HashSet<Definition<?>> hashSet) {
        if (!hashSet.isEmpty()) {
            if (((Scope) this.primary).logger.isEnabled(Level.DEBUG)) {
                ((Scope) this.primary).logger.debug("Creating eager instances ...");
            }
            VariantHolder instanceContext = new VariantHolder((Scope) this.primary, ((Scope) this.primary).id.store, null, 4);
            Iterator<Definition<?>> it = hashSet.iterator();
            while (it.hasNext()) {
                it.next().create(instanceContext);
            }
        }
    }

    /**
     * Copies every factory into secondary. A clash with an existing mapping is replaced with a
     * warning when allowOverride is true, and otherwise goes to Checks.fail. The throw null there
     * ends the loop, leaving mappings copied before the clash in place.
     */
    public void registerMappings(DependencyContainer dependencyContainer, boolean allowOverride) {
        for (Map.Entry entry : dependencyContainer.factories.entrySet()) {
            String mapping = (String) entry.getKey();
            Factory factory = (Factory) entry.getValue();
            Intrinsics.checkNotNullParameter(mapping, "mapping");
            Intrinsics.checkNotNullParameter(factory, "factory");
            if (((Map) this.secondary).containsKey(mapping)) {
                if (allowOverride) {
                    ((Scope) this.primary).logger.warn(androidx.activity.result.d_2.a("Override Mapping '", mapping, "' with ").append(factory.type).toString());
                } else {
                    Checks.fail(factory, mapping);
                    throw null;
                }
            }
            if (((Scope) this.primary).logger.isEnabled(Level.DEBUG)) {
                ((Scope) this.primary).logger.debug(androidx.activity.result.d_2.a("add mapping '", mapping, "' for ").append(factory.type).toString());
            }
            ((Map) this.secondary).put(mapping, factory);
        }
    }

    /**
     * Kind 6 records key to db, db to key and key to number. Re-adding a key with a different db
     * overwrites the forward entries, but the old db-to-key entry stays.
     */
    public VariantHolder addMapping(String key, String db, int viewPager2) {
        ((Map) this.primary).put(key, db);
        ((Map) this.secondary).put(db, key);
        ((Map) this.tertiary).put(key, Integer.valueOf(viewPager2));
        return this;
    }

    /**
     * Unknown keys give 0, so a result of 0 cannot tell a missing key from a stored 0.
     */
    public int getMappedNumber(String key) {
        Integer number = (Integer) ((Map) this.tertiary).get(key);
        if (number != null) {
            return number;
        }
        return 0;
    }

    /**
     * Kind 15: if the cached token needs no refresh, it is returned at once. Otherwise the call
     * joins or starts one request per (senderId, scope) pair.
     */
    @Override
    public Object then(Task task) {
        FirebaseInstanceId instanceId = (FirebaseInstanceId) this.primary;
        String senderId = (String) this.secondary;
        String scope = (String) this.tertiary;
        String id = instanceId.e();
        com.google.firebase.iid.a_2.a_3 token = instanceId.j(senderId, scope);
        Task result;
        if (!instanceId.p(token)) {
            result = Tasks.forResult(new TokenResult(id, token.a));
        } else {
            RequestDeduplicator deduplicator = instanceId.e;
            RequestTask request = new RequestTask(instanceId, id, senderId, scope, token);
            // Lookup and insert share one lock on the deduplicator, so concurrent callers for the
            // same pair share one task instead of each starting a request.
            synchronized (deduplicator) {
                Pair pair = new Pair<>(senderId, scope);
                result = deduplicator.pending.get(pair);
                if (result != null) {
                    // 3 is Log.DEBUG.
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        Log.d("FirebaseInstanceId", "Joining ongoing request for: " + String.valueOf(pair));
                    }
                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        Log.d("FirebaseInstanceId", "Making new request for: " + String.valueOf(pair));
                    }
                    result = request.start().continueWithTask(deduplicator.executor, new RequestContinuation(deduplicator, pair));
                    deduplicator.pending.put(pair, result);
                }
            }
        }
        return result;
    }

    @Override
    public void cancelPendingRequest(Task task) {
        Tracker tracker = (Tracker) this.primary;
        String key = (String) this.secondary;
        ScheduledFuture future = (ScheduledFuture) this.tertiary;
        synchronized (tracker.pending) {
            tracker.pending.remove(key);
        }
        future.cancel(false);
    }

    /**
     * Kind 16 matches only public methods (modifier bit 1) with this name and the parameter types
     * in tertiary. The return type must also be assignable to primary unless primary is null. A
     * null name or any mismatch gives null.
     */
    public Method findMethod(Class<?> targetClass) {
        String methodName = (String) this.secondary;
        if (methodName != null) {
            Method method = null;
            try {
                Method candidate = targetClass.getMethod(methodName, (Class[]) this.tertiary);
                if ((candidate.getModifiers() & 1) != 0) {
                    method = candidate;
                }
            } catch (NoSuchMethodException e) {
            }
            if (method != null) {
                Class cls = (Class) this.primary;
                if (cls == null || cls.isAssignableFrom(method.getReturnType())) {
                    return method;
                }
            }
        }
        return null;
    }

    /**
     * A missing or inaccessible method gives null. Runtime exceptions from the target are rethrown
     * unchanged, and checked ones are wrapped in AssertionError.
     */
    public Object invokeOptional(Object target, Object... args) {
        try {
            Method method = findMethod(target.getClass());
            Object result = null;
            if (method != null) {
                try {
                    result = method.invoke(target, args);
                } catch (IllegalAccessException e) {
                    // An inaccessible method is treated like a missing one.
                }
            }
            return result;
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
    }

    /**
     * The first argument is the receiver, and its class is searched. Unlike invokeOptional, a
     * missing or inaccessible method raises AssertionError.
     */
    public Object invokeMethod(Object methodName, Object... classList) throws InvocationTargetException {
        Method method = findMethod(methodName.getClass());
        if (method != null) {
            try {
                return method.invoke(methodName, classList);
            } catch (IllegalAccessException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Unexpectedly could not call: ");
                sb.append(method);
                AssertionError assertionError = new AssertionError(sb.toString());
                assertionError.initCause(e);
                throw assertionError;
            }
        } else {
            throw new AssertionError(android.support.v4.media.b_2.a("Method ").append((String) this.secondary).append(" not supported for object ").append(methodName).toString());
        }
    }

    /**
     * Unwraps the target's exceptions the same way as invokeOptional.
     */
    public Object invokeChecked(Object target, Object... classList) {
        Object result;
        try {
            result = invokeMethod(target, classList);
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            if (targetException instanceof RuntimeException) {
                throw ((RuntimeException) targetException);
            }
            AssertionError assertionError = new AssertionError("Unexpected exception");
            assertionError.initCause(targetException);
            throw assertionError;
        }
        return result;
    }

    public JSONObject parseSettingsResponse(Response response) {
        int statusCode = response.statusCode;
        Logger logger = (Logger) this.tertiary;
        logger.info("Settings response code was: " + statusCode);
        // Only 200 to 203 count as success. For example, 204 or any 3xx returns null after a
        // warning naming the url in secondary.
        if (!(statusCode == 200 || statusCode == 201 || statusCode == 202 || statusCode == 203)) {
            ((Logger) this.tertiary).warn(w0_2.a("Settings request failed; (status: ", statusCode, ") from ").append((String) this.secondary).toString());
            return null;
        }
        return parseSettingsJson(response.body);
    }

    /**
     * An unparseable or null body gives null, and the whole body is logged at debug level.
     */
    public JSONObject parseSettingsJson(String settingsJson) {
        try {
            return new JSONObject(settingsJson);
        } catch (Exception e) {
            ((Logger) this.tertiary).error(android.support.v4.media.b_2.a("Failed to parse settings JSON from ").append((String) this.secondary).toString(), e);
            ((Logger) this.tertiary).debug("Settings response " + settingsJson);
            return null;
        }
    }

    /**
     * The instance entry is left out when it is null or empty. source becomes a decimal string,
     * for example 4 becomes "4".
     */
    public Map<String, String> createHeaderMap(AppData appData) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("build_version", appData.buildVersion);
        hashMap.put("display_version", appData.displayVersion);
        hashMap.put("source", Integer.toString(appData.source));
        String instanceId = appData.instanceId;
        if (!TextUtils.isEmpty(instanceId)) {
            hashMap.put("instance", instanceId);
        }
        return hashMap;
    }

    /**
     * Kind 14: requireNonNull throws when endpoint is null, although only url goes into the
     * request.
     */
    public HttpRequest createCrashlyticsRequest(Map<String, String> queryParams) {
        Endpoint endpoint = (Endpoint) this.primary;
        String url = (String) this.secondary;
        Objects.requireNonNull(endpoint);
        HttpRequest httpRequest = new HttpRequest(url, queryParams);
        httpRequest.headers.put("User-Agent", "Crashlytics Android SDK/18.3.7");
        httpRequest.headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN");
        return httpRequest;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> resource, Options options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            return ((ResourceTranscoder) this.secondary).transcode(Utils.wrap(((BitmapDrawable) drawable).getBitmap(), (BitmapPool) this.primary), options);
        }
        if (drawable instanceof GifDrawable) {
            return ((ResourceTranscoder) this.tertiary).transcode(resource, options);
        }
        return null;
    }

    public VariantHolder(Scope koin) {
        this.kind = 18;
        this.primary = koin;
        this.secondary = new ConcurrentHashMap();
        this.tertiary = new HashSet();
    }

    public VariantHolder(FirebaseInstanceId senderId, String scope, String subtype) {
        this.kind = 15;
        this.primary = senderId;
        this.secondary = scope;
        this.tertiary = subtype;
    }

    public VariantHolder(String url, Endpoint endpoint) {
        this(url, endpoint, Logger.DEFAULT);
    }

    /**
     * A null url is rejected here, so later request building can rely on secondary being set.
     */
    public VariantHolder(String url, Endpoint endpoint, Logger logger) {
        this.kind = 14;
        if (url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.tertiary = logger;
        this.primary = endpoint;
        this.secondary = url;
    }

    public VariantHolder(Class targetType, String methodName, Class[] paramClasses) {
        this.kind = 16;
        this.primary = targetType;
        this.secondary = methodName;
        this.tertiary = paramClasses;
    }

    public VariantHolder(Tracker clock, String packageName, ScheduledFuture pingString) {
        this.kind = 8;
        this.primary = clock;
        this.secondary = packageName;
        this.tertiary = pingString;
    }

    public VariantHolder(Scope koin, DefinitionScope qualifier, Qualifier parameters) {
        this.kind = 17;
        Intrinsics.checkNotNullParameter(koin, "koin");
        Intrinsics.checkNotNullParameter(qualifier, "scope");
        this.primary = koin;
        this.secondary = qualifier;
        this.tertiary = parameters;
    }

    /**
     * mask is ignored and parameters are always null. createEagerInstances builds its context this
     * way.
     */
    public VariantHolder(Scope koin, DefinitionScope qualifier, Qualifier parameters, int mask) {
        this(koin, qualifier, null);
    }

    public VariantHolder(BitmapPool bitmapPool, ResourceTranscoder dataResourceTranscoder, ResourceTranscoder gifDrawableBytesTranscoder) {
        this.kind = 4;
        this.primary = bitmapPool;
        this.secondary = dataResourceTranscoder;
        this.tertiary = gifDrawableBytesTranscoder;
    }

    public VariantHolder(CustomEventAdapter pool, CustomEventAdapter drawableTranscoder, MediationListener gifTranscoder) {
        this.kind = 5;
        this.tertiary = pool;
        this.primary = drawableTranscoder;
        this.secondary = gifTranscoder;
    }

    public VariantHolder(DeviceProvider deviceProvider, NetworkProvider sessionProvider, Device settingsProvider) {
        this.kind = 9;
        this.primary = deviceProvider;
        this.secondary = sessionProvider;
        this.tertiary = settingsProvider;
    }

    public VariantHolder(Provider task1, Provider task2, Provider task3) {
        this.kind = 11;
        this.primary = task1;
        this.secondary = task2;
        this.tertiary = task3;
    }

    /**
     * secondary is a clone, so later changes to track leave it unchanged. tertiary starts empty.
     */
    public VariantHolder(Record track) {
        this.kind = 12;
        this.primary = track;
        this.secondary = track.clone();
        this.tertiary = new ArrayList();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Kind 12 copies primary and every record in tertiary. The copy's secondary is cloned from
        // the copied primary, not from this holder's secondary.
        switch (this.kind) {
            case 12:
                VariantHolder variantHolder = new VariantHolder(((Record) this.primary).clone());
                for (Record record : (List<Record>) this.tertiary) {
                    ((List) variantHolder.tertiary).add(record.clone());
                }
                return variantHolder;
            default:
                return super.clone();
        }
    }

    public VariantHolder(byte[] codecString, String code, String codecParams) {
        this.kind = 13;
        this.primary = codecString;
        this.secondary = code;
        this.tertiary = codecParams;
    }

    /**
     * The argument is ignored.
     */
    public Object getHolderValue(Params params) {
        return this.tertiary;
    }

    /**
     * Writes into the one Params made by the constructor, so each call overwrites the last one. x2
     * goes to y1, the ranges to scale and textSize2 to alpha. The result is tertiary, not the
     * Params.
     */
    public Object createParams(float x1, float x2, Object data1, Object data2, float range1, float range2, float textSize2) {
        ((Params) this.primary).x1 = x1;
        ((Params) this.primary).y1 = x2;
        ((Params) this.primary).data1 = data1;
        ((Params) this.primary).data2 = data2;
        ((Params) this.primary).scaleX = range1;
        ((Params) this.primary).scaleY = range2;
        ((Params) this.primary).alpha = textSize2;
        return getHolderValue((Params) this.primary);
    }
}
