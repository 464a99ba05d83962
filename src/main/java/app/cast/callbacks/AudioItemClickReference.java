/*
 * Kotlin function reference of arity 2 that stands for AudioCastActivity's audioItemClicked and
 * sends each call to runWhenReady on the activity given at construction.
 */
package app.cast.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioItemClickReference extends FunctionReferenceImpl implements Function2 {
    public AudioItemClickReference(Object obj) {
        super(2, obj, AudioCastActivity.class, "audioItemClicked", "audioItemClicked(Ljava/lang/Object;I)V", 0);
    }

    @Override
    public Object invoke(Object item, Object position) {
        // The position arrives boxed, so it is unboxed to an int before the call.
        AudioCastActivity.runWhenReady((AudioCastActivity) this.receiver, item, ((Number) position).intValue());
        return Unit.INSTANCE;
    }
}
