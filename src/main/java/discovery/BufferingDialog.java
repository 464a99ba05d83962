/*
 * A cancellable loading dialog that inflates a fixed layout, checks that each required child view
 * is present, and keeps them in a BufferingDialogBinding. onCreate sizes the window to 85% of the
 * screen width with a transparent background. showMessage shows the dialog and then writes the
 * heading text. dismiss only reaches the platform while the dialog is showing, and it drops any
 * exception thrown on the way.
 */
package discovery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.binding.BufferingDialogBinding;
import app.core.WindowUtils;
import androidx.viewbinding.ViewBindings;

import zenrevo.screencast.screen.mirroring.tvscreencast.R;

public final class BufferingDialog extends Dialog {
    /**
     * Null until onCreate finishes. showMessage checks for null before it reads the heading from
     * it.
     */
    public BufferingDialogBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title has to be turned off before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = getLayoutInflater().inflate(R.layout.buffering_dialog, null, false);

        // missingId moves forward before each lookup, so when a lookup fails it still holds the id
        // of the first absent view, and the error below names that view.
        int missingId = R.id.anim1;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.anim1);
        if (lottieAnimationView != null) {
            missingId = R.id.anim2;
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.anim2);
            if (lottieAnimationView2 != null) {
                missingId = R.id.iv_computer;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_computer);
                if (imageView != null) {
                    missingId = R.id.iv_connect;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_connect);
                    if (imageView2 != null) {
                        missingId = R.id.iv_phone;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_phone);
                        if (imageView3 != null) {
                            missingId = R.id.tv_heading;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_heading);
                            if (textView != null) {
                                // Assumes the layout root is a ConstraintLayout. Any other root
                                // type fails this cast.
                                ConstraintLayout rootLayout = (ConstraintLayout) inflate;
                                this.binding = new BufferingDialogBinding(rootLayout, lottieAnimationView, lottieAnimationView2, imageView, imageView2, imageView3, textView);
                                if (rootLayout != null) {

                                    setContentView(rootLayout);

                                }
                                // 85% of the screen width, truncated, so 1080 px gives 918. The
                                // height stays wrap-content.
                                int width = (int) (((double) getContext().getResources().getDisplayMetrics().widthPixels) * 0.85d);
                                if (getWindow() != null) {
                                    getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                }
                                if (getWindow() != null) {

                                    // A transparent window background lets the layout's own shape
                                    // show without a rectangle behind it.
                                    WindowUtils.setBackgroundColor(Color.TRANSPARENT, getWindow());

                                }
                                setCancelable(true);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    /**
     * show() comes first because Dialog.show() runs onCreate on the first call, and onCreate fills
     * binding. Without it the heading would still be null here and the message would be lost.
     */
    public final void showMessage(String message) {


        show();
        TextView textView = this.binding != null ? this.binding.tvHeading : null;

        if (textView != null) {

            textView.setText(message);

        }
    }

    /**
     * Does nothing when the dialog is not showing. Anything thrown by the platform dismiss is
     * swallowed, so a late call cannot crash the caller.
     */
    @Override
    public void dismiss() {


        try {
            if (isShowing()) {

                super.dismiss();

            }
        } catch (Exception unused) {
        }
    }


    /**
     * Uses the default dialog theme for the context.
     */
    public BufferingDialog(Context context) {
        super(context);
    }
}
