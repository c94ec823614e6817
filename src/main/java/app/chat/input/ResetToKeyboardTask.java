/*
 * Switches the owning input bar to the emoji panel. The emoji button gets tag "1" and the keyboard
 * icon, so its next tap returns to typing. Voice mode is reset, and the shared more container
 * shows the emoji grid instead of the action grid.
 */
package app.chat.input;

import android.view.View;

import com.megvii.modcom.R;

/**
 * 切换到表情面板的延时任务
 */
public class ResetToKeyboardTask implements Runnable {
    public final ChatBottomView owner;

    public ResetToKeyboardTask(ChatBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.smellButton.setTag("1");
        owner.smellButton.setImageResource(R.mipmap.icon_msg_keyboard);
        owner.voiceButton.setTag("0");
        owner.voiceButton.setImageResource(R.mipmap.icon_msg_voice);
        owner.inputEditText.setVisibility(View.VISIBLE);
        owner.recordButton.setVisibility(View.GONE);
        owner.moreLayout.setVisibility(View.VISIBLE);
        owner.moreRecycler.setVisibility(View.GONE);
        owner.emojiLayout.setVisibility(View.VISIBLE);
    }
}
