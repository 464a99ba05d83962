package app.listeners;

import android.view.View;

import app.core.MultiTask;

/**
 * Close button of a dialog: the "device connected" dialog's Cancel dismisses it.
 */
public final class ClickListenerAction implements View.OnClickListener {
    public final Object owner;

    public ClickListenerAction(MultiTask multiTask) {
        this.owner = multiTask;
    }

    @Override
    public void onClick(View view) {
        ((MultiTask) this.owner).dismissDialog();
    }
}
