/*
 * Holds only the heading of the buffering dialog. The constructor takes the root, both animations
 * and three image views but stores only tvHeading, so the rest can't be reached through this
 * object.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of R.layout.buffering_dialog; BufferingDialog finds the views.
 */
public final class BufferingDialogBinding {
    public final TextView tvHeading;

    public BufferingDialogBinding(ConstraintLayout root, LottieAnimationView anim1, LottieAnimationView anim2,
                                  ImageView ivComputer, ImageView ivConnect, ImageView ivPhone, TextView tvHeading) {
        this.tvHeading = tvHeading;
    }
}
