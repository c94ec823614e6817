/*
 * Single-method callback that reports an action together with its data.
 */
package app.ui;

/**
 * 一个动作（如网格中的一项被点击）的回调，payload为该动作携带的数据。
 */
public interface ActionCallback
{
	void onAction(Object payload);
}
