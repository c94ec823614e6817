/*
 * Observer that stores the path it is notified with in its task's resultPath, which sendRecording
 * then passes to onResult.
 */
package app.profile.media.voice;

import java.util.Observable;
import java.util.Observer;

/**
 * 接收语音文件处理结果路径的观察者
 */
public class VoiceDataObserver implements Observer
{
	public final VoiceTaskBase owner;

	public VoiceDataObserver(VoiceTaskBase owner)
	{
		this.owner = owner;
	}

	@Override
	public void update(Observable observable, Object data)
	{
		// 取得转换结果对象
		owner.resultPath = (String) data;
	}

}
