/*
 * Adds two state-checked controls so outside code can start or pause playback without tracking the
 * player's state itself, and exposes the poster view as thumbImageView once init has run.
 */
package cn.jzvd.demo.CustomJzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.jzvd.JzvdStd;

/**
 * 预览页使用的视频播放器：JzvdStd加上由外部开始/暂停播放的方法。
 */
public class MyJzvdStd extends JzvdStd {

    /** 视频封面图（即播放器的posterImageView），在init中赋值，故不能带初始值 */
    public ImageView thumbImageView;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImageView = posterImageView;
    }

    /**
     * 同点击开始按钮：未播放或已播完时开始播放，暂停时继续播放；正在播放或准备中时不变。
     */
    public void clickToStartPlay() {
        if (state == STATE_NORMAL || state == STATE_PAUSE || state == STATE_AUTO_COMPLETE) {
            clickStart();
        }
    }

    /**
     * 正在播放时暂停，其它状态不变。
     */
    public void pauseVideo() {
        // Checking mediaInterface avoids a null call before the player is set up; onStatePause
        // then marks the player paused, so a later clickToStartPlay resumes it.
        if (state == STATE_PLAYING && mediaInterface != null) {
            mediaInterface.pause();
            onStatePause();
        }
    }
}
