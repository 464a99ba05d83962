/*
 * Inflates the mirroring layout without a parent and finds each of its views once by id, exposing
 * them as final fields. The private constructor leaves inflate as the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * View binding of the screen-mirroring screen (layout mirroring): the Wi-Fi state, connected and
 * disconnected, and the buttons.
 */
public final class MirroringBinding {
    public final LinearLayout root;
    /**
     * Declared TextView, so the layout may use a TextView or a subclass such as Button here. Any
     * other type throws ClassCastException when assigned.
     */
    public final TextView btnClose;
    public final TextView btnShare;
    public final TextView btnAd;
    public final TextView tvWifiState;
    public final ImageView ivConnected;
    public final ImageView ivConnected2;
    public final TextView tvConnected;
    public final ImageView ivDisconnect;
    public final TextView tvDisconnected1;
    public final TextView tvDisconnected2;
    public final TextView tvOpenWifi;
    public final TextView tvConnectState;
    public final TextView btnConnect;

    private MirroringBinding(View view) {
        // Throws ClassCastException unless the layout's root is a LinearLayout.
        root = (LinearLayout) view;
        btnClose = view.findViewById(R.id.btnClose);
        btnShare = view.findViewById(R.id.btnShare);
        btnAd = view.findViewById(R.id.btnAd);
        tvWifiState = view.findViewById(R.id.tvWifiState);
        ivConnected = view.findViewById(R.id.ivConnected);
        ivConnected2 = view.findViewById(R.id.ivConnected2);
        tvConnected = view.findViewById(R.id.tvConnected);
        ivDisconnect = view.findViewById(R.id.ivDisconnect);
        tvDisconnected1 = view.findViewById(R.id.tvDisconnected1);
        tvDisconnected2 = view.findViewById(R.id.tvDisconnected2);
        tvOpenWifi = view.findViewById(R.id.tvOpenWifi);
        tvConnectState = view.findViewById(R.id.tvConnectState);
        btnConnect = view.findViewById(R.id.btnConnect);
    }

    public static MirroringBinding inflate(LayoutInflater inflater) {
        // With no parent the root stays unattached until the caller sets it as content or adds it
        // to a container.
        return new MirroringBinding(inflater.inflate(R.layout.mirroring, null, false));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
