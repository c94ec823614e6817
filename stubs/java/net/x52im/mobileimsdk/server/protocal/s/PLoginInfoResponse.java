/*
 * Stand-in for MobileIMSDK's login response body, own code. JSON: {"code":int} (0 = logged in,
 * anything else = refused, e.g. a bad token).
 */
package net.x52im.mobileimsdk.server.protocal.s;

public class PLoginInfoResponse
{
	private int code = -1;

	public int getCode() { return code; }
}
