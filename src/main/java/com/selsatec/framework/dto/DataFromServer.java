/*
 * A serializable response value: success starts false and returnValue null, and each setter
 * returns the object for chaining.
 */
package com.selsatec.framework.dto;

import java.io.Serializable;

/**
 * RainbowChatServer公共HTTP控制器的应答包，JSON字段：success 是否成功，returnValue 返回的数据
 * （成功时通常是JSON文本，失败时是错误说明）。
 */
public class DataFromServer implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean success = false;
	private Object returnValue = null;

	/** 一个表示失败、没有返回数据的应答（例如请求还没发出就出错了） */
	public static DataFromServer createDefaultFailed()
	{
		DataFromServer dfs = new DataFromServer();
		// success already starts false; the call keeps the failed state explicit, and returnValue
		// stays null.
		dfs.setSuccess(false);
		return dfs;
	}

	public boolean isSuccess() { return success; }
	public DataFromServer setSuccess(boolean success) { this.success = success; return this; }
	/**
	 * Typed as Object, so callers must cast it or use its text form.
	 */
	public Object getReturnValue() { return returnValue; }
	public DataFromServer setReturnValue(Object returnValue) { this.returnValue = returnValue; return this; }

	@Override
	public String toString()
	{
		return "[success=" + success + ",returnValue=" + returnValue + "]";
	}
}
