package com.pelviza.group.db;

import net.embr.util.db.SQLObjUtils;
import net.embr.util.db.WhereSQLAbs;

/**This class is a "where" predicate, used to retrieve groups from the database.
 */
public class GroupsSQLObj extends WhereSQLAbs {

	protected String name = null;
    protected String groupClass = null;

	protected boolean beginsWith = false;


	public void setName(String name){
		this.name = name;
	}

    public void setGroupClass(String groupClass){
        this.groupClass = groupClass;
    }

	public void setBeginsWith(){
		beginsWith = true;
	}

	/**
	 * Builds the WHERE predicate; with no name and no class it is the empty string.
	 */
	public String toString() {
		String where = "";

		// A null or empty name adds no condition.
		if(name != null && !name.equals("")){
			String pred = GroupsDB.DB_ELEMENTS[0] + " = '" + escape(name) + "'";
			// Only quotes are doubled, so % and _ inside name keep their LIKE meaning.
			if(beginsWith)
				pred = GroupsDB.DB_ELEMENTS[0] + " LIKE '" + escape(name) + "%'";

			where = SQLObjUtils.addPredicate(where,pred);
		}

        if(groupClass != null && !groupClass.equals("")){
            // Column names come from GroupsDB.DB_ELEMENTS, so reordering that array changes these
            // predicates.
            String pred = GroupsDB.DB_ELEMENTS[1] + " = '" + escape(groupClass) + "'";
            where = SQLObjUtils.addPredicate(where,pred);
        }

		return where;
	}

	// doubles single quotes so values cannot end the SQL string literal
	private static String escape(String value){
		// Example: o'b becomes o''b inside the quoted literal.
		return value.replace("'", "''");
	}

}
