/*
 * Wraps the saved login JSON object so a caller can parse it, change only its autoLogin flag and
 * write it back, with every other property passed through unchanged.
 */
package com.renvovan.rainbowchat.logic.launch.loginimpl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 保存在偏好设置（__sharedpreferences__ / __app_l_n__）中的登录信息（JSON）。只改动其中的autoLogin项，
 * 其余各项原样保留。
 */
public class LoginInfoToSave
{
	private final JsonObject json;

	private LoginInfoToSave(JsonObject json)
	{
		this.json = json;
	}

	/** 解析保存的JSON，不是JSON对象时返回null */
	public static LoginInfoToSave fromJSON(String s)
	{
		// Any parse failure, including JSON that is an array or a primitive rather than an object,
		// makes this return null.
		try
		{
			return new LoginInfoToSave(JsonParser.parseString(s).getAsJsonObject());
		}
		catch (Exception e)
		{
			return null;
		}
	}

	public static String toJSON(LoginInfoToSave info)
	{
		return info.json.toString();
	}

	/** 下次启动时是否自动登录 */
	public void setAutoLogin(boolean autoLogin)
	{
		json.addProperty("autoLogin", autoLogin);
	}
}
