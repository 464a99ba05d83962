/*
 * Gives ViewModelLazy the activity's ViewModelStore, where the created view model is kept for that
 * activity.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        // Throws if the activity returns a null store, rather than passing null on to
        // ViewModelLazy.
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.activity = componentActivity;
    }
}
