/*
 * A BaseType subclass that adds no members and behaves exactly like BaseType.
 */
package unnamed;

public class ScopeBase extends BaseType {}
