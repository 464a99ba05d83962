package app.cast.callbacks;

import collections.LambdaBase;
import functions.OneArgFunction;
import results.UnitResult;

import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class CastingStartHandler extends LambdaBase implements OneArgFunction {
   public final MainActivity activity;

   public CastingStartHandler(MainActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object value) {
      // Only a result of 0 opens CastingAct. Every other value is ignored, and a non-Number
      // throws.
      if (((Number) value).intValue() == 0) {
         CastingAct.start(this.activity);
      }
      return UnitResult.INSTANCE;
   }
}
