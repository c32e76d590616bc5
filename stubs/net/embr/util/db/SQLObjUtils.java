// Stand-in for the device server's utility library: joins WHERE predicates.
package net.embr.util.db;

public class SQLObjUtils {

	public static String addPredicate(String where, String pred) {
		return where.isEmpty() ? pred : where + " AND " + pred;
	}
}
