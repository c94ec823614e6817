/*
 * Reads and writes the alarms_history table, where each row is an alarm message scoped to the
 * signed-in user's uid. Each insert, update, count and query method first looks up the current
 * user's roster entry. If there is none, it returns -1, 0 or an empty list. Rows are matched by
 * account uid, alarm type and dataId through buildWhereClause. The boolean read flag of
 * AlarmMessage is stored in is_always_top as "1" or NULL and read back the same way, and
 * queryRecords filters on that column.
 */
package com.renvovan.rainbowchat.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import app.alarm.AlarmMessage;
import app.chatstore.BaseDao;
import app.util3.StringUtils;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class AlarmsHistoryTable extends BaseDao
{
	// 定义类名用于调试
	public static final String TAG = "AlarmsHistoryTable";

	/**
	 * Shared instance created lazily by getInstance; later calls return it and ignore their
	 * context argument.
	 */
	public static AlarmsHistoryTable instance;

	/**
	 * Chooses which rows queryRecords returns based on is_always_top: non-NULL, NULL, or all rows.
	 */
	public static enum FindHistotyType
	{
		OnlyAlwaysTopRecords,
		OnlyNotAlwaysTopRecords,
		IncludeAll
	}

	public static AlarmsHistoryTable getInstance(Context context)
	{
		if (instance == null)
			instance = new AlarmsHistoryTable(context);
		return instance;
	}

	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public AlarmsHistoryTable(Context context)
	{
		super(context);
	}
	
	@Override
	public String getTableName()
	{
		return "alarms_history";
	}

	public long insertRecord(AlarmMessage am)
	{
		// 提取出当前用户自己的uid作为表的_acount_uid列值
		RosterElementEntity self = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(self == null)
			return -1L;
		String _acount_uid = self.getUser_uid();

		if(am != null)
		{
			ContentValues newRow = new ContentValues();
			newRow.put("_acount_uid",_acount_uid);
			newRow.put("alarmType", String.valueOf(am.messageType));
			newRow.put("dataId", am.dataId);
			newRow.put("title", am.title);
			newRow.put("alarm_content", am.alarmContent);
			newRow.put("date", am.date);
			newRow.put("flag_num", am.flagNum);
			newRow.put("extra_string1", am.userInfoJson);

			// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
			return manager.getDatabase(true).insert("alarms_history", null, newRow);
		}

		return -1L;
	}

	/**
	 * 更新一个告警消息message的“总在最前”属性.
	 * @param am 告警消息message的相关信息
	 */
	public long updateAlwaysTop(AlarmMessage am)
	{
		RosterElementEntity self = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(self == null)
			return -1L;
		String _acount_uid = self.getUser_uid();

		boolean e_alwaystop = am.read;
		String e_alarmType = String.valueOf(am.messageType);
		String e_dataId = am.dataId;

		ContentValues newRow = new ContentValues();
		// Writing NULL rather than "0" for false is what lets the is null / is not null filters in
		// queryRecords separate the two states.
		newRow.put("is_always_top", e_alwaystop?"1":null);
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		newRow.put("_update_time", dateformat.format(new Date()));

		// Returns the number of rows updated; 0 means no row matched this user, type and dataId,
		// and nothing is inserted in that case.
		return super.manager.getDatabase(true).update("alarms_history", newRow, buildWhereClause(_acount_uid, e_alarmType, e_dataId), null);
	}

	/**
	 * 更新一个告警消息message的指定属性.
	 * @param am 告警消息message的相关信息
	 */
	public long updateRecord(AlarmMessage am)
	{
		RosterElementEntity self = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(self == null)
			return -1L;
		String _acount_uid = self.getUser_uid();

		if(am != null)
		{
			String e_title = am.title;
			String e_alarm_content = am.alarmContent;
			long e_date = am.date;
			String e_flag_num = am.flagNum;
			String e_extra_string1 = am.userInfoJson;
			boolean e_alwaystop = am.read;
			String e_alarmType = String.valueOf(am.messageType);
			String e_dataId = am.dataId;

			// Every editable column is overwritten, so a null field on am clears the stored value;
			// the three key columns are left out of the update.
			ContentValues newRow = new ContentValues();
			newRow.put("title", e_title);
			newRow.put("alarm_content", e_alarm_content);
			newRow.put("date", e_date);
			newRow.put("flag_num", e_flag_num);
			newRow.put("extra_string1", e_extra_string1);
			newRow.put("is_always_top", e_alwaystop?"1":null);
			SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			newRow.put("_update_time", dateformat.format(new Date()));

			return super.manager.getDatabase(true).update("alarms_history", newRow, buildWhereClause(_acount_uid, e_alarmType, e_dataId), null);
		}

		return -1L;
	}

	public final String buildWhereClause(String _acount_uid_value, String alarmType_value, String dataId_value)
	{
		// Each value passes through String.valueOf and then sqlEscapeString, so null becomes the
		// quoted text 'null' and single quotes are doubled; for uid 42, type 3 and dataId a'b the
		// result is _acount_uid='42' and alarmType='3' and dataId='a''b'.
		return "_acount_uid=" + DatabaseUtils.sqlEscapeString(String.valueOf(_acount_uid_value)) + " and " + "alarmType" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(alarmType_value))
				+ " and " + "dataId" + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(dataId_value));
	}
	
	public long countRecords(int alarmType, String dataId)
	{
		// 提取出当前用户自己的uid作为表的_acount_uid列值
		RosterElementEntity self = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(self == null)
			return 0L;
		String _acount_uid = self.getUser_uid();

		String where_clause = buildWhereClause(_acount_uid, String.valueOf(alarmType), dataId);

		// Delegates to the inherited countRecords with the same three-column key, so a result
		// above 0 means this alarm is already stored for the user.
		return countRecords("alarms_history",
						where_clause);
	}
	
	public ArrayList<AlarmMessage> queryRecords(FindHistotyType type)
	{
		final ArrayList<AlarmMessage> res = new ArrayList<AlarmMessage>();
		
		// 提取出当前用户自己的uid作为表的_acount_uid列值
		RosterElementEntity self = IMApplication.getInstance(context).getIMClientManager().rosterElement;
		if(self == null)
			return res;
		String _acount_uid = self.getUser_uid();


		String q_sort_order = "";
		String where_clause = "";
        
        // Each branch sets both its filter and an ascending date order; the pair is appended after
        // the account condition in the query below.
        if (type == FindHistotyType.OnlyAlwaysTopRecords)
        {
			q_sort_order = " is_always_top is not null order by date asc";
			where_clause = q_sort_order;
        }
        else if (type == FindHistotyType.OnlyNotAlwaysTopRecords)
        {
        	q_sort_order = " is_always_top is null order by date asc";
    		where_clause = q_sort_order;
        }
        else if (type == FindHistotyType.IncludeAll)
        {
        	q_sort_order = " 1=1 order by date asc";
        	where_clause = q_sort_order;
        }

		Cursor cursor = super.query2(new String[]{"alarmType", "dataId", "title", "alarm_content", "date", "flag_num", "extra_string1", "is_always_top"}
				, "_acount_uid=" + DatabaseUtils.sqlEscapeString(String.valueOf(_acount_uid))
						+ " and " + where_clause);

		// A row that throws while being read is logged and skipped, so the list can hold fewer
		// entries than the cursor.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
		{
			try
			{
				AlarmMessage am = new AlarmMessage();
				// alarmType was stored as text, so it is parsed back with 0 as the fallback.
				am.messageType = StringUtils.toIntOrDefault(cursor.getString(0), 0);
				am.dataId = cursor.getString(1);
				am.title = cursor.getString(2);
				am.alarmContent = cursor.getString(3);
				am.date = cursor.getLong(4);
				am.flagNum = cursor.getString(5);
				am.userInfoJson = cursor.getString(6);

				String is_always_top = cursor.getString(7);
				// Only the exact text "1" counts as true, matching what updateAlwaysTop and
				// updateRecord write.
				boolean alwaysTop = "1".equals(is_always_top);
				am.read = alwaysTop;

				res.add(am);

				Log.i(TAG,am.toString());
			}
			catch (Exception e)
			{
				Log.e(TAG, e.getMessage(), e);
			}
		}
		cursor.close();

		return res;
	}
}
