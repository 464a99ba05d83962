/*
 * Carries on MainActivity setup after the ad-consent check. When the result is true, it first
 * activates the remote config with a native-ad handler, then asks the bottom sheet to load a
 * native ad with a loaded handler bound to the same activity. On false it does nothing.
 */
package app.cast.callbacks;

import java.util.Objects;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import zenrevo.screencast.screen.mirroring.tvscreencast.helpers.RemoteConfigEngine;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.MainActivity;

public final class ConsentResultHandler extends Lambda implements Function1 {
   public final MainActivity activity;

   public ConsentResultHandler(MainActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object isReceived) {
      // Unboxing means a null argument throws NullPointerException and a non-Boolean throws
      // ClassCastException.
      if ((Boolean) isReceived) {
         MainActivity mainActivity = this.activity;
         // Throws if the handler was built with a null activity, before either call is made.
         Objects.requireNonNull(mainActivity);
         RemoteConfigEngine.INSTANCE.activateIt(mainActivity, new MainNativeAdHandler(mainActivity));
         mainActivity.getBottomSheet().loadNativeAd(new MainAdLoadedHandler(mainActivity));
      }
      return Unit.INSTANCE;
   }
}
