/*
 * Describes the full Groups table with four columns: name, class, blob size and the serialized
 * blob. Table2 uses it to turn result rows into GroupDB objects and GroupDB objects into column
 * values and a key, which is the name.
 */
package com.pelviza.group.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.DB;
import net.embr.util.db.IdbObj;
import net.embr.util.db.ObjectDB;

public class GroupsDB extends ObjectDB
{
	public static final String[] DB_ELEMENTS = new String[] {
    		"groupName",
    		"groupClass",
    		"groupBlobSize",
			"groupBlob"};

	/**
	 * Each type sits at the same index as its column in DB_ELEMENTS.
	 */
	public static final String[] DB_TYPES = new String[] {
			"varchar(512)",
			"varchar(512)",
			"int",
			"image"};

	public static final String DB_TABLE = "Groups";

	public static final String[] DB_KEYS = new String[] {
			DB_ELEMENTS[0]};

	public GroupsDB()
	{
		super(DB_TABLE,DB_ELEMENTS,DB_TYPES,DB_KEYS);
	}

	public IdbObj buildObject(ResultSet rs) throws SQLException
	{
		GroupDB group = new GroupDB();
        group.setName(rs.getString(1));
		group.setGroupClass(rs.getString(2));
		group.setGroupBlobSize(rs.getInt(3));
		// The blob stays a raw stream here, and GroupDB.fromDb deserializes it later.
		group.setGroupBlob(DB.getBinaryStream(rs, 4));
		return group;
	}

	public Object[] getElementObjects(IdbObj in)
	{
		GroupDB obj = (GroupDB)in;
		Object[] ret = new Object[DB_ELEMENTS.length];
        ret[0] = obj.getName();
		ret[1] = obj.getGroupClass();
		// The int is boxed because the returned array holds objects. The slot order must match
		// DB_ELEMENTS.
		ret[2] = new Integer(obj.getGroupBlobSize());
		ret[3] = obj.getGroupBlob();
		return ret;
	}

	public Object[] getKeyObjects(IdbObj in)
	{
		GroupDB obj = (GroupDB)in;
		return new Object[] {
				obj.getName()};
	}

}
