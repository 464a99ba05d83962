/*
 * Relays each notification action to the rest of the app as a "BROADCAST_RECEIVER" broadcast that
 * carries the original action under "BROADCAST_ACTION".
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NotificationActionReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // A null intent is ignored, so nothing is sent.
        if (intent != null) {
            // Forward the notification action as an app broadcast.
            Intent forwarded = new Intent("BROADCAST_RECEIVER").putExtra("BROADCAST_ACTION", intent.getAction());
            context.sendBroadcast(forwarded);
        }
    }
}
