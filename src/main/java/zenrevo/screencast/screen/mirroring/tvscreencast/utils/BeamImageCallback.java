/*
 * Completion callback for an image beam. When invoked with a result code and a message, it first
 * forwards both to the caller's callback. It then changes the host service's foreground
 * notification to the beaming heading with the resolved title. The service builds one for each
 * beam and hands it to MediaLaunchHandler, or calls it directly with code 12 when the device has
 * no MediaPlayer capability.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import androidx.core.app.NotificationCompat;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

import kotlin.Unit;

public final class BeamImageCallback extends Lambda implements Function2 {
    public final Function2<Integer, String, Unit> callback;
    public final DisplayDiscoverService service;
    public final String title;

    public BeamImageCallback(Function2<? super Integer, ? super String, Unit> callback, DisplayDiscoverService service, String title) {
        // Arity 2 matches the code and the message that invoke receives.
        super(2);
        this.callback = (Function2<Integer, String, Unit>) callback;
        this.service = service;
        this.title = title;
    }

    @Override
    public final Object invoke(Object codeArg, Object messageArg) {
        // The code arrives boxed, so an argument that is not a Number throws ClassCastException
        // before anything is forwarded.
        int code = ((Number) codeArg).intValue();
        String message = (String) messageArg;
        this.callback.invoke(code, message);
        // Replaces the foreground notification with the one for the beamed image
        Service hostService = this.service;
        // Tapping the notification opens CastingAct. From API 31 on, the intent is immutable,
        // because a mutability flag is required there.
        PendingIntent contentIntent = PendingIntent.getActivity(hostService, 0, new Intent(hostService, CastingAct.class),
                Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_IMMUTABLE);
        String logLine = "cDisplayDiscoverService:  showBeamingImageFileNotification: title: " + this.title;
        System.out.println(logLine);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(hostService, "com.yankee");
        notificationBuilder.setSmallIcon(R.drawable.ic_cast);
        notificationBuilder.setContentIntent(contentIntent);
        notificationBuilder.setContentTitle(hostService.getString(R.string.beaming));
        notificationBuilder.setContentText(this.title);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Id 23 is the one every notification of the service uses, so this replaces whatever view
        // was shown.
        hostService.startForeground(23, notificationBuilder.build());
        return Unit.INSTANCE;
    }
}
