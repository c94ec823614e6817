/*
 * Stand-in for RainbowAV's account holder (net.x52im.rainbowav.sdk.AccountManager), own code:
 * the numeric account of the logged-in user for the call engine.
 */
package net.x52im.rainbowav.sdk;

public class AccountManager
{
	public static long myAccount = 0L;
}
