/*
 * Holds one row of the Groups table: the group's name, class name, blob size and blob stream, plus
 * the live group object. toDb turns the object into the blob and its size for writing, and fromDb
 * turns a blob read back by GroupsDB into the object again. GroupNamesDB fills only the name and
 * class.
 */
package com.pelviza.group.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import net.embr.util.db.IdbObj;

/**
 * Class used to read/write group to database.
 *
 *
 */
public class GroupDB
		implements IdbObj
{
    private int ID;
    private String name;
    private String groupClass;
    private int groupBlobSize;
    private InputStream groupBlob;

    private Object group;

    /**
     * The blob must already be set, as GroupsDB.buildObject does. Rows built by GroupNamesDB have
     * no blob to read.
     */
    public void fromDb() throws Exception {
        // deserialize the group from the stored blob
        ObjectInputStream ois = new ObjectInputStream(groupBlob);
        group = ois.readObject();
    }

	/**
	 * This throws NotSerializableException when the group graph cannot be serialized, and nothing
	 * is assigned in that case.
	 */
	public void toDb() throws Exception {
		ByteArrayOutputStream baos;
        ObjectOutputStream oos = null;
		try {
			baos = new ByteArrayOutputStream();
	        oos = new ObjectOutputStream(baos);
	        oos.writeObject(group);
	        // Without this flush, buffered bytes could be missing from toByteArray.
	        oos.flush();
	        byte[] bits = baos.toByteArray();
	        groupBlob = new ByteArrayInputStream(bits);
	        // available() on a fresh ByteArrayInputStream is the full byte count, so the size
	        // equals the blob's length.
	        groupBlobSize = groupBlob.available();
		}
		finally {
			if (null != oos) {
				try {
					oos.close();
					}
				catch (IOException ioe) {
					// ignored
					}
				}
			}
		}

    public Object getGroup() {
		return group;
	}

	public void setGroup(Object group) {
		this.group = group;
	}

	public InputStream getGroupBlob() {
		return groupBlob;
	}

	public void setGroupBlob(InputStream groupBlob) {
		this.groupBlob = groupBlob;
	}

	public String getGroupClass() {
		return groupClass;
	}

	public void setGroupClass(String groupClass) {
		this.groupClass = groupClass;
	}

	public int getID() {
		return ID;
	}

	public void setID(int id) {
		ID = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGroupBlobSize(){
		return groupBlobSize;
	}

	public void setGroupBlobSize(int i) {
		groupBlobSize = i;
	}
}
