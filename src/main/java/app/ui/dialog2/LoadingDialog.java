/*
 * Loading dialog with an optional text label. It can only be made through the static show methods,
 * which build and display it at once. setText changes the label while it is showing.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.megvii.common.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends Dialog {

    private LinearLayout ll_loadingdialog_content;
    private TextView loading_tv;
    private String message;

    private LoadingDialog(Context context,String message) {
        super(context, R.style.MyFullDialog);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.dialog_loading);
        this.message=message;
        initView();
    }

    private void initView() {
        ll_loadingdialog_content = (LinearLayout) findViewById(R.id.ll_loadingdialog_content);
        loading_tv = (TextView) findViewById(R.id.loading_tv);
        loading_tv.setText(message);
        // The label is only ever made visible, never hidden, so with empty text it keeps whatever
        // visibility the layout gives it.
        if (! TextUtils.isEmpty(message)) {
            loading_tv.setVisibility(View.VISIBLE);
        }
    }

    public static LoadingDialog show(Context context) {
        // Passes an empty message, so the label keeps its layout visibility.
        return show(context, "");
    }

    public static LoadingDialog show(Context context, String message) {
        LoadingDialog loadingDialog = new LoadingDialog(context, message);
        loadingDialog.show();
        return loadingDialog;
    }

    public LoadingDialog setText(String text) {
        loading_tv.setText(text);
        // As in initView, empty text does not hide a label that is already shown; it only clears
        // its text.
        if (! TextUtils.isEmpty(text)) {
            loading_tv.setVisibility(View.VISIBLE);
        }
        return this;
    }

}
