/*
 * Stand-in for MobileIMSDK's error response body, own code. JSON: {"errorCode":int,"errorMsg":string}.
 */
package net.x52im.mobileimsdk.server.protocal.s;

public class PErrorResponse
{
	/** The server does not know this connection as logged in. */
	public static final int ERROR_CODE_UNLOGIN = 301;

	private int errorCode = -1;
	private String errorMsg = null;

	public int getErrorCode() { return errorCode; }
	public String getErrorMsg() { return errorMsg; }
}
