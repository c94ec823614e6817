/*
 * Screens holding a Jzvd video player extend this class to get its pause and back-key handling.
 */
package com.megvii.modcom.chat.service.view;

import com.megvii.common.base.activity.BaseActivity;

import cn.jzvd.Jzvd;

/**
 * 含视频播放器的界面的基类：离开界面时释放播放器，返回键先退出全屏播放。
 */
public abstract class BaseVideoActivity extends BaseActivity {

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // A true result means the player handled the key, so the screen stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
