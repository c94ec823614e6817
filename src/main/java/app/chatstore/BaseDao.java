package app.chatstore;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.util.Log;

public abstract class BaseDao
{
	public DbManager manager;
	public Context context;

	public abstract String getTableName();

	public BaseDao(Context context)
	{
		this.context = context;
	}

	// releases one reference to the shared database; the last one closes it
	public void close()
	{
		DbManager manager = this.manager;
		if (manager != null)
		{
			if (--DbManager.refCount <= 0)
			{
				try
				{
					if (DbManager.instance != null)
					{
						manager.helper.close();
						DbManager.instance = null;
					}
				}
				catch (Exception e)
				{
					Log.w(DbManager.TAG, e);
				}
				finally
				{
					DbManager.refCount = 0;
				}
			}
		}
	}

	public long delete2(String tableName, String whereClause)
	{
		return manager.getDatabase(true).delete(tableName,
				whereClause, null);
	}

	// number of rows of the table that match the where clause
	public long countRecords(String tableName, String whereClause)
	{
		return DatabaseUtils.queryNumEntries(manager.getDatabase(false), tableName, whereClause);
	}

	public void open() throws SQLException
	{
		DbManager shared;
		synchronized (DbManager.class)
		{
			if (DbManager.instance == null)
				DbManager.instance = new DbManager(context);
			DbManager.refCount++;
			shared = DbManager.instance;
		}
		this.manager = shared;
	}

	public Cursor query2(String[] columns, String selection)
	{

		return manager.getDatabase(false).query(getTableName(), columns, selection, null, null, null, null);
	}

	// doubles single quotes so a value stays inside its quoted SQL literal
	protected static String escapeSql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
