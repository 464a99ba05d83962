/*
 * Stateless predicate that accepts any object except null; its single INSTANCE can be shared.
 */
package app.tasks;

import java.util.function.Predicate;

public final class NonNullPredicate implements Predicate {
    public static final NonNullPredicate INSTANCE = new NonNullPredicate();

    @Override
    public final boolean test(Object obj) {
        return obj != null;
    }
}
