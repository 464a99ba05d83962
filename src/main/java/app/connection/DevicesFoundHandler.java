/*
 * Callback run with each list of discovered devices. For a non-empty list, it moves the discovery
 * service to the foreground with a notification whose tap opens the given activity's class. In
 * every case, empty lists included, it then passes the list on to onDevicesFound.
 */
package app.connection;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.connectsdk.device.ConnectableDevice;

import java.util.List;
import java.util.Objects;

import base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import androidx.core.app.NotificationCompat;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.utils.DisplayDiscoverService;
import kotlin.Unit;

public final class DevicesFoundHandler extends Lambda implements Function1 {
    public final Function1<? super List<? extends ConnectableDevice>, Unit> onDevicesFound;
    public final BaseActivity activity;
    public final DisplayDiscoverService service;

    public DevicesFoundHandler(DisplayDiscoverService displayDiscoverService, BaseActivity activity, Function1<? super List<? extends ConnectableDevice>, Unit> onDevicesFound) {
        super(1);
        this.service = displayDiscoverService;
        this.activity = activity;
        this.onDevicesFound = onDevicesFound;
    }

    @Override
    public Object invoke( Object obj) {
        // The generic entry point casts its argument to a list, so any other type throws
        // ClassCastException, and it returns Unit as Function1 requires.
        invoke((List<? extends ConnectableDevice>) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(List<? extends ConnectableDevice> list) {
        Intrinsics.checkNotNullParameter(list, "devicesFound");
        System.out.println("cDisplayDiscoverService:  registerMeForNewDeviceUpdes -> registerMeForUiUpdates -> devicesFound: " + list.size());
        Intrinsics.checkNotNullParameter("adding devices 8" + list.size(), "message");
        // An empty list skips the notification, so the service is not moved to the foreground for
        // it.
        if (!list.isEmpty()) {
            DisplayDiscoverService displayDiscoverService = this.service;
            Objects.requireNonNull(displayDiscoverService);

            // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
            // there and FLAG_UPDATE_CURRENT on older versions.
            PendingIntent contentIntent = PendingIntent.getActivity(displayDiscoverService, 0, new Intent(displayDiscoverService, this.activity.getClass()), Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
            System.out.println("cDisplayDiscoverService:  showNewDeviceFound");

            NotificationCompat.Builder builder = new NotificationCompat.Builder(displayDiscoverService,
                    "com.yankee");
            builder.setSmallIcon(R.drawable.ic_cast);
            builder.setContentTitle(displayDiscoverService.getString(R.string.app_name));
            String contentText = displayDiscoverService.getString(R.string.newDevicesDiscovered);
            builder.setContentIntent(contentIntent);
            builder.setContentText(contentText);
            builder.setPriority(
                    NotificationCompat.PRIORITY_DEFAULT);
            // Each non-empty list calls startForeground again with id 23, which replaces the same
            // notification instead of adding another.
            displayDiscoverService.startForeground(23, builder.build());

        }
        this.onDevicesFound.invoke(list);
    }
}
