// Stand-in for the device server's utility library: a WHERE predicate; toString() is its SQL,
// and the empty string means no filter.
package net.embr.util.db;

public abstract class WhereSQLAbs {

	public abstract String toString();
}
