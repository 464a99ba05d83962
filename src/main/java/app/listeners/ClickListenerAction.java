package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.core.MultiTask;
import app.evdanex.ExitBottomSheet;

/**
 * One click listener for several close buttons, chosen by what it was made with: a dialog or dialog
 * fragment is dismissed, an activity is finished, the exit sheet is dismissed and finishes its host,
 * a MultiTask closes its dialog.
 */
public final class ClickListenerAction implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerAction(DialogFragment dialogFragment) {
        this.kind = 0;
        this.target = dialogFragment;
    }

    public ClickListenerAction(Activity activity) {
        this.kind = 1;
        this.target = activity;
    }

    public ClickListenerAction(ExitBottomSheet exitBottomSheet) {
        this.kind = 2;
        this.target = exitBottomSheet;
    }

    public ClickListenerAction(MultiTask multiTask) {
        this.kind = 3;
        this.target = multiTask;
    }

    public ClickListenerAction(Dialog dialog) {
        this.kind = 4;
        this.target = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                ((DialogFragment) target).dismiss();
                return;
            case 1:
                ((Activity) target).finish();
                return;
            case 2:
                ExitBottomSheet sheet = (ExitBottomSheet) target;
                sheet.dismiss();
                Context context = sheet.context;
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            case 3:
                ((MultiTask) target).dismissDialog();
                return;
            default:
                ((Dialog) target).dismiss();
        }
    }
}
