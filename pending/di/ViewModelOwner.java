/*
 * Extends ScopeOwner so an implementer also supplies a le.a_2 store.
 */
package di;

public interface ViewModelOwner extends ScopeOwner {

	le.a_2 getStore();

}
