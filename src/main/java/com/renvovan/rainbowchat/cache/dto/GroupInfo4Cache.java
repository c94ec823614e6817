/*
 * Holds a group's id and name for the group-info cache; create fills both fields in one call, and
 * toString prints them for logs.
 */
package com.renvovan.rainbowchat.cache.dto;

/**
 * 缓存群信息表用到的字段对象。
 * 
 */
public class GroupInfo4Cache {
	/** 群id */
	private String gid;
	/** 群名称 */
	private String gname;
	
	// ---------------------------------------------------------- factory methods
	public static GroupInfo4Cache create(String gidIn, String gnameIn) {
		GroupInfo4Cache o = new GroupInfo4Cache();
		
		o.setGid(gidIn);
		o.setGname(gnameIn);
		
		return o;
	}
	
	// ---------------------------------------------------------- getters & setters
	public String getGid() {
		return gid;
	}

	public String getGname() {
		return gname;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	// ---------------------------------------------------------- other methods
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// For create("g1", "Team") the result is "[gid=g1,gname=Team]"; a null field prints as
		// "null".
		sb.append("[gid=" + this.gid)
			.append(",gname="+this.gname)
			.append("]");
		return sb.toString();
	}
}
