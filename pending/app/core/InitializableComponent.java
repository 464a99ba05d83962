/*
 * Guards one-time setup of a component on a shared service host: each construction increments the
 * host's E, initialize runs onInitialize, and checkInitialized throws until setup is marked done.
 */
package app.core;

public abstract class InitializableComponent extends ServiceComponent {
    public boolean initialized;

    public InitializableComponent(com.google.android.gms.measurement.internal.e_2 service) {
        super(service);
        host.E++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public abstract boolean onInitialize();

    public final void initialize() {
        if (!this.initialized) {
            // Only a false result increments F and sets initialized; a true result leaves both
            // unchanged, so initialize can run again.
            if (!onInitialize()) {
                host.F.incrementAndGet();
                this.initialized = true;
                return;
            }
            return;
        }
        throw new IllegalStateException("Can't initialize twice");
    }
}
