// Stand-in for the device server's utility library: describes a table (its name, columns, column
// types and keys) and maps its rows to and from IdbObj.
package net.embr.util.db;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class ObjectDB {

	final String table;
	final String[] elements;
	final String[] types;
	final String[] keys;

	protected ObjectDB(String table, String[] elements, String[] types, String[] keys) {
		this.table = table;
		this.elements = elements;
		this.types = types;
		this.keys = keys;
	}

	/** Builds a row object from the current row, whose columns follow the elements' order. */
	public abstract IdbObj buildObject(ResultSet rs) throws SQLException;

	/** Column values in the elements' order. */
	public abstract Object[] getElementObjects(IdbObj in);

	/** Key values in the keys' order. */
	public abstract Object[] getKeyObjects(IdbObj in);
}
