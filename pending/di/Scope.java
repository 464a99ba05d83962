/*
 * Enumerates three scope kinds that carry no state beyond their names.
 */
package di;

public enum Scope {
    Singleton,
    Factory,
    Scoped;

    Scope() {
    }
}
