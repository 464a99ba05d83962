package discovery;

import cc.Function1;

import collections.Lambda;

import ub.Unit;

public final class StopDiscoveryLambda extends Lambda implements Function1 {


    public final DeviceDiscoveryDialog discoverydialog;


    public StopDiscoveryLambda(DeviceDiscoveryDialog discoverydialog) {

        super(1);
        this.discoverydialog = discoverydialog;

    }

    @Override
    public Object invoke(Object error) {
        discoverydialog.updateDeviceList(true);
        return Unit.a;
    }


}
