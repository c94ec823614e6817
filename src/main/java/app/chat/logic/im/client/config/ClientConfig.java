package app.chat.logic.im.client.config;

/**
 * IM客户端的配置值。
 */
public class ClientConfig
{
	/** 客户端配置值（发送通话指令时读取），未配置时为null */
	public static String configValue = null;
}
