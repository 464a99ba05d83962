/*
 * Zero-argument function that returns the host activity's default CreationExtras, for building an
 * activity-scoped view model lazily. The activity is looked up only when invoke runs, so
 * requireActivity throws if the fragment is not attached at that moment.
 */
package app.evdanex;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProducer extends Lambda<Object> implements Function0<Object> {
    public final Fragment fragment;

    public ActivityExtrasProducer(Function0<?> extrasProducer, Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CreationExtras extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        return extras;
    }
}
