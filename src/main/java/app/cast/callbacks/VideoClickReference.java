package app.cast.callbacks;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.VideoCastActivity;

/**
 * Bound reference to videoClickCallBack on the receiver. The receiver must be a VideoCastActivity,
 * or the cast in invoke fails.
 */
public final class VideoClickReference extends FunctionReferenceImpl implements Function2 {
    @Override // functions.TwoArgFunction
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a Number; it is passed on as the int argument.
        int intValue = ((Number) obj2).intValue();
        VideoCastActivity.invokeVideoClick((VideoCastActivity) this.receiver, obj, intValue);
        return Unit.INSTANCE;
    }

    public VideoClickReference(Object obj) {
        super(2, obj, VideoCastActivity.class, "videoClickCallBack", "videoClickCallBack(Ljava/lang/Object;I)V", 0);
    }
}
