/*
 * Stand-in for RainbowAV's video call base activity (net.x52im.rainbowav.sdk.activity.VideoActivity),
 * own code. It hands the subclass the engine controllers and finds its surfaces; the stand-in
 * engine (VcController) starts the audio and gives a camera handle, with no sound or picture.
 */
package net.x52im.rainbowav.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.OrientationEventListener;
import android.view.View;

import com.vc.core.P2PController;
import com.vc.core.VcCamera;
import com.vc.core.VcController;

public class VideoActivity extends Activity
{
	public VcController myController = null;
	public P2PController p2pController = null;
	public VcCamera myCamera = null;
	/** The remote picture. */
	public View remoteSurfaceView = null;
	/** The local camera picture. */
	public View localSurfaceView = null;
	/** Last screen rotation seen (0, 90, 180, 270). */
	public int orientation = 0;

	private OrientationEventListener orientationListener = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		myController = VcController.getInstance();
		myController.init(getApplicationContext());
		p2pController = P2PController.getInstance();
	}

	public void initGLSurfaceView(int viewId)
	{
		remoteSurfaceView = findViewById(viewId);
	}

	public void initLocalSurfaceView(int viewId)
	{
		localSurfaceView = findViewById(viewId);
	}

	/** Starts the call audio; false when it can't. */
	public boolean audioStart()
	{
		if(myController == null)
			return false;
		boolean ok = myController.initAudio(getApplicationContext(), 0);
		if(ok)
			myController.startAudio();
		return ok;
	}

	/** Frees the engine and stops listening to the orientation. */
	public void release()
	{
		if(orientationListener != null)
			orientationListener.disable();
		if(myController != null)
			myController.uninit();
	}

	public void registerOrientationListener()
	{
		if(orientationListener == null)
		{
			orientationListener = new OrientationEventListener(this)
			{
				@Override
				public void onOrientationChanged(int degrees)
				{
					if(degrees != ORIENTATION_UNKNOWN)
						orientation = ((degrees + 45) / 90 % 4) * 90;
				}
			};
		}
		startOrientationListener();
	}

	public void startOrientationListener()
	{
		if(orientationListener != null && orientationListener.canDetectOrientation())
			orientationListener.enable();
	}

	/** Switches between the front and back camera shown in the given surface. */
	public class SwitchCameraRunnable implements Runnable
	{
		public final int surfaceId;

		public SwitchCameraRunnable(int surfaceId)
		{
			this.surfaceId = surfaceId;
		}

		@Override
		public void run()
		{
			// The stand-in engine's camera takes no picture: there is nothing to switch.
		}
	}
}
