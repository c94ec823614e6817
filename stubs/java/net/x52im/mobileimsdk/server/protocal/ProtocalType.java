/*
 * Stand-in for MobileIMSDK's packet type constants (own code). See Protocal for the wire format.
 */
package net.x52im.mobileimsdk.server.protocal;

public interface ProtocalType
{
	/** Client to server. */
	interface C
	{
		/** dataContent: PLoginInfo JSON. Answered by S.RESPONSE_LOGIN. */
		int FROM_CLIENT_TYPE_OF_LOGIN = 0;
		/** dataContent: "{}". Answered by S.RESPONSE_KEEP_ALIVE. */
		int FROM_CLIENT_TYPE_OF_KEEP_ALIVE = 1;
		/** Application data; "typeu" says what it is. Relayed by the server to "to" (or handled
		 *  by the server itself when "to" is "0"). Also sent by the server to a client. */
		int FROM_CLIENT_TYPE_OF_COMMON_DATA = 2;
		/** dataContent: null; "from" is the user logging out. Not answered. */
		int FROM_CLIENT_TYPE_OF_LOGOUT = 3;
		/** Receipt of a QoS packet: dataContent is its fingerprint, "to" its sender. */
		int FROM_CLIENT_TYPE_OF_RECIVED = 4;
	}

	/** Server to client. */
	interface S
	{
		/** dataContent: PLoginInfoResponse JSON ({"code":0} = logged in). */
		int FROM_SERVER_TYPE_OF_RESPONSE_LOGIN = 50;
		/** dataContent: "{}". */
		int FROM_SERVER_TYPE_OF_RESPONSE_KEEP_ALIVE = 51;
		/** dataContent: PErrorResponse JSON. errorCode 301 means "not logged in". */
		int FROM_SERVER_TYPE_OF_RESPONSE_FOR_ERROR = 52;
	}
}
