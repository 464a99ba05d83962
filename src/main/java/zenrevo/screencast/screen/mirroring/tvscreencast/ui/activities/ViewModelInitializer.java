/*
 * Supplies the factory for the activity's ViewModelLazy. Each invoke builds a new
 * KoinViewModelFactory for PhotoViewingViewModel, resolved in the scope given at construction.
 */
package zenrevo.screencast.screen.mirroring.tvscreencast.ui.activities;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import org.koin.androidx.viewmodel.factory.KoinViewModelFactory;

import app.photo.PhotoViewingViewModel;

public final class ViewModelInitializer extends Lambda implements Function0 {
    public final ViewModelStoreOwner owner;
    public final Scope scope;

    @Override
    public Object invoke() {
        // The class argument fixes the view model type and the scope decides where Koin resolves
        // it; both trailing arguments are passed as null.
        return new KoinViewModelFactory(Reflection.getOrCreateKotlinClass(PhotoViewingViewModel.class), scope, null, null);
    }

    public ViewModelInitializer(ViewModelStoreOwner owner, Qualifier qualifier, Function0 parametersProducer, Scope scope) {
        super(0);
        this.owner = owner;
        this.scope = scope;
    }
}
