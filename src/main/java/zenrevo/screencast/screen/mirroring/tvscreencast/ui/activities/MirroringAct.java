/*
 * Keeps the mirroring screen's Wi-Fi display current: each resume reads the Wi-Fi state and the
 * network name, shows the state, and hands both to TaskDispatcher. Five buttons share
 * MirroringClickListener and are told apart by index 0 to 4. A return with request code 100 clears
 * the connection-state text.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import analytics.Analytics;
import app.cast.callbacks.MirroringClickListener;
import app.connection.ContextUtils;
import app.core.MultiTask;
import app.mirroring.input.TaskDispatcher;
import databinding.MirroringBinding;
import kotlin.Lazy;
import kotlin.LazyKt;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;

/**
 * The screen-mirroring screen: shows whether the phone is on Wi-Fi and opens the system's
 * wireless-display settings.
 */
public final class MirroringAct extends AppCompatActivity {
    public MirroringBinding binding;
    /**
     * Analytics is created on first use of the Lazy, not with the activity.
     */
    public final Lazy<Analytics> analytics = LazyKt.lazy(Analytics::new);
    public MultiTask wifiDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ContextUtils.applyStoredLocale(this);
        super.onCreate(savedInstanceState);
        binding = MirroringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        wifiDialog = new MultiTask(16);
        // The index tells MirroringClickListener which of the five controls was tapped.
        binding.btnShare.setOnClickListener(new MirroringClickListener(this, 0));
        binding.btnClose.setOnClickListener(new MirroringClickListener(this, 1));
        binding.btnConnect.setOnClickListener(new MirroringClickListener(this, 2));
        binding.tvOpenWifi.setOnClickListener(new MirroringClickListener(this, 3));
        binding.btnAd.setOnClickListener(new MirroringClickListener(this, 4));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a return from the Wi-Fi or cast settings shows the current
        // state.
        checkWifi();
    }

    /** Shows the Wi-Fi state and the network's name. */
    public void checkWifi() {
        boolean connected = ContextUtils.isWifiConnected(this);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The platform wraps a UTF-8 SSID in double quotes, so they are stripped, for example
        // "Home" becomes Home.
        String networkName = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        binding.tvWifiState.setText(getString(connected ? R.string.wifi_connected : R.string.wifi_not_connected));
        // TaskDispatcher gets the connection flag together with the network name.
        new TaskDispatcher(this).onResult(connected, networkName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the system's cast settings: no longer connecting.
        if (requestCode == 100) {
            binding.tvConnectState.setText("");
        }
    }
}
