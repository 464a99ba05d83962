package di2;

/**
 * Three lifetimes; reordering the constants changes their ordinal values.
 */
public enum Scope {
    Singleton,
    Factory,
    Scoped;

    Scope() {
    }
}
