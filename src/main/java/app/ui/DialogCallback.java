/*
 * Single-method callback that takes whatever result the dialog reports.
 */
package app.ui;

/**
 * 对话框按钮被点击后的回调（ConfirmClickListener、CancelClickListener在关闭对话框前调用）。
 */
public interface DialogCallback
{
	void onResult(Object result);
}
