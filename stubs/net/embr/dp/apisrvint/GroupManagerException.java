// Stand-in for the device server's API: the failure of a group operation.
package net.embr.dp.apisrvint;

public class GroupManagerException extends Exception {

	public GroupManagerException(String msg) {
		super(msg);
	}
}
