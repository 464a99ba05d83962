/*
 * Runs one of several fixed UI actions on a CastingAct, chosen by the code passed at construction,
 * so one Runnable class can be posted for different tasks. Codes 0 and 1 step the view pager one
 * page from currentIndex. Codes 4 and 11 show a "Device Not Connected" toast. Codes 2, 3, 5 to 10,
 * 12 to 14 and every value handled by default set the play button to the play drawable. Each
 * branch that reads the binding throws if the binding has not been assigned yet, so the runnable
 * must not run before the layout is bound.
 */
package app.cast.callbacks;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import androidx.core.content.res.ResourcesCompat;
import databinding.CastingBinding;
import kotlin.jvm.internal.Intrinsics;
import app.connection.ContextUtils;
import zenrevo.screencast.screen.mirroring.tvscreencast.R;
import zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities.CastingAct;

public final class CastingActRunnable implements Runnable {
   /**
    * Selects the branch in run; it is set only in the constructor.
    */
   public final int action;
   /**
    * The activity whose binding, resources and index every branch reads at run time.
    */
   public final CastingAct activity;

   public CastingActRunnable(CastingAct activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   // action 0/1 move the pager back/forward, the others reset the play icon or report a missing connection
   @Override
   public final void run() {
      // Every branch touches views or shows a toast, so the runnable has to run on the main
      // thread.
      switch (action) {
         case 0: {
            CastingAct activity = this.activity;
            // Throws at once if the runnable was built with a null activity, before any field of
            // it is read.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            // binding is a late-set property. If it is still null,
            // throwUninitializedPropertyAccessException throws, so the throw null after it is
            // never reached.
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // The pager is read from the binding when the runnable runs, not when it was built.
            ViewPager2 viewPager = binding.viewPager;
            // currentIndex is a boxed Integer and must be set before this runs. Unboxing null
            // throws.
            Integer position = activity.currentIndex;
            // This null check fails before the unboxing, so a missing index surfaces as a Kotlin
            // NullPointerException.
            Intrinsics.checkNotNull(position);
            // Example: with currentIndex 3 the pager moves to page 2, and false turns off the
            // scroll animation. At currentIndex 0 the target is -1, which ViewPager2 clamps to the
            // first page.
            viewPager.setCurrentItem(position.intValue() - 1, false);
            return;
         }
         case 1: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ViewPager2 viewPager = binding.viewPager;
            // The index is read at run time, so any page change between posting and running is
            // taken into account.
            Integer position = activity.currentIndex;
            Intrinsics.checkNotNull(position);
            // Example: with currentIndex 3 the pager moves to page 4 without animation. No bound
            // is checked here, so an index past the last page is left to ViewPager2.
            viewPager.setCurrentItem(position.intValue() + 1, false);
            return;
         }
         case 2: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            // The drawable is loaded with a null theme, so theme attributes inside it are not
            // resolved.
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         // This is the same reset as case 2. Any of the reset codes gives the same result, so
         // callers can pass whichever one they use.
         case 3: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 4: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // This branch needs no binding, so it works even before the layout is bound. It goes
            // through ContextUtils.showToast, while case 11 builds the toast itself.
            ContextUtils.showToast(activity, "Device Not Connected");
            return;
         }
         case 5: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 6: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 7: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 8: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 9: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 10: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 11: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Same text as case 4, shown directly as a short Toast.
            Toast.makeText(activity, "Device Not Connected", Toast.LENGTH_SHORT).show();
            return;
         }
         case 12: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 13: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         case 14: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
         // Catches every code outside 0 to 14, negatives included, and resets the play icon like
         // the numbered reset cases.
         default: {
            CastingAct activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            CastingBinding binding = activity.binding;
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ImageView playButton = binding.playButton;
            Resources resources = activity.getResources();
            playButton.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.ic_play, null));
            return;
         }
      }
   }
}
