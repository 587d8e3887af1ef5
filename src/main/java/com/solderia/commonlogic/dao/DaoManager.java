/*
 * Process-wide registry that creates one DbManager per database name and reuses it afterward. init
 * must run before getInstance, which otherwise returns null. Lookup and creation happen under one
 * shared lock, so concurrent callers asking for the same name get the same instance.
 */
package com.solderia.commonlogic.dao;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DaoManager {
	
	protected static DaoManager instance = null;
	protected static Object lock = new Object();
	
	public static DaoManager getInstance() {
		return instance;
	}
	
	public static void init(Context context) {
		instance = new DaoManager();
		instance.context = context;
	}
	
	protected Context context = null;
	protected Map<String, DbManager> dbManagers = new HashMap<String, DbManager>();
	
	public final DbManager getDbManager(String userDbName) {
		synchronized (lock) {
			DbManager dbManager = dbManagers.get(userDbName);
			if (dbManager == null) {
				dbManager = new DbManager(context, userDbName);
				dbManagers.put(userDbName, dbManager);
			}
			return dbManager;
		}
	}
}
