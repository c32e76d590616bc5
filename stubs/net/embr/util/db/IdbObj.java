// Stand-in for the device server's utility library: a row object of an ObjectDB table.
package net.embr.util.db;

public interface IdbObj {
}
