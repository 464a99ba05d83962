/*
 * Contract for any type that can hand out an ae.b_2 through scope().
 */
package di;

public interface ScopeOwner {
    ae.b_2 scope();
}
