// Stand-in for the device server's utility library: its log, one line to standard error.
package net.embr.util.log;

public class Log {

	public static void log(Object source, String msg, int level, int code) {
		System.err.println(source.getClass().getName() + " [" + level + "/" + code + "] " + msg);
	}
}
