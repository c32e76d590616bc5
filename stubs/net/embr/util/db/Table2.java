// Stand-in for the device server's utility library: a table of the configuration database, read
// and written over JDBC through its ObjectDB descriptor.
package net.embr.util.db;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.stream.Stream;

import net.embr.dp.db.ConfigDB;

public class Table2 {

	private final ConfigDB db;
	private final ObjectDB objectDB;
	private final String keyPredicate;

	/**
	 * Creates the table from the descriptor when it is missing.
	 */
	public Table2(ConfigDB db, ObjectDB objectDB) {
		this.db = db;
		this.objectDB = objectDB;
		keyPredicate = String.join(" = ? AND ", objectDB.keys) + " = ?";
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + objectDB.table + " (");
		for (int i = 0; i < objectDB.elements.length; i++) {
			sql.append(objectDB.elements[i]).append(' ').append(objectDB.types[i]).append(", ");
		}
		sql.append("PRIMARY KEY (").append(String.join(", ", objectDB.keys)).append("))");
		try (Statement statement = db.getConnection().createStatement()) {
			statement.execute(sql.toString());
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot create " + objectDB.table, e);
		}
	}

	/**
	 * Inserts the row; merge replaces a row with the same key instead of failing.
	 */
	public boolean add(IdbObj obj, boolean merge) throws SQLException {
		String marks = "?" + ", ?".repeat(objectDB.elements.length - 1);
		return execute((merge ? "MERGE INTO " : "INSERT INTO ") + objectDB.table + " ("
				+ String.join(", ", objectDB.elements) + ") VALUES (" + marks + ")",
				objectDB.getElementObjects(obj)) > 0;
	}

	public boolean update(IdbObj obj) throws SQLException {
		return execute("UPDATE " + objectDB.table + " SET " + String.join(" = ?, ", objectDB.elements)
				+ " = ? WHERE " + keyPredicate, Stream.concat(Arrays.stream(objectDB.getElementObjects(obj)),
						Arrays.stream(objectDB.getKeyObjects(obj))).toArray()) > 0;
	}

	public boolean delete(IdbObj obj) throws SQLException {
		return execute("DELETE FROM " + objectDB.table + " WHERE " + keyPredicate,
				objectDB.getKeyObjects(obj)) > 0;
	}

	/**
	 * The row with that key, or null.
	 */
	public IdbObj get(String key) throws SQLException {
		ArrayList rows = select(" WHERE " + keyPredicate, new Object[] {key});
		return rows.isEmpty() ? null : (IdbObj)rows.get(0);
	}

	public ArrayList getList() throws SQLException {
		return select("", new Object[0]);
	}

	public ArrayList getList(WhereSQLAbs where) throws SQLException {
		String predicate = where.toString();
		return select(predicate.isEmpty() ? "" : " WHERE " + predicate, new Object[0]);
	}

	private ArrayList select(String whereClause, Object[] values) throws SQLException {
		ArrayList rows = new ArrayList();
		try (PreparedStatement statement = prepare("SELECT " + String.join(", ", objectDB.elements)
				+ " FROM " + objectDB.table + whereClause, values);
				ResultSet rs = statement.executeQuery()) {
			while (rs.next()) {
				rows.add(objectDB.buildObject(rs));
			}
		}
		return rows;
	}

	private int execute(String sql, Object[] values) throws SQLException {
		try (PreparedStatement statement = prepare(sql, values)) {
			return statement.executeUpdate();
		}
	}

	private PreparedStatement prepare(String sql, Object[] values) throws SQLException {
		PreparedStatement statement = db.getConnection().prepareStatement(sql);
		for (int i = 0; i < values.length; i++) {
			if (values[i] instanceof InputStream) {
				statement.setBinaryStream(i + 1, (InputStream)values[i]);
			} else {
				statement.setObject(i + 1, values[i]);
			}
		}
		return statement;
	}
}
