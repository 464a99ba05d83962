/*
 * A two-argument function reference bound to a VideoCastActivity: invoke unboxes the position and
 * passes the activity, item and position to the static runWhenReady, then returns Unit.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

public final class VideoClickReference extends FunctionReferenceImpl implements Function2 {
    public VideoClickReference(Object obj) {
        super(2, obj, VideoCastActivity.class, "videoClickCallBack", "videoClickCallBack(Ljava/lang/Object;I)V", 0);
    }

    @Override
    public Object invoke(Object item, Object position) {
        VideoCastActivity.runWhenReady((VideoCastActivity) this.receiver, item, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
