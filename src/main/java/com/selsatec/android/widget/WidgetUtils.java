/*
 * Static helpers for adjusting a view's layout params, showing toasts that can carry a status
 * icon, and showing a one-button alert dialog. Each toast helper funnels into showToastWithType,
 * which first checks the toastMask bit for the requested ToastType. If that bit is clear, the text
 * is logged and an unshown Toast is returned. Otherwise it builds a Toast from text or a string
 * resource id, puts an icon on its left for any type but NONE, and shows it.
 */
package com.selsatec.android.widget;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.dialog.CustomAlertDialog;
import com.selsatec.android.widget.alert.AlertController;
import com.renvovan.rainbowchat.R;

/**
 * 功能：外观控件实用工具类
 *
 */
public class WidgetUtils
{
    // 吐司开关位：每一位对应一种吐司类型，某位为0时该类型只打日志、不显示吐司
    public static int toastMask = 31;

    public static void setViewHeight(View v, int newHeight)
    {
        // Only a view with no params fails this test; the new height is written into the existing
        // params and applies at the view's next layout pass.
        if (v.getLayoutParams() instanceof android.view.ViewGroup.LayoutParams)
        {
            android.view.ViewGroup.LayoutParams vp = v.getLayoutParams();
            vp.height = newHeight;
        }
    }

    public static void setViewMargins(View v, int l, int t, int r, int b)
    {
        // Only views whose parent gave them MarginLayoutParams change; the values are in pixels.
        if (v.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams)
        {
            ((android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    public static <T> Toast showPlainToast(Context context, T text)
    {
        // NONE is tied to bit 0 of toastMask and gets no icon.
        return showShortToast(context, text, ToastType.NONE);
    }

    public static <T> Toast showToastWithType(Context context, T text, int duration, ToastType t)
    {
        // Bit n of toastMask enables one ToastType; the default 31 is binary 11111, so all five
        // show. With toastMask 29 (11101) bit 1 is clear, so an OK toast is only logged at info
        // level and returned without being shown.
        if (t == ToastType.NONE && (toastMask & (1 << 0)) != (1 << 0))
        {
            Log.v("showToast", "" + text);
            // Suppressed paths build the text by string concatenation, so an Integer appears as
            // its number instead of being looked up as a string resource, and null becomes the
            // text null.
            return Toast.makeText(context, "" + text, duration);
        }

        if (t == ToastType.OK && (toastMask & (1 << 1)) != (1 << 1))
        {
            Log.i("showToast", "" + text);
            return Toast.makeText(context, "" + text, duration);
        }

        if (t == ToastType.INFO && (toastMask & (1 << 2)) != (1 << 2))
        {
            Log.v("showToast", "" + text);
            return Toast.makeText(context, "" + text, duration);
        }

        if (t == ToastType.WARN && (toastMask & (1 << 3)) != (1 << 3))
        {
            Log.w("showToast", "" + text);
            return Toast.makeText(context, "" + text, duration);
        }

        if (t == ToastType.ERROR && (toastMask & (1 << 4)) != (1 << 4))
        {
            Log.e("showToast", "" + text);
            return Toast.makeText(context, "" + text, duration);
        }

        Toast toast = null;
        // An Integer is treated as a string resource id; any other non-null type throws
        // IllegalArgumentException naming its class.
        if (text instanceof CharSequence)
        {
            toast = Toast.makeText(context, (CharSequence) text, duration);
        }
        else if (text instanceof Integer)
        {
            toast = Toast.makeText(context, (Integer) text, duration);
        }
        else
        {
            throw new IllegalArgumentException("\u65e0\u6548\u53c2\u6570,text\u4e0d\u662fCharSequence\u548cInteger\u53ca\u5404\u81ea\u5b50\u7c7b\u7684\u5b9e\u4f8b,text.getClass=" + text.getClass());
        }

        if (toast != null)
        {
            if (t != ToastType.NONE)
            {
                // The default toast view is cast to LinearLayout; when it is null the icon is
                // skipped and the plain toast still shows.
                LinearLayout contentView = (LinearLayout) toast.getView();
                if (contentView != null)
                {
                    //...设置Toast的布局方向为水平方向
                    contentView.setOrientation(LinearLayout.HORIZONTAL);
                    //...向Toast布局中添加ImageView控件，这个控件是Toast上默认没有的，本例放在Toast界面的最左侧
                    ImageView iv = new ImageView(context);
                    // INFO keeps this default icon; NONE never reaches the switch.
                    int iconImgResId = R.drawable.widget_toast_icon_info;
                    switch (t)
                    {
                        case OK:
                            iconImgResId = R.drawable.widget_toast_icon_ok;
                            break;
                        case WARN:
                            iconImgResId = R.drawable.widget_toast_icon_warn;
                            break;
                        case ERROR:
                            iconImgResId = R.drawable.widget_toast_icon_error;
                            break;
                    }
                    // The icon goes in at index 0 so it sits left of the message; its LinearLayout
                    // params exist only after addView, so the 15-pixel right margin is set
                    // afterwards.
                    iv.setImageResource(iconImgResId);
                    // first set
                    contentView.addView(iv, 0);
                    // then set
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) iv.getLayoutParams();
                    // left, top, right, bottom
                    lp.setMargins(0, 0, 15, 0);
                    iv.setLayoutParams(lp);
                }
            }

            toast.show();
        }

        return toast;
    }

    public static <T> Toast showShortToast(Context context, T text, ToastType t)
    {
        return showToastWithType(context, text, Toast.LENGTH_SHORT, t);
    }
    public static <T> Toast showLongToast(Context context, T text, ToastType t)
    {
        return showToastWithType(context, text, Toast.LENGTH_LONG, t);
    }


    /**
     * The declaration order matches the bits tested in showToastWithType: NONE 0, OK 1, INFO 2,
     * WARN 3, ERROR 4.
     */
    public enum ToastType
    {
        NONE,
        OK,
        INFO,
        WARN,
        ERROR
    }


    /**
     * Title and message go straight into the builder's params; the single button shows the
     * general_ok string with a null listener, so none of the caller's code runs when it is tapped.
     */
    public static void showAlertDialog(Context context, String title, String content)
    {
        CustomAlertDialog.Builder dialog = new CustomAlertDialog.Builder(context);

        AlertController.AlertParams params = dialog.params;
        params.title = title;
        params.message = content;
        // 设置确定按钮（无点击事件处理）
        dialog.setNegativeButtonText(context.getResources().getString(R.string.general_ok), null);
        dialog.show();
    }


}
