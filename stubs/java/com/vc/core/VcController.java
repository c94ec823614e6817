/*
 * Stand-in for the RainbowAV media controller (com.vc.core.VcController), a native engine that
 * can't be had. Own code. No audio or camera device is driven: initAudio() fails and there is no
 * camera, so callers report the failure and close.
 */
package com.vc.core;

import android.content.Context;

public class VcController
{
	private static VcController instance = null;

	/** Microphone and speaker switches (read by the engine while a call runs). */
	public boolean mMicphone = false;
	public boolean mSound = false;

	public static VcController getInstance()
	{
		if(instance == null)
			instance = new VcController();
		return instance;
	}

	public void init(Context context)
	{
	}

	/** No audio engine: false. */
	public boolean initAudio(Context context, int mode)
	{
		return false;
	}

	public void startAudio()
	{
	}

	public void uninit()
	{
		mMicphone = false;
		mSound = false;
	}

	/** No camera engine: null. */
	public VcCamera getVcCamera()
	{
		return null;
	}

	public void switchVideoChat(long peerAccount)
	{
	}

	public void switchAudioChat(long peerAccount)
	{
	}
}
