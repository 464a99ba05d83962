package zenrevo.screencast.screen.mirroring.tvscreencast.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * Five stars the user taps to rate the app; the listener gets the number of stars chosen.
 */
public class CustomRatingView extends AppCompatRatingBar {
    public CustomRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnStarChangeListener(OnRatingListener listener) {
        setOnRatingBarChangeListener((bar, rating, fromUser) -> listener.onStarChanged((int) rating));
    }

    public interface OnRatingListener {
        void onStarChanged(int stars);
    }
}
