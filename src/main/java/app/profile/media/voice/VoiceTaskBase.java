/*
 * Carries one recording's context, source path and duration into voice preparation, and holds the
 * prepared path. VoiceDataObserver writes resultPath, and subclasses act on it in onResult.
 */
package app.profile.media.voice;

import android.content.Context;

public abstract class VoiceTaskBase
{
	public Context context = null;
	public String filePath = null;
	public long durationMillis = 0;
	public String resultPath = null;

	public VoiceTaskBase(Context context, String filePath, long durationMillis)
	{
		this.context = context;
		this.filePath = filePath;
		this.durationMillis = durationMillis;
	}

	public abstract void onResult(String resultPath);

}
