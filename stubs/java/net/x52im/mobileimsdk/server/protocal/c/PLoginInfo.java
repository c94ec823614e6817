/*
 * Stand-in for MobileIMSDK's login packet body (net.x52im.mobileimsdk.server.protocal.c.PLoginInfo),
 * own code. JSON: {"loginUserId":string,"loginToken":string,"extra":string|null}.
 */
package net.x52im.mobileimsdk.server.protocal.c;

public class PLoginInfo
{
	private String loginUserId = null;
	private String loginToken = null;
	private String extra = null;

	public PLoginInfo(String loginUserId, String loginToken)
	{
		this(loginUserId, loginToken, null);
	}

	public PLoginInfo(String loginUserId, String loginToken, String extra)
	{
		this.loginUserId = loginUserId;
		this.loginToken = loginToken;
		this.extra = extra;
	}

	public String getLoginUserId() { return loginUserId; }
	public String getLoginToken() { return loginToken; }
}
