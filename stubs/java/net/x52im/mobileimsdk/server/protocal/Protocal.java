/*
 * Stand-in for the MobileIMSDK protocol packet (net.x52im.mobileimsdk.server.protocal.Protocal),
 * which no registry serves. Own code, written for this project's IM client stand-in.
 *
 * Wire format (both directions, one TCP connection per logged-in client):
 *   frame  = 4-byte big-endian length N, then N bytes of UTF-8 JSON
 *   JSON   = {"bridge":false,"type":int,"dataContent":string,"from":string,"to":string,
 *             "fp":string|null,"QoS":bool,"typeu":int,"sm":long}
 * "type" is one of ProtocalType's values; "from"/"to" are user ids ("0" is the server);
 * "fp" is the fingerprint of a QoS packet, acknowledged by a type-4 packet whose dataContent is
 * that fingerprint; "typeu" is the application's own message type; "sm" is the server time
 * (ms) stamped by the server on packets it relays, -1 otherwise.
 */
package net.x52im.mobileimsdk.server.protocal;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Protocal
{
	private boolean bridge = false;
	private int type = 0;
	private String dataContent = null;
	private String from = "-1";
	private String to = "-1";
	private String fp = null;
	private boolean QoS = false;
	private int typeu = -1;
	private long sm = -1;

	/** Times this packet was re-sent by the QoS daemon (local only). */
	private transient int retryCount = 0;

	public Protocal(int type, String dataContent, String from, String to)
	{
		this(type, dataContent, from, to, false, null, -1);
	}

	public Protocal(int type, String dataContent, String from, String to, boolean QoS, String fingerPrint, int typeu)
	{
		this.type = type;
		this.dataContent = dataContent;
		this.from = from;
		this.to = to;
		this.QoS = QoS;
		this.typeu = typeu;
		// A QoS packet always carries a fingerprint.
		if(QoS && fingerPrint == null)
			this.fp = genFingerPrint();
		else
			this.fp = fingerPrint;
	}

	/** A new unique fingerprint for a QoS packet. */
	public static String genFingerPrint()
	{
		return UUID.randomUUID().toString();
	}

	public String toGsonString()
	{
		return new Gson().toJson(this);
	}

	/** The JSON of this packet as UTF-8 bytes (the frame body, without the length prefix). */
	public byte[] toBytes()
	{
		return toGsonString().getBytes(StandardCharsets.UTF_8);
	}

	public boolean isBridge() { return bridge; }
	public int getType() { return type; }
	public String getDataContent() { return dataContent; }
	public String getFrom() { return from; }
	public String getTo() { return to; }
	public String getFp() { return fp; }
	public boolean isQoS() { return QoS; }
	public int getTypeu() { return typeu; }
	public long getSm() { return sm; }
	public int getRetryCount() { return retryCount; }
	public void increaseRetryCount() { retryCount++; }
}
