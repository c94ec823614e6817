/*
 * Stand-in for RainbowAV's device check (net.x52im.rainbowav.sdk.util.DeviceUtil), own code.
 */
package net.x52im.rainbowav.sdk.util;

public class DeviceUtil
{
	public static final int VIDEO_SUPPORTED = 0;
	public static final int VIDEO_NOT_SUPPORTED_BY_DEVICE = 1;
	public static final int VIDEO_NOT_SUPPORTED_BY_SDK = 2;

	/** 0 = video calls work, 1 = the device can't, 2 = the engine can't. The stand-in answers as a device that can. */
	public static int getDeviceVideoSupport()
	{
		return VIDEO_SUPPORTED;
	}
}
