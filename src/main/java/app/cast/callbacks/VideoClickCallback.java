/*
 * Wraps a VideoCastActivity as a two-argument function for list clicks. It unboxes the position
 * and hands the item and position to runWhenReady on that activity.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoClickCallback extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object item, Object position) {
        VideoCastActivity.runWhenReady((VideoCastActivity) this.receiver, item, ((Number) position).intValue());
        return Unit.INSTANCE;
    }

    public VideoClickCallback(Object obj) {
        // Arity 2, the receiver, and the recorded name and signature describe the referenced
        // method to Kotlin.
        super(2, obj, VideoCastActivity.class, "videoClickCallBack", "videoClickCallBack(Ljava/lang/Object;I)V", 0);
    }
}
