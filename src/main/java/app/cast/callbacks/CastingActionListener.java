/*
 * Maps an actionId to one of CastingAct's click actions, so that one class serves several buttons.
 * The id is fixed at construction, so each instance always does the same thing. onClick ignores
 * the view, switches on the id and returns after a single action. Ids 0 to 3 go back, close the
 * activity's dialog, show the how-to dialog or open settings.
 */
package app.cast.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.connection.AppUtils;
import app.connection.ContextUtils;
import discovery.HowToDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.core.MultiTask;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.SettingsActivity;
import zenrevo.screencast.screen.mirroring.tvscreencast.subscription.SubscriptionActivity;

/**
 * One click listener for several views of CastingAct, with actionId picking the action: 5 opens
 * the subscription screen, and any id outside 0–3 and 5 starts the connect flow.
 */
public final class CastingActionListener implements View.OnClickListener {
    /**
     * Ids are 0 back, 1 dismiss dialog, 2 how-to, 3 settings and 5 subscription. Any other value,
     * for example 4, falls to the connect flow in default.
     */
    public final int actionId;
    public final CastingAct activity;

    public CastingActionListener(CastingAct activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                CastingAct castingAct = this.activity;
                // The check throws, naming this$0, if the activity is null. Case 5 runs without
                // such a check.
                Intrinsics.checkNotNullParameter(castingAct, "this$0");
                // Goes through the activity's own back handling, so any override there applies.
                castingAct.onBackPressed();
                return;
            case 1:
                CastingAct castingAct2 = this.activity;
                Intrinsics.checkNotNullParameter(castingAct2, "this$0");
                // With no dialog the click does nothing.
                Dialog dialog = castingAct2.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The fragment is shown with an empty tag, so it can't be found again by tag.
                new HowToDialogFragment().show(activity.getSupportFragmentManager(), "");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Settings opens on top of CastingAct without finishing it.
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 5:
                this.activity.startActivity(new Intent(this.activity, SubscriptionActivity.class));
                return;
            default:
                CastingAct castingAct3 = this.activity;
                Intrinsics.checkNotNullParameter(castingAct3, "this$0");
                // On Wi-Fi, asks for permissions with media type 1 and connects through
                // CastConnectCallback. Otherwise the multiTask prompt is shown, if there is one.
                if (ContextUtils.isWifiConnected(castingAct3)) {
                    AppUtils.requestPermissions(1, castingAct3, new CastConnectCallback(castingAct3));
                    return;
                }
                MultiTask multiTask = castingAct3.wifiDialog;
                if (multiTask != null) {
                    multiTask.showIfNeeded();
                    return;
                }
                return;
        }
    }
}
