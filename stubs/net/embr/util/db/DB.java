// Stand-in for the device server's utility library: reads a binary column into memory, so the
// stream outlives its result set.
package net.embr.util.db;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DB {

	public static InputStream getBinaryStream(ResultSet rs, int column) throws SQLException {
		byte[] bytes = rs.getBytes(column);
		return bytes == null ? null : new ByteArrayInputStream(bytes);
	}
}
