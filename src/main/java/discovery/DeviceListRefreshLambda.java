/*
 * Job-completion handler that always tells the discovery dialog its list changed, whatever error
 * arrives, so the device rows redraw.
 */
package discovery;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DeviceListRefreshLambda extends Lambda implements Function1 {


    public final DeviceDiscoveryDialog discoverydialog;


    public DeviceListRefreshLambda(DeviceDiscoveryDialog discoverydialog) {

        // Arity one matches the single Throwable? a job passes to its completion handler.
        super(1);
        this.discoverydialog = discoverydialog;

    }

    @Override
    public Object invoke(Object error) {
        // Passing true is what makes updateDeviceList call notifyDataSetChanged.
        discoverydialog.updateDeviceList(true);
        return Unit.INSTANCE;
    }


}
