/*
 * Base for full-width popups. The constructor inflates the subclass layout and sets focus,
 * outside-touch dismissal, the animation and the background from overridable hooks; findViewById
 * then searches that inflated view. The show methods dim the host activity window and install a
 * dismiss listener that restores it. Subclasses give a layout id and initView, and the hooks run
 * inside this constructor, before subclass fields are assigned.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.megvii.common.R;

public abstract class BasePopupWindow extends PopupWindow {
    public Context mContext;
    public View contentView;    // 缓存contentView

    public BasePopupWindow(final Context context) {
        super(context);
        mContext = context;
        // 加载布局文件
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutId is called from the constructor, so it must return a constant rather than
        // read subclass fields.
        contentView = inflater.inflate(getLayoutId(), null);

        // 设置View的一些属性 ---- Start ----
        setContentView(contentView);

        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup takes key input, such as the back press, while it is shown.
        setFocusable(true);
        setAnimationStyle(getPopAnimationStyle());
        setBackgroundDrawable(getWindowBackground());
        setOutsideTouchable(true); // 点击Window之外的区域则Popupwindow消失

        update();

        // 设置View的一些属性 ---- End ----
    }

    public abstract int getLayoutId();

    /**
     * mContext must be an Activity, or the cast throws ClassCastException. An alpha of exactly 1
     * clears FLAG_DIM_BEHIND and any other value adds it; for example, 0.7 dims the window behind.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext)
                .getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            ((Activity) mContext).getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) mContext).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Searches only the popup's content view, not the activity, so ids must belong to the inflated
     * layout.
     */
    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public int getPopAnimationStyle() {
        return R.style.PopupAnimation;
    }

    public abstract void initView();

    public Drawable getWindowBackground() {
        return null;
    }

    public void showAsDropDown(View parent, final PopupWindow.OnDismissListener onDismissListener) {
        // Shows the popup first, then dims the window behind it.
        super.showAsDropDown(parent);
        backgroundAlpha(0.7f);
        //设置消失监听器
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(0.7f);
        //设置消失监听器
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    public void showAtLocation(View parent, int gravity, int x, int y, float backgroundAlphaEndValue) {
        super.showAtLocation(parent, gravity, x, y);
        // The caller picks the dim level, for example 0.5f against the default 0.7f; passing 1f
        // shows the popup without dimming.
        backgroundAlpha(backgroundAlphaEndValue);
        //设置消失监听器
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }
}
