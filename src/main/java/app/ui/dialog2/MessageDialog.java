/*
 * Message dialog with an optional title, a confirm button and a cancel button. The static show
 * overloads fill in defaults (no title, a default cancel label), then set up and display a new
 * dialog. Setters return this for chaining. Either button dismisses the dialog, and only the
 * confirm button runs the stored callback. An empty button label hides that button together with
 * the divider between the buttons.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.SuccessCallback;

import com.megvii.common.R;

/**
 * 消息对话框
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_content;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private SuccessCallback cancelClick;

    private SuccessCallback confirmClick;

    private View middle_line;

    public MessageDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
        setContentView(R.layout.dialog_common);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        // Lets long content scroll inside the TextView instead of stretching the dialog.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        middle_line = findViewById(R.id.middle_line);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    public static MessageDialog show(Context context, String msg, String okBtnText, SuccessCallback confirmClick) {
        // Passes an empty title, so the title view is hidden.
        return show(context, "", msg, okBtnText, confirmClick);
    }

    public static MessageDialog show(Context context, String title, String msg, String okBtnText, SuccessCallback confirmClick) {
        // Supplies a default cancel label, so the cancel button shows.
        return show(context, title, msg, okBtnText, "取消", confirmClick);
    }

    /**
     * The setters act on views already found in the constructor, so the dialog is fully set up
     * before show(). Once an empty label hides the divider, the later setters do not bring it
     * back.
     */
    public static MessageDialog show(Context context, String title, String msg, String okBtnText, String cancelString, SuccessCallback confirmClick) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setOkClick(confirmClick);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCancelString(cancelString);
        dialog.setOkString(okBtnText);
        dialog.show();
        return dialog;
    }

    /**
     * 隐藏中间线
     *
     * @param hide 是否隐藏
     */
    public MessageDialog hideMiddleLine(boolean hide) {
        // Not called when one button is hidden, so it must be called with false to show the
        // divider again.
        middle_line.setVisibility(hide ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View view) {
        // Dismisses before running the callback, so the dialog closes even if the callback throws
        // or opens another screen.
        dismiss();
        if (view.getId() == R.id.tv_confirm) {
            // The callback is optional, and it receives null as its data.
            if (confirmClick != null) {
                confirmClick.onSuccess(null);
            }
        }
    }

    public MessageDialog setCancelClick(SuccessCallback cancelClick) {
        return this;
    }

    public MessageDialog setCancelString(String cancelString) {
        // Hiding either button also hides the divider, because the divider only separates two
        // buttons.
        if (!TextUtils.isEmpty(cancelString)) {
            tv_cancel.setText(cancelString);
            tv_cancel.setVisibility(View.VISIBLE);
        } else {
            tv_cancel.setVisibility(View.GONE);
            hideMiddleLine(true);
        }
        return this;
    }

    public MessageDialog setMessage(String message) {
        // An empty message leaves the content's existing text rather than clearing it.
        if (!TextUtils.isEmpty(message)) {
            tv_content.setText(message);
        }
        return this;
    }

    public MessageDialog setOkClick(SuccessCallback confirmClick) {
        // Only stored here; it is read when the confirm button is clicked.
        this.confirmClick = confirmClick;
        return this;
    }

    public MessageDialog setOkString(String okString) {
        if (!TextUtils.isEmpty(okString)) {
            tv_confirm.setText(okString);
            tv_confirm.setVisibility(View.VISIBLE);
        } else {
            tv_confirm.setVisibility(View.GONE);
            hideMiddleLine(true);
        }
        return this;
    }

    /**
     * Overloads, not overrides, Dialog.setTitle: it writes to the layout's own title view and
     * hides that view when the title is empty.
     */
    public MessageDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_title.setVisibility(View.GONE);
        }
        return this;
    }
}
