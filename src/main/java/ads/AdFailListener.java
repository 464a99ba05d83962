package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the action once the interstitial is not shown.
 */
public final class AdFailListener implements Function0<Unit> {
    public final Function0<?> action;

    public AdFailListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
