package app.cast.callbacks;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

/**
 * Bound reference to audioItemClicked on the receiving AudioCastActivity. The second argument must
 * be a Number and is passed on as an int.
 */
public final class AudioItemClickReference extends FunctionReferenceImpl implements Function2 {

    @Override
    public Object invoke(Object obj, Object obj2) {

        int intValue = ((Number) obj2).intValue();
        AudioCastActivity.runWhenReady((AudioCastActivity) this.receiver, obj, intValue);
        return Unit.INSTANCE;

    }

    public AudioItemClickReference(Object obj) {
        super(2, obj, AudioCastActivity.class, "audioItemClicked", "audioItemClicked(Ljava/lang/Object;I)V", 0);

    }
}
