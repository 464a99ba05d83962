/*
 * Supplies one shared zero-arity Kotlin lambda whose invoke returns null; super(0) records that
 * arity for Kotlin's Lambda base class.
 */
package registry;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Default for the registry: no value source
public final class EmptyValueFactory extends Lambda implements Function0 {
    public static final EmptyValueFactory instance = new EmptyValueFactory();

    public EmptyValueFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return null;
    }
}
