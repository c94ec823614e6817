/*
 * Stand-in for MobileIMSDK's client configuration (net.x52im.mobileimsdk.android.conf.ConfigEntity),
 * own code: the IM server address the client connects to. See Protocal for the wire format.
 */
package net.x52im.mobileimsdk.android.conf;

public class ConfigEntity
{
	/** IM server host. */
	public static String serverIP = "127.0.0.1";
	/** IM server TCP port. */
	public static int serverPort = 8901;
}
