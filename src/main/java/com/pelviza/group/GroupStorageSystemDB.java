/*
 * Stores groups as serialized objects in one database table named "Groups". Through two table
 * views that share one ConfigDB, store, retrieve and delete handle single groups, and the
 * getGroups and getGroupNames methods list them, with the no-argument forms passing null to mean
 * no filter. Every failure is logged and then rethrown as a GroupManagerException.
 */
package com.pelviza.group;

import com.pelviza.group.db.GroupDB;
import com.pelviza.group.db.GroupNamesDB;
import com.pelviza.group.db.GroupsDB;
import com.pelviza.group.db.GroupsSQLObj;

import java.io.NotSerializableException;
import java.util.ArrayList;
import java.util.List;

import net.embr.dp.apisrvint.Group;
import net.embr.dp.apisrvint.GroupManagerException;
import net.embr.dp.db.ConfigDB;
import net.embr.util.db.Table2;
import net.embr.util.log.Log;

/**
 * Storage system that uses the database.
 *
 */
public class GroupStorageSystemDB implements GroupStorageSystem {

    private ConfigDB theDB;
    private Table2 groupsTable;
    private Table2 groupNamesTable;

    /**
     * Constructor.
     */
    public GroupStorageSystemDB(){
        theDB = new ConfigDB();
        // groupsTable reads and writes every column, including the serialized blob.
        // groupNamesTable maps only the name and class columns of the same table, so name listings
        // never read blobs.
        groupsTable = new Table2(theDB, new GroupsDB());
        groupNamesTable = new Table2(theDB, new GroupNamesDB());
    }

    public boolean initialize() {
        return true;
    }

    /**
     * Fills a GroupDB with the group's name, its runtime class name and the group itself, then
     * calls toDb to serialize it into the blob before the row is written. isUpdate chooses between
     * update and add, and that table call's boolean is returned as is.
     */
    public boolean store(Object g, boolean isUpdate)
			throws GroupManagerException {
    	boolean isSuccess = false;
    	try{
	    	GroupDB dbobj = new GroupDB();
	    	dbobj.setName(((Group)g).getName());
	    	dbobj.setGroupClass(g.getClass().getName());
	    	dbobj.setGroup(g);
	    	dbobj.toDb();
	    	if(isUpdate)
	    		isSuccess = groupsTable.update(dbobj);
	    	else
	    		isSuccess = groupsTable.add(dbobj,false);
    	}catch(NotSerializableException nse){
    		String msg = "Exception storing group "+ ((Group)g).getName()+": Not serializable ";
    		logMinorException(msg);
    		throw new GroupManagerException(msg);
    	}catch(Exception e){
    		String msg = "Exception storing group "+ ((Group)g).getName()+":" + e.getMessage();
			logMinorException(msg);
			// The log message names the group, but the thrown exception carries only the
			// underlying message.
			throw new GroupManagerException(e.getMessage());
    	}

    	return isSuccess;
    }

    /**
     * Returns null when no row has this name. Otherwise the stored blob is deserialized back into
     * the group.
     */
    public Group retrieve(String name)
			throws GroupManagerException {
		Group theGroup = null;
		GroupDB groupDb = null;
		try {
			groupDb = (GroupDB)groupsTable.get(name);
			if(null != groupDb){
				groupDb.fromDb();
				theGroup = (Group)groupDb.getGroup();
			}
		} catch (Exception e) {
			String msg = "Exception retrieving group "+ name +":" + e.getMessage();
			logMinorException(msg);
			throw new GroupManagerException(msg);
		}
		return theGroup;
	}

    public void delete(Group theGroup)
			throws GroupManagerException {
    	boolean success = false;
    	try {
			// Only the key column is set, because the delete matches the row by groupName alone.
			GroupDB groupDb = new GroupDB();
			groupDb.setName(theGroup.getName());
			success = groupsTable.delete(groupDb);
		} catch (Exception e) {
			String msg = "Exception deleting group "+ theGroup.getName()+":" + e.getMessage();
			logMinorException(msg);
			throw new GroupManagerException(msg);
		}
		// Unlike store, which returns false, a delete the table reports as unsuccessful becomes an
		// exception.
		if(!success){
			String msg = "Failure deleting group "+ theGroup.getName();
			logMinorException(msg);
			throw new GroupManagerException(msg);
		}
	}

    public List getGroups() throws GroupManagerException {
    	return getGroups(null);
	}

	public List getGroups(String groupName) throws GroupManagerException {
		ArrayList groups = null;

		try{
			GroupsSQLObj groupSQL = null;
			// A non-null name becomes a prefix match, so "lab" also returns "lab2" and "lab/a".
			if(groupName != null){
				groupSQL = new GroupsSQLObj();
				groupSQL.setName(groupName);
				groupSQL.setBeginsWith();
				groups = groupsTable.getList(groupSQL);
			}else{
				groups = groupsTable.getList();
			}

			if(groups != null){
				// Swaps each GroupDB for its group in place: [d0,d1] becomes [g0,d0,d1] after add,
				// then [g0,d1] after remove. remove uses GroupDB's identity equals, so only groupDb
				// goes and the size is unchanged.
				for(int i = 0; i < groups.size();i++){
					GroupDB groupDb = (GroupDB)groups.get(i);
					groupDb.fromDb();
					groups.add(i,groupDb.getGroup());
					groups.remove(groupDb);
				}
			}
		}catch(Exception e){
			String msg = "Exception getting groups:" + e.getMessage();
			logMinorException(msg);
			throw new GroupManagerException(msg);
		}
		return groups;
	}

	public List getGroupNames()
			throws GroupManagerException {
		return getGroupNames(null);
	}

	public List getGroupNames(String aGroupClassName)
			throws GroupManagerException {
		ArrayList groups = null;
		try{

			GroupsSQLObj groupSQL = null;
			if(aGroupClassName != null){
				groupSQL = new GroupsSQLObj();
				// The argument must equal the groupClass column, which store fills with the runtime
				// class name.
				groupSQL.setGroupClass(aGroupClassName);
				groups = groupNamesTable.getList(groupSQL);
			}else{
				groups = groupNamesTable.getList();
			}
			// This is the same in-place swap as in getGroups, but each row is replaced by its name
			// string, and fromDb is never called because these rows carry no blob.
			if(groups != null){
				for(int i = 0; i < groups.size();i++){
					GroupDB groupDb = (GroupDB)groups.get(i);
					groups.add(i,groupDb.getName());
					groups.remove(groupDb);
				}
			}
		}catch(Exception e){
			String msg = "Exception getting groups:" + e.getMessage();
			logMinorException(msg);
			throw new GroupManagerException(msg);
		}
		return groups;
	}

    /**
     * Every failure path in this class goes through here before throwing.
     */
    private void logMinorException(String msg){
    	Log.log(this,
    			msg,
				4,
				2066);
	}
}
