/*
 * Turns a two-argument Kotlin function call into a call on an AudioCastActivity. The constructor
 * binds the activity as receiver with arity 2, and invoke passes the item and the unboxed position
 * to runWhenReady.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.AudioCastActivity;

public final class AudioListClickReference extends FunctionReferenceImpl implements Function2 {
   public AudioListClickReference(Object receiver) {
      super(2, receiver, AudioCastActivity.class, "audioItemClicked", "audioItemClicked(Ljava/lang/Object;I)V", 0);
   }

   @Override
   public Object invoke(Object item, Object position) {
      // Any Number is accepted and narrowed to int, and a non-Number throws ClassCastException.
      int intValue = ((Number) position).intValue();
      AudioCastActivity.runWhenReady((AudioCastActivity) this.receiver, item, intValue);
      return Unit.INSTANCE;
   }
}
