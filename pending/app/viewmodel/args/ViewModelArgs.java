/*
 * Immutable holder of a view model request: the class reference, qualifier, store owner and scope,
 * plus two Function0 producers whose Bundle and Parameters are made only when they are invoked.
 */
package app.viewmodel.args;

import android.os.Bundle;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import parameter.Parameters;

import qualifier.Qualifier;

import reflect.ClassReference;

import scope.ScopeOwner;

public final class ViewModelArgs<T> {
    public final ClassReference<T> viewModelClass;
    public final Qualifier qualifier;
    public final Function0<Bundle> savedArgs;
    public final Function0<Parameters> parametersProducer;
    public final ViewModelStoreOwner storeOwner;
    public final ScopeOwner scope;

    public ViewModelArgs(ClassReference<T> viewModelClass, Qualifier qualifier, Function0<Bundle> savedArgs, Function0<? extends Parameters> parametersProducer, ViewModelStoreOwner storeOwner, ScopeOwner scope) {
        this.viewModelClass = viewModelClass;
        this.qualifier = qualifier;
        this.savedArgs = savedArgs;
        // The unchecked cast holds because a Function0 only returns values, so a result of any
        // Parameters subtype can be read as Parameters.
        this.parametersProducer = (Function0<Parameters>) parametersProducer;
        this.storeOwner = storeOwner;
        this.scope = scope;
    }
}
