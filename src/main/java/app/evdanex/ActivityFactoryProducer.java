/*
 * Zero-argument function that returns the host activity's default ViewModelProvider.Factory for
 * lazy view-model creation. Nothing is resolved until invoke runs, and requireActivity throws
 * IllegalStateException if the fragment is detached at that point.
 */
package app.evdanex;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public ActivityFactoryProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
