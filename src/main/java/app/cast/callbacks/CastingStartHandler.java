/*
 * Starts CastingAct from the main activity when it receives the value 0 and ignores any other
 * number.
 */
package app.cast.callbacks;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class CastingStartHandler extends Lambda implements Function1 {
   public final MainActivity activity;

   public CastingStartHandler(MainActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      // The value is narrowed with intValue, so any Number whose int value is 0 qualifies, for
      // example a Double of 0.5. A non-Number throws ClassCastException.
      if (((Number) value).intValue() == 0) {
         CastingAct.start(this.activity);
      }
      return Unit.INSTANCE;
   }
}
