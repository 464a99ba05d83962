/*
 * Function reference bound to a CastingAct receiver that shows the activity's loadingDialog for
 * true, dismisses it for false and ignores null. Unlike the audio dialog handler, it does not
 * check whether the activity is finishing or destroyed.
 */
package app.cast.callbacks;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingDialogFunction extends FunctionReferenceImpl implements Function1 {

    public CastingDialogFunction(Object receiver) {
        // The arity, owner, name and signature passed to super describe the referenced method;
        // invoke below does the work itself.
        super(1, receiver, CastingAct.class, "onProgressBarWasTeased", "onProgressBarWasTeased(Ljava/lang/Boolean;)V", 0);
    }

    @Override
    public final Object invoke(Object value) {
        Boolean bool = (Boolean) value;
        CastingAct castingAct = (CastingAct) this.receiver;
        if (bool != null) {
            bool.booleanValue();
            try {
                if (bool.booleanValue()) {
                    Dialog dialog = castingAct.loadingDialog;
                    if (dialog != null) {
                        dialog.show();
                    }
                } else {
                    Dialog dialog2 = castingAct.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                }
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
