// Stand-in for the device server's API: its extension registry and properties loader.
package net.embr.dp.apicomp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerInfo {

	private static final ServerInfo INSTANCE = new ServerInfo();

	private final Map<String, Object> extensions = new ConcurrentHashMap<>();

	public static ServerInfo getInstance() {
		return INSTANCE;
	}

	public void registerExtension(String name, Object extension) {
		extensions.put(name, extension);
	}

	public void unRegisterExtension(String name) {
		extensions.remove(name);
	}

	public Object getExtension(String name) {
		return extensions.get(name);
	}

	/**
	 * Loads the named properties file into the system properties.
	 */
	public void loadProperties(String fileName) throws LoadPropertiesException {
		try (InputStream in = new FileInputStream(fileName)) {
			System.getProperties().load(in);
		} catch (IOException e) {
			throw new LoadPropertiesException(e.toString());
		}
	}

	public static class LoadPropertiesException extends Exception {

		public LoadPropertiesException(String msg) {
			super(msg);
		}
	}
}
