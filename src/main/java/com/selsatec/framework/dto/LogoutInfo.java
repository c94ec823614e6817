/*
 * A serializable bean of three String fields, all null until set. Its setters return void, so
 * unlike DataFromClient they cannot be chained.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * 注销登录请求（HTTP processorId -2）的业务数据，以JSON提交：uid、deviceInfo、osType（"0" Android）。
 */
public class LogoutInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String uid = null;
	private String deviceInfo = null;
	private String osType = null;

	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public String getDeviceInfo() { return deviceInfo; }
	public void setDeviceInfo(String deviceInfo) { this.deviceInfo = deviceInfo; }
	public String getOsType() { return osType; }
	public void setOsType(String osType) { this.osType = osType; }
}
