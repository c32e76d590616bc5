// Stand-in for the device server's API: marks a server application.
package net.embr.dp.api;

public interface Application {
}
