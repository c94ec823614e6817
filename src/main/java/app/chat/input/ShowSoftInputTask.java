/*
 * Raises the soft keyboard for the owner's input field; the emoji toggle posts it with a 50 ms
 * delay.
 */
package app.chat.input;

import app.util.CommonUtils;

/**
 * 显示软键盘输入
 */
public class ShowSoftInputTask implements Runnable {
    public final ChatBottomView owner;

    public ShowSoftInputTask(ChatBottomView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommonUtils.showSoftInput(owner.inputEditText, owner.context);
    }
}
