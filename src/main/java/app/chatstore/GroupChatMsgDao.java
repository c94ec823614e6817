/*
 * Stores and reads group chat messages in the groupchat_msg table, keyed by the logged-in account
 * uid and a group id. Every method goes through the shared database that BaseDao.open attaches, so
 * open must run first. Where clauses are built as SQL strings, with values passed through
 * escapeSql. Rows stamped 15 or more days before today are deleted by deleteOldByUid and skipped
 * by loadRecent.
 */
package app.chatstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import app.util3.StringUtils;
import app.text.TextHelper;
import app.util2.CommonUtils;

import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.util.ArrayList;

public class GroupChatMsgDao extends BaseDao
{
	/**
	 * Created on the first getInstance call and reused after that, so only the context from that
	 * first call is kept.
	 */
	public static GroupChatMsgDao instance = null;
	
	public static GroupChatMsgDao getInstance(Context context)
	{
		if (instance == null)
			instance = new GroupChatMsgDao(context);
		
		return instance;
	}
	
	public GroupChatMsgDao(Context context)
	{
		super(context);
	}

	@Override
	public String getTableName()
	{
		return "groupchat_msg";
	}

	/**
	 * Deletes the account's stored rows that match this group id and returns the number of rows
	 * removed.
	 */
	public long deleteByUid(String currentLoginUserUid, String gid)
	{
		String whereClause = TextHelper.newBuilderWithFiveStrings("_acount_uid='" , escapeSql(currentLoginUserUid) ,
				"' and " ,
				"" ,
				"='").append(escapeSql(gid)).append("'").toString();
		return delete2("groupchat_msg", whereClause);
	}

	/**
	 * The cutoff is datetime('<today yyyy-MM-dd>','-15 day'); the <= here and the > in loadRecent
	 * keep the two row sets apart.
	 */
	public long deleteOldByUid(String currentLoginUserUid, String gid)
	{
		String whereClause = TextHelper.newBuilderWithFiveStrings("_acount_uid='" , escapeSql(currentLoginUserUid) ,
                "' and " ,
                "" ,
                "='").append(escapeSql(gid)).append("' and ").
				append("_update_time").append("<=datetime('").append(CommonUtils.getCurrentDate())
				.append("','-").append(15).append(" day')")
				.toString();
		return delete2("groupchat_msg", whereClause);
	}

	public ArrayList<Message> loadRecent(String currentLoginUserUid, String gid)
	{
		ArrayList<Message> dataList = new ArrayList<Message>();
		Cursor cursor = null;
		// the ordering is carried at the end of the selection
		String selection = TextHelper.newBuilderWithFiveStrings("", escapeSql(gid), "' and ", "_update_time", ">datetime('")
				.append(CommonUtils.getCurrentDate()).append("','-").append(15).append(" day')  order by ")
				.append("date").append(" desc").toString();
		
		// The selection string carries the order by clause after its conditions, so rows arrive
		// newest date first; the column order in this array fixes the cursor indexes 0 to 5 read
		// below.
		cursor = query2(new String[] {"senderId", "senderDisplayName",
						"date", "text",
						"finger_print_of_protocal",
						"msgType"}
				, TextHelper.newBuilderWithThreeStrings("_acount_uid='", escapeSql(currentLoginUserUid)
						,"'").append(
						selection == null  ? "" : TextHelper.stringConcat(" and ", selection)).toString());

		// An empty result leaves the cursor after the last row, so the loop is skipped and an
		// empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast())
		{
			Message m = new Message();
			m.setSenderId(cursor.getString(0));
			m.setSenderDisplayName(cursor.getString(1));
			m.setDate(cursor.getLong(2));
			m.setText(cursor.getString(3));
			m.setFingerPrintOfProtocal(cursor.getString(4));
			// msgType comes back from a TEXT column, so it is converted to an int with -1 as the
			// default.
			m.setMsgType(StringUtils.toIntOrDefault(cursor.getString(5), -1));
			
			// Send and download states are not persisted, so each loaded message gets the fixed
			// values 1, 0 and 0.
			m.setSendStatus(1);
			m.setSendStatusSecondary(0);
			m.getDownloadStatus().setStatus(0);
			
			dataList.add(m);

			cursor.moveToNext();
		}

		cursor.close();

		return dataList;
	}
	
	/**
	 * Inserts one row and returns the new row id from insert, or -1; _update_time is not set, so
	 * the column default stamps local time for the 15-day window.
	 */
	public long save(String currentLoginUserUid, String gid, Message m)
	{
		if (m != null && (m.getText() == null || (m.getText() instanceof String)))
		{
			String senderId = m.getSenderId();
			String senderDisplayName = m.getSenderDisplayName();

			long date = m.getDate();
			String text = m.getText();
			String msgTypeStr = String.valueOf(m.getMsgType());
			
			String finger_print_of_protocal = m.getFingerPrintOfProtocal();
			
			ContentValues values = new ContentValues();
			values.put("_acount_uid", currentLoginUserUid);
			values.put("", gid);
			values.put("senderId", senderId);
			values.put("senderDisplayName", senderDisplayName);
			values.put("date", date);
			values.put("text", text);
			values.put("msgType", msgTypeStr);
			values.put("finger_print_of_protocal", finger_print_of_protocal);

			long effectedRow = manager.getDatabase(true).insert("groupchat_msg", null, values);
			
			return effectedRow;
		}
		else
		{
			Log.w(GroupChatMsgDao.class.getSimpleName(), TextHelper.newBuilder("未知的text类型：").append(m.getText()).toString());
			return -1;
		}
	}

}
