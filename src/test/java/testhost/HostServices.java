/*
 * Gives the app's own services an Android-like lifecycle in tests by shadowing the base context,
 * so that starting, binding, stopping and unbinding drive real Robolectric service controllers. A
 * static map keyed by component holds each live service with its bound connections, its started
 * flag and its start-id counter. create builds and registers an entry on first use, and
 * destroyIfIdle removes and destroys it once it is neither started nor bound. Every change to the
 * map republishes the running-service list to the ActivityManager shadow. Host.run calls inUse to
 * see whether this shadow is installed, and if so calls step between looper slices to catch
 * stopSelf.
 */
package testhost;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the app's services in the start (AppStart's @Config), as Android does: a service is created when
 * the app starts or binds it, its binder handed to the binding; a started one gets onStartCommand; once stopped
 * (stopService or stopSelf) with nothing bound to it, it is destroyed. ActivityManager reports the ones alive.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostServices extends ShadowContextImpl {
    /**
     * Insertion-ordered, so report lists services in the order they were created; static, so it is
     * shared by every context this shadow wraps.
     */
    private static final Map<ComponentName, Alive> alive = new LinkedHashMap<>();

    /**
     * A HashSet of connections means binding the same connection twice counts once, and one unbind
     * then releases it.
     */
    private static final class Alive {
        final ServiceController<? extends Service> controller;
        final Set<ServiceConnection> connections = new HashSet<>();
        boolean started;
        /**
         * Each entry counts its own start ids (1, 2, 3…), and the count ends only when the entry
         * is destroyed.
         */
        int startId;

        Alive(ServiceController<? extends Service> controller) {
            this.controller = controller;
        }
    }

    /** Whether the app's services run through this host part (the start), not made up front by Host.services(). */
    static boolean inUse() {
        // True only when a test configuration installs this shadow on the application's base
        // context; otherwise Host.run falls back to reportStartedServices.
        return Shadow.extract(Host.app().getBaseContext()) instanceof HostServices;
    }

    private static Alive create(Intent intent) {
        ComponentName name = intent.getComponent();
        // An implicit intent or one aimed at another package gets no lifecycle here, and callers
        // then rely only on the superclass's recording.
        if (name == null || !name.getPackageName().equals(Host.app().getPackageName())) {
            return null;
        }
        // An existing entry is reused, so starting and then binding the same component shares one
        // controller and one onCreate.
        Alive service = alive.get(name);
        if (service == null) {
            try {
                // The intent passed to buildService is the one the service sees, and create() runs
                // onCreate at once.
                service = new Alive(Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create());
            } catch (ClassNotFoundException e) {
                // An unknown class also yields null, so the caller skips its own lifecycle steps.
                return null;
            }
            alive.put(name, service);
            report();
        }
        return service;
    }

    @Implementation
    @Override
    protected ComponentName startService(Intent intent) {
        // The superclass runs first so Robolectric's started-service queue still records the
        // intent.
        ComponentName name = super.startService(intent);
        Alive service = create(intent);
        if (service != null) {
            service.started = true;
            // Flags are always 0 and the start id rises per call, for example 1 on the first start
            // and 2 on the second.
            service.controller.withIntent(intent).startCommand(0, ++service.startId);
        }
        return name;
    }

    @Implementation
    @Override
    protected boolean stopService(Intent intent) {
        boolean stopped = super.stopService(intent);
        // This is a lookup only, not create, so stopping a service that is not alive does nothing
        // beyond the superclass call.
        Alive service = alive.get(intent.getComponent());
        if (service != null) {
            service.started = false;
            destroyIfIdle(service);
        }
        return stopped;
    }

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        Alive service = create(intent);
        if (service != null) {
            // onBind runs only for the first connection; later binds reuse the binder already
            // registered with the application shadow.
            if (service.connections.isEmpty()) {
                shadowOf(Host.app()).setComponentNameAndServiceForBindService(intent.getComponent(), service.controller.get().onBind(intent));
            }
            service.connections.add(connection);
        }
        // The superclass call comes after the binder is registered, so Robolectric hands this
        // binder to the connection.
        return super.bindService(intent, connection, flags);
    }

    @Implementation
    @Override
    protected void unbindService(ServiceConnection connection) {
        super.unbindService(connection);
        // A copy is iterated because destroyIfIdle removes entries from the map; a connection
        // bound to several services is dropped from each.
        for (Alive service : new ArrayList<>(alive.values())) {
            if (service.connections.remove(connection)) {
                destroyIfIdle(service);
            }
        }
    }

    /** A service's stopSelf, seen as the looper runs (Host.run). */
    static void step() {
        for (Alive service : new ArrayList<>(alive.values())) {
            if (shadowOf(service.controller.get()).isStoppedBySelf()) {
                // The shadow's flag is cleared by reflection (field "selfStopped") so the same
                // stopSelf is not handled again on the next step.
                ReflectionHelpers.setField(shadowOf(service.controller.get()), "selfStopped", false);
                service.started = false;
                destroyIfIdle(service);
            }
        }
    }

    private static void destroyIfIdle(Alive service) {
        // Both conditions must hold: binding, then starting, then unbinding leaves the service
        // alive until it is stopped.
        if (!service.started && service.connections.isEmpty()) {
            // Removal goes by value because only the Alive is at hand.
            alive.values().remove(service);
            service.controller.destroy();
            report();
        }
    }

    private static void report() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ComponentName name : alive.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = name;
            running.add(info);
        }
        // The whole list is replaced each time, so getRunningServices matches the map's keys
        // exactly.
        shadowOf((ActivityManager) Host.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }
}
