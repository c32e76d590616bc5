// Stand-in for the device server's configuration database: one JDBC connection to the URL that
// the system property configdb.url names, by default an H2 file in the working directory.
package net.embr.dp.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConfigDB {

	private final Connection connection;

	public ConfigDB() {
		String url = System.getProperty("configdb.url", "jdbc:h2:./configdb");
		try {
			connection = DriverManager.getConnection(url);
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot open " + url, e);
		}
	}

	public Connection getConnection() {
		return connection;
	}
}
