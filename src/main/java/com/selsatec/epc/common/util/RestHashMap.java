/*
 * Wraps a plain HashMap with a static factory and a put that returns the map itself.
 */
package com.selsatec.epc.common.util;

import java.util.HashMap;

/**
 * 组织HTTP接口参数用的Map：add()可链式调用，最后整体序列化为JSON作为DataFromClient.newData。
 */
public class RestHashMap extends HashMap<String, Object>
{
	private static final long serialVersionUID = 1L;

	public static RestHashMap create()
	{
		return new RestHashMap();
	}

	/** 放入一项并返回本对象，以便链式调用 */
	public RestHashMap add(String key, Object value)
	{
		// put replaces any earlier value under the same key, so the last add of a key wins.
		put(key, value);
		return this;
	}
}
