/*
 * Stand-in for MobileIMSDK's ProtocalFactory (own code): builds and parses the packets described
 * in Protocal's header.
 */
package net.x52im.mobileimsdk.server.protocal;

import com.google.gson.Gson;

import net.x52im.mobileimsdk.server.protocal.c.PLoginInfo;

import java.nio.charset.StandardCharsets;

public class ProtocalFactory
{
	public static Protocal createCommonData(String dataContent, String from_user_id, String to_user_id,
			boolean QoS, String fingerPrint, int typeu)
	{
		return new Protocal(ProtocalType.C.FROM_CLIENT_TYPE_OF_COMMON_DATA, dataContent, from_user_id, to_user_id,
				QoS, fingerPrint, typeu);
	}

	public static Protocal createPLoginInfo(PLoginInfo loginInfo)
	{
		return new Protocal(ProtocalType.C.FROM_CLIENT_TYPE_OF_LOGIN, new Gson().toJson(loginInfo),
				loginInfo.getLoginUserId(), "0");
	}

	public static Protocal createPLoginoutInfo(String user_id)
	{
		return new Protocal(ProtocalType.C.FROM_CLIENT_TYPE_OF_LOGOUT, null, user_id, "0");
	}

	public static Protocal createPKeepAlive(String from_user_id)
	{
		return new Protocal(ProtocalType.C.FROM_CLIENT_TYPE_OF_KEEP_ALIVE, "{}", from_user_id, "0");
	}

	/** The receipt for a QoS packet: sent back to its sender, carrying its fingerprint. */
	public static Protocal createRecivedBack(String from_user_id, String to_user_id, String recievedMessageFingerPrint)
	{
		return new Protocal(ProtocalType.C.FROM_CLIENT_TYPE_OF_RECIVED, recievedMessageFingerPrint, from_user_id, to_user_id);
	}

	/** Parses a frame body. */
	public static Protocal parse(byte[] fullProtocalJSONBytes, int len)
	{
		return new Gson().fromJson(new String(fullProtocalJSONBytes, 0, len, StandardCharsets.UTF_8), Protocal.class);
	}

	/** Parses the JSON dataContent of a packet into the given class. */
	public static <T> T parse(String dataContentOfProtocal, Class<T> clazz)
	{
		return new Gson().fromJson(dataContentOfProtocal, clazz);
	}
}
