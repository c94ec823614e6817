/*
 * Holds one alarm message: its type, title, content, timestamp, data id and flag number, plus a
 * read flag. getNickname looks up the current roster first and falls back to the stored user JSON.
 * equals and hashCode both use dataId alone, so two messages with the same dataId count as the
 * same message in sets and lists.
 */
package app.alarm;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.http.logic.dto.TimeToolKit;

import app.text.TextHelper;
import app.util.CommonUtils;

/**
 * 消息数据模型对象。
 * 
 */
public class AlarmMessage
{
	/**
	 * 消息类型
	 */
	public int messageType = 0;
	
	/**
	 * 标题
	 */
	public String title = null;
	
	/**
	 * 详细内容
	 */
	public String alarmContent = null;

	/**
	 * 消息时间
	 */
	public long date = 0;

	/**
	 * 数据id
	 */
	public String dataId = null;
	
	/**
	 * 额外的标识信息
	 */
	public String flagNum = null;
	
	/**
	 * 数据id指定的用户信息（JSON），可从中取出昵称
	 */
	public String userInfoJson = null;
	
	public boolean read = false;
	
	public String getDateString()
	{
		return TimeToolKit.getTimeStringAutoShort2(TimeToolKit.getDateTime(this.date), false, false);
	}
	
	public String getNickname()
	{
		// A roster entry for dataId takes priority over the JSON copy. With no roster entry and a
		// null JSON string, the result is an empty string.
		RosterElementEntity r = IMApplication.getInstance2().getIMClientManager().rosterManager.findByUid(this.dataId);
		if(r != null)
			return r.getNickname();
		else
		{
			if(userInfoJson != null)
			{
				return CommonUtils.getStringFromJson(userInfoJson, "nickname");
			}
		}
		
		return "";
	}

	@Override
	public boolean equals(Object obj) 
	{
		return this == obj || (obj != null && AlarmMessage.class == obj.getClass() 
				&& ((AlarmMessage)obj).dataId.equals(this.dataId));
	}

	@Override
	public int hashCode()
	{
		// A null dataId hashes to 0, which keeps hashing consistent with the dataId-only rule in
		// equals.
		return this.dataId == null ? 0 : this.dataId.hashCode();
	}

	@Override
	public String toString()
	{
		return TextHelper.newBuilder("[AlarmMessageDto]messageType=").append(this.messageType).append(", dataId=").append(this.dataId)
				.append(", title=").append(this.title).append(", alarmContent=").append(this.alarmContent).append(", date=").append(this.date).append(", flagNum=").append(this.flagNum)
				.toString();
	}
}
