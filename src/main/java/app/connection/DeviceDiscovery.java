/*
 * Singleton that runs device discovery and keeps its results in static state. start() registers
 * three capability filters, starts the discovery manager with pairing on and this object as
 * listener, and sets the status LiveData. Discovery callbacks append devices to a shared list and
 * post it to devicesLiveData, and a failed discovery clears that list. Connection events go to
 * whatever connectionListener is set; with none set, they are dropped.
 */
package app.connection;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.device.ConnectableDeviceListener;
import com.connectsdk.discovery.CapabilityFilter;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.DeviceService;
import com.connectsdk.service.command.ServiceCommandError;

import java.util.ArrayList;
import java.util.List;

import callbacks.ConnectionListener;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class DeviceDiscovery implements DiscoveryManagerListener, ConnectableDeviceListener {
    public static CoroutineScope ioScope;
    public static CoroutineScope mainScope;
    /**
     * Static and set outside start(); each forwarding method below checks it for null first.
     */
    public static ConnectionListener connectionListener;
    public static DiscoveryManager discoveryManager;

    public static final DeviceDiscovery INSTANCE = new DeviceDiscovery();
    /**
     * Static, so filters added by one start() call remain there for the next call.
     */
    public static final List<CapabilityFilter> capabilityFilters = new ArrayList<>();
    /**
     * This same list object is what devicesLiveData holds and what observers receive, so they
     * share it and do not get a copy.
     */
    public static final List<ConnectableDevice> discoveredDevices = new ArrayList<>();
    public static final MutableLiveData<List<ConnectableDevice>> devicesLiveData = new MutableLiveData<>();
    /**
     * Starts at 0; start() sets it to 1 and a discovery failure sets it to 2.
     */
    public static final MutableLiveData<Integer> statusLiveData = new MutableLiveData<>(0);


    /**
     * Each call appends three more filters to the static list, so a second call hands the manager
     * six filters, duplicates included.
     */
    public final void start(Context context)  {
        capabilityFilters.add(new CapabilityFilter(
                "MediaPlayer.Play.Audio"
        ));
        capabilityFilters.add(new CapabilityFilter(
                "MediaPlayer.Display.Image"
        ));
        System.out.println("cConnectionEngine:  add Video capability");
        capabilityFilters.add(new CapabilityFilter(
                "MediaPlayer.Play.Video", "MediaControl.Any", "VolumeControl.UpDown"
        ));
        DiscoveryManager.init(context.getApplicationContext());
        discoveryManager = DiscoveryManager.getInstance();
        if (discoveryManager != null) {
            discoveryManager.registerDefaultDeviceTypes();
        }
        if (discoveryManager != null) {
            discoveryManager.setPairingLevel(DiscoveryManager.PairingLevel.ON);
        }
        DiscoveryManager.getInstance().setCapabilityFilters(capabilityFilters);
        if (discoveryManager != null) {
            discoveryManager.addListener(this);
        }
        if (discoveryManager != null) {
            // Filters, pairing level and listener are all set before this call, so they are in
            // place when discovery begins.
            discoveryManager.start();
        }
        System.out.println("cConnectionEngine:  device discovery started");
        // setValue must run on the main thread, so start() has to be called there.
        statusLiveData.setValue(1);
    }

    @Override
    public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
        String message = "need add " + (device!= null ? device.getFriendlyName() : null) + " service " + (device!= null ? device.getServiceId() : null);
        Intrinsics.checkNotNullParameter(message, "message");
        if (device != null) {
            // There is no duplicate check, so a device reported twice appears twice in the list.
            discoveredDevices.add(device);
            // postValue may be called from any thread and delivers on the main thread; several
            // quick posts can be merged into one delivery.
            devicesLiveData.postValue(discoveredDevices);
        }
    }

    @Override
    public void onCapabilityUpdated(ConnectableDevice device, List<String> added, List<String> removed) {
        System.out.println("cConnectionEngine:  onCapabilityUpdated");
        // True only when capabilities were added and none removed. False when the added list is
        // null, or is empty while some were removed. Every other case reports nothing.
        if ((added != null && added.size() > 0) && (removed == null || removed.size() == 0)){
            if (connectionListener != null) {
                connectionListener.onCapabilityChanged(true, device);
            }
        }else if (added != null && (added.size() != 0 || removed == null || removed.size() <= 0)){

        }else if (connectionListener != null){
            connectionListener.onCapabilityChanged(false,  device);
        }
    }

    @Override
    public void onConnectionFailed(ConnectableDevice device, ServiceCommandError error) {
        System.out.println("cConnectionEngine:  onConnectionFailed");
        if (connectionListener != null) {
            connectionListener.onConnectionFailed(device, error);
        }
    }

    @Override
    public void onDeviceDisconnected(ConnectableDevice connectableDevice) {
        if (connectionListener != null) {
            connectionListener.onDeviceDisconnected(connectableDevice);
        }
    }

    @Override
    public void onDeviceReady(ConnectableDevice device) {
        if (connectionListener != null) {
            connectionListener.onDeviceReady(device);
        }
    }

    /**
     * Removal does nothing, so a removed device stays in discoveredDevices and in the list
     * observers already hold.
     */
    @Override
    public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
    }

    @Override
    public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
        System.out.println("cConnectionEngine:  onDeviceUpdated " + (device != null ? device.getServiceId() : null));
        String message = "device updated " + (device != null ? device.getFriendlyName() : null) + " service " + (device != null ? device.getConnectedServiceNames() : null);
        Intrinsics.checkNotNullParameter(message, "message");
    }

    @Override
    public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        System.out.println("cConnectionEngine:  onDiscoveryFailed");
        Intrinsics.checkNotNullParameter("4", "message");
        // Clearing changes the same list observers received earlier, before the emptied list is
        // set again.
        discoveredDevices.clear();
        // Both setValue calls need the main thread, and observers see the status change before the
        // emptied list.
        statusLiveData.setValue(2);
        devicesLiveData.setValue(discoveredDevices);
    }

    @Override
    public void onPairingRequired(final ConnectableDevice device, DeviceService deviceService, final DeviceService.PairingType pairingType) {
        System.out.println("cConnectionEngine:  onPairingRequired");
        if (connectionListener != null) {
            connectionListener.onPairingRequired(pairingType, device);
        }
    }

}
