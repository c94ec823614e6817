/*
 * Describes one user for JSON mapping and serialization, and routes online-status changes to one
 * shared observer. setLiveStatus and offline update the flag, then notify whichever observer was
 * last registered through the static setter. isOnline and isMan turn the coded fields into
 * booleans. Because the observer is static, registering a new one replaces the previous one for
 * every instance.
 */
package com.renvovan.rainbowchat.http.logic.dto;

import java.io.Serializable;
import java.util.Observer;

/**
 * 一个用户（好友、陌生人或当前登录用户）的基本信息，服务端以JSON（字段名即下列属性名）下发。
 * liveStatus为1表示在线、0表示离线；在线状态变化时通知全局的liveStatusChangeObs，
 * 数据为String[]{uid, "1"或"0", 附带的状态码}。
 */
public class RosterElementEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	/** 在线状态变化观察者（全局一个：当前显示状态的界面） */
	private static transient Observer liveStatusChangeObs = null;

	private String user_uid = null;
	private String user_mail = null;
	private String nickname = null;
	/** "1" 男，"0" 女 */
	private String user_sex = null;
	private String register_time = null;
	private String latest_login_time = null;
	private String userAvatarFileName = null;
	private String whatsUp = null;
	private String userDesc = null;
	private String maxFriend = null;
	/** IM/HTTP 认证用的token（仅当前登录用户有） */
	private String token = null;
	/** 在线状态：1 在线，0 离线 */
	private int liveStatus = 0;
	/** 扩展字段1：加好友请求的附言 */
	private String ex1 = null;
	/** 扩展字段10：加好友请求的时间戳 */
	private String ex10 = null;

	public static void setLiveStatusChangeObs(Observer obs)
	{
		liveStatusChangeObs = obs;
	}

	public boolean isOnline()
	{
		// Any value other than 1 counts as offline, not only 0.
		return liveStatus == 1;
	}

	public boolean isMan()
	{
		// Only the exact string "1" counts; null, "0" or any other value returns false.
		return "1".equals(user_sex);
	}

	/** 置为离线并通知观察者 */
	public void offline()
	{
		setLiveStatus(0);
	}

	public int getLiveStatus()
	{
		return liveStatus;
	}

	/** 设置在线状态，并通知liveStatusChangeObs（String[]{uid, "1"/"0", 状态码}） */
	public void setLiveStatus(int liveStatus)
	{
		this.liveStatus = liveStatus;
		// The observer is read once into a local, so the null check and the call use the same
		// reference even if setLiveStatusChangeObs runs in between.
		Observer obs = liveStatusChangeObs;
		// Fires on every call, even when the value has not changed, and passes null as the
		// Observable. The second entry collapses the status to "1" or "0", and the third carries
		// the raw number. For example, status 2 sends {uid, "0", "2"}.
		if(obs != null)
			obs.update(null, new String[]{user_uid, liveStatus == 1 ? "1" : "0", String.valueOf(liveStatus)});
	}

	public String getUser_uid() { return user_uid; }
	public void setUser_uid(String user_uid) { this.user_uid = user_uid; }
	public String getUser_mail() { return user_mail; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getUser_sex() { return user_sex; }
	public void setUser_sex(String user_sex) { this.user_sex = user_sex; }
	public String getRegister_time() { return register_time; }
	public String getLatest_login_time() { return latest_login_time; }
	public String getUserAvatarFileName() { return userAvatarFileName; }
	public void setUserAvatarFileName(String userAvatarFileName) { this.userAvatarFileName = userAvatarFileName; }
	public String getWhatsUp() { return whatsUp; }
	public void setWhatsUp(String whatsUp) { this.whatsUp = whatsUp; }
	public String getUserDesc() { return userDesc; }
	public void setUserDesc(String userDesc) { this.userDesc = userDesc; }
	public String getMaxFriend() { return maxFriend; }
	public String getToken() { return token; }
	public void setToken(String token) { this.token = token; }
	public String getEx1() { return ex1; }
	public String getEx10() { return ex10; }

	@Override
	public String toString()
	{
		return "[user_uid=" + user_uid + ",nickname=" + nickname + ",liveStatus=" + liveStatus + "]";
	}
}
