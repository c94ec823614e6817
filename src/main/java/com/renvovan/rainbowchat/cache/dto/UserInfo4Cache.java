/*
 * Holds a user's id, nickname and iOS push device token for the user-info cache; create sets all
 * three in one call, and toString prints them.
 */
package com.renvovan.rainbowchat.cache.dto;

/**
 * 缓存用户信息表需要用到的数据字段对象。
 * 
 */
public class UserInfo4Cache {
	/** 用户id */
	private String uid;
	/** 用户昵称 */
	private String nickName;
	/** ios设备推送用的device token */
	private String iosDeviceToken;
	
	// ---------------------------------------------------------- factory methods
	public static UserInfo4Cache create(String uidIn, String nickNameIn, String iosDeviceTokenIn) {
		UserInfo4Cache o = new UserInfo4Cache();
		
		o.setUid(uidIn);
		o.setNickName(nickNameIn);
		o.setIosDeviceToken(iosDeviceTokenIn);
		
		return o;
	}
	
	// ---------------------------------------------------------- getters & setters
	public String getIosDeviceToken() {
		return iosDeviceToken;
	}

	public String getNickName() {
		return nickName;
	}

	public String getUid() {
		return uid;
	}

	public void setIosDeviceToken(String iosDeviceToken) {
		this.iosDeviceToken = iosDeviceToken;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	// ---------------------------------------------------------- other methods
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("[uid=" + this.uid)
			.append(",nickName="+this.nickName)
			.append(", iosDeviceToken=" + iosDeviceToken)
			.append("]");
		return sb.toString();
	}
}
