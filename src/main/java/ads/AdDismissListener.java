package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the action once the interstitial is closed.
 */
public final class AdDismissListener implements Function0<Unit> {
    public final Function0<?> action;

    public AdDismissListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public Unit invoke() {
        action.invoke();
        return Unit.INSTANCE;
    }
}
