/*
 * Maps a reduced view of the same "Groups" table that GroupsDB defines, covering only the name and
 * class columns. Rows come back as GroupDB objects whose blob is left unset, which lets name
 * listings skip deserialization.
 */
package com.pelviza.group.db;

import java.sql.ResultSet;
import java.sql.SQLException;

import net.embr.util.db.IdbObj;
import net.embr.util.db.ObjectDB;

public class GroupNamesDB extends ObjectDB
{
	public static final String[] DB_ELEMENTS = new String[] {
    		"groupName",
    		"groupClass"};

	public static final String[] DB_TYPES = new String[] {
			"varchar(512)",
			"varchar(512)"};

	public static final String DB_TABLE = "Groups";

	/**
	 * Since groupName is the only key, each name identifies one row.
	 */
	public static final String[] DB_KEYS = new String[] {
			DB_ELEMENTS[0]};

	public GroupNamesDB()
	{
		super(DB_TABLE,DB_ELEMENTS,DB_TYPES,DB_KEYS);
	}

	/**
	 * Columns are read by position, so indexes 1 and 2 must follow the order of DB_ELEMENTS.
	 */
	public IdbObj buildObject(ResultSet rs) throws SQLException
	{
		GroupDB ret = new GroupDB();
        ret.setName(rs.getString(1));
		ret.setGroupClass(rs.getString(2));
		return ret;
	}

	public Object[] getElementObjects(IdbObj in)
	{
		GroupDB obj = (GroupDB)in;
		Object[] ret = new Object[DB_ELEMENTS.length];
        ret[0] = obj.getName();
		ret[1] = obj.getGroupClass();
		return ret;
	}

	public Object[] getKeyObjects(IdbObj in)
	{
		GroupDB obj = (GroupDB)in;
		return new Object[] {
				obj.getName()};
	}

}
