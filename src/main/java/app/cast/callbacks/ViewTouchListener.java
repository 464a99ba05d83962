/*
 * One listener class serves three targets chosen by constructor: type 0 for the casting item
 * adapter, 1 for an audio holder and 2 for a video holder. onTouch branches on that tag and casts
 * target back. The adapter case reports every touch event to its listener and consumes it. The
 * holder cases fire onItemBound only on ACTION_DOWN and return false, so the view still gets its
 * normal touch handling.
 */
package app.cast.callbacks;

import android.view.MotionEvent;
import android.view.View;

import app.media.AudioViewHolder;
import app.media.VideoViewHolder;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

/**
 * Touch listener shared by the casting list and the audio and video items.
 */
public final class ViewTouchListener implements View.OnTouchListener {

    /**
     * type and target must agree; each constructor sets both, and onTouch casts target according
     * to type.
     */
    public final int type;
    public final Object target;

    public ViewTouchListener(CastingAct.ItemAdapter adapter) {
        this.type = 0;
        this.target = adapter;
    }

    public ViewTouchListener(AudioViewHolder audioViewHolder) {
        this.type = 1;
        this.target = audioViewHolder;
    }

    public ViewTouchListener(VideoViewHolder videoViewHolder) {
        this.type = 2;
        this.target = videoViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Any type other than 0 or 1 falls to the video branch.
        switch (this.type) {
            case 0:
                CastingAct.ItemAdapter adapter = (CastingAct.ItemAdapter) this.target;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.listener.onItemTouched();
                // Returning true consumes the event, so the view's own click handling does not
                // receive it.
                return true;
            case 1:
                AudioViewHolder audioViewHolder = (AudioViewHolder) this.target;
                Intrinsics.checkNotNullParameter(audioViewHolder, "this$0");
                // Only ACTION_DOWN counts, so onItemBound fires once per gesture, not
                // on move or up. A null callback is skipped.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Function1 function1 = audioViewHolder.onItemBound;
                    if (function1 != null) {
                        function1.invoke(audioViewHolder);
                        break;
                    }
                }
                // Both holder branches leave the switch and return false below.
                break;
            default:
                VideoViewHolder videoViewHolder = (VideoViewHolder) this.target;
                Intrinsics.checkNotNullParameter(videoViewHolder, "this$0");
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Function1 function12 = videoViewHolder.onItemBound;
                    if (function12 != null) {
                        function12.invoke(videoViewHolder);
                        break;
                    }
                }
                break;
        }
        return false;
    }
}
