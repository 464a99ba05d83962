/*
 * Declares one method, getState, which returns a ViewModelStore2.
 */
package app.billing.api;

import state.ViewModelStore2;

public interface BillingStateProvider {
    public ViewModelStore2 getState();
}
