/*
 * Holds one group member's user id for the group-member cache; create sets it in one call, and
 * toString prints it.
 */
package com.renvovan.rainbowchat.cache.dto;

/**
 * 缓存群成员id表用到的字段对象。
 * 
 */
public class GroupMember4Cache {
	/** 用户uid */
	private String user_uid;
	
	// ---------------------------------------------------------- factory methods
	public static GroupMember4Cache create(String user_uidIn) {
		GroupMember4Cache o = new GroupMember4Cache();
		
		o.setUser_uid(user_uidIn);
		
		return o;
	}
	
	// ---------------------------------------------------------- getters & setters
	public String getUser_uid() {
		return user_uid;
	}

	public void setUser_uid(String user_uid) {
		this.user_uid = user_uid;
	}

	// ---------------------------------------------------------- other methods
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// For create("u1") the result is "[uid=u1]"; a null uid prints as "[uid=null]".
		sb.append("[uid=" + this.user_uid)
			.append("]");
		return sb.toString();
	}
}
