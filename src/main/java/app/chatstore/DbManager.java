/*
 * Holds the SQLiteOpenHelper for the message database, together with the shared instance and
 * reference count that BaseDao.open and close maintain. getDatabase hands out a writable or a
 * readable handle from that helper. The nested helper creates three tables on first use, and on an
 * upgrade it drops all three and recreates them, so stored messages and alarm history do not
 * survive a schema version change.
 */
package app.chatstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbManager
{
	public static final String TAG = "";

	public DbOpenHelper helper = null;

	/**
	 * Counts the BaseDao objects that have opened the shared instance; open increments it while
	 * holding the DbManager class lock.
	 */
	public static int refCount;

	public static DbManager instance;

	public SQLiteDatabase getDatabase(boolean write)
	{
		if (write)
			return helper.getWritableDatabase();
		return helper.getReadableDatabase();
	}

	public DbManager(Context context)
	{
		helper = new DbOpenHelper(context);
	}

	public static class DbOpenHelper extends SQLiteOpenHelper
	{
		public DbOpenHelper(Context context)
		{
			// Schema version 10; an existing database with a lower version goes through onUpgrade.
			super(context, "rainbowchat_pro.db", null, 10);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			String tag = DbManager.TAG;
			Log.d(tag, "Create Database.");
			Log.d(tag, "");

			// _update_time defaults to local time at insert, and the DAOs compare it with
			// datetime(yyyy-MM-dd,'-15 day').
			db.execSQL("CREATE TABLE chat_msg ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_acount_uid TEXT  ,_uid TEXT  ,senderId TEXT,senderDisplayName TEXT,date INTEGER,msgType TEXT,finger_print_of_protocal TEXT,text TEXT,_update_time TIMESTAMP default (datetime('now', 'localtime')))");

			db.execSQL("CREATE TABLE alarms_history ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_acount_uid TEXT  ,alarmType TEXT,dataId TEXT  ,title TEXT,alarm_content TEXT,date INTEGER,flag_num TEXT,extra_string1 TEXT,is_always_top TEXT,_update_time TIMESTAMP default (datetime('now', 'localtime')))");

			db.execSQL("CREATE TABLE groupchat_msg ( _id INTEGER PRIMARY KEY AUTOINCREMENT,_acount_uid TEXT  ,_gid TEXT ,senderId TEXT ,senderDisplayName TEXT,date INTEGER,msgType TEXT,finger_print_of_protocal TEXT,text TEXT,_update_time TIMESTAMP default (datetime('now', 'localtime')))");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			String tag = DbManager.TAG;
			Log.d(tag, "Upgrade Database.");

			Log.d(tag, "开始删除之前的数据库表结构.");
			String sql = "DROP TABLE IF EXISTS chat_msg";
			db.execSQL(sql);

			sql = "DROP TABLE IF EXISTS alarms_history";
			db.execSQL(sql);

			sql = "DROP TABLE IF EXISTS groupchat_msg";
			db.execSQL(sql);

			// Recreates the dropped tables with the current schema.
			this.onCreate(db);
		}
	}
}
