/*
 * A serializable request value whose setters each return the object, so callers write create()
 * followed by a chain of setters. processorId, jobDispatchId and actionId start at 0, newData at
 * null and doInput at true. toString prints all five fields.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * 客户端发往RainbowChatServer公共HTTP控制器的请求包，以JSON（字段名即下列属性名）提交：
 * processorId/jobDispatchId/actionId 三级指明要调用的业务，newData为业务数据（通常是JSON文本），
 * doInput表示客户端是否需要读取服务端返回的数据。
 */
public class DataFromClient implements Serializable
{
	private static final long serialVersionUID = 1L;

	private int processorId = 0;
	private int jobDispatchId = 0;
	private int actionId = 0;
	private String newData = null;
	/**
	 * Defaults to true. It can be changed through setDoInput, but this class has no getter for it.
	 */
	private boolean doInput = true;

	public static DataFromClient create()
	{
		return new DataFromClient();
	}

	public int getProcessorId() { return processorId; }
	public DataFromClient setProcessorId(int processorId) { this.processorId = processorId; return this; }
	public int getJobDispatchId() { return jobDispatchId; }
	public DataFromClient setJobDispatchId(int jobDispatchId) { this.jobDispatchId = jobDispatchId; return this; }
	public int getActionId() { return actionId; }
	public DataFromClient setActionId(int actionId) { this.actionId = actionId; return this; }
	public String getNewData() { return newData; }
	public DataFromClient setNewData(String newData) { this.newData = newData; return this; }
	public DataFromClient setDoInput(boolean doInput) { this.doInput = doInput; return this; }

	@Override
	public String toString()
	{
		// newData is printed last and in full, so a large payload gives a long line.
		return "[processorId=" + processorId + ",jobDispatchId=" + jobDispatchId + ",actionId=" + actionId
				+ ",doInput=" + doInput + ",newData=" + newData + "]";
	}
}
