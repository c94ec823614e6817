/*
 * Stand-in for the RainbowAV media controller (com.vc.core.VcController), a native engine that
 * can't be had. Own code. It answers as a device that can make calls, with no audio or picture:
 * the audio starts (audioStarted says whether it runs), there is a camera handle, and a switch
 * between voice only and video is told to the peer's engine (P2PController).
 */
package com.vc.core;

import android.content.Context;

public class VcController
{
	private static VcController instance = null;

	/** Microphone and speaker switches (read by the engine while a call runs). */
	public boolean mMicphone = false;
	public boolean mSound = false;
	/** Whether the call audio runs (from startAudio until uninit). */
	public boolean audioStarted = false;

	private VcCamera camera = null;

	public static VcController getInstance()
	{
		if(instance == null)
			instance = new VcController();
		return instance;
	}

	public void init(Context context)
	{
	}

	public boolean initAudio(Context context, int mode)
	{
		return true;
	}

	public void startAudio()
	{
		audioStarted = true;
	}

	public void uninit()
	{
		mMicphone = false;
		mSound = false;
		audioStarted = false;
		camera = null;
	}

	/** The camera of the call (a handle: no picture is taken). */
	public VcCamera getVcCamera()
	{
		if(camera == null)
			camera = new VcCamera();
		return camera;
	}

	public void switchVideoChat(long peerAccount)
	{
		P2PController.getInstance().switched(peerAccount, 30);
	}

	public void switchAudioChat(long peerAccount)
	{
		P2PController.getInstance().switched(peerAccount, 29);
	}
}
