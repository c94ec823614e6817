/*
 * Add-link popup: the user types a link URL and a title, and on confirm the anchor TextView gets
 * the title as its text and the URL as its tag. The callback then receives both values. The two
 * EditTexts share this class as their TextWatcher, so each edit re-runs updateConfirmState. That
 * keeps the confirm button disabled and grey while either field is empty.
 */
package app.circle.link.popup;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.PairCallback;
import app.text.TextHelper;
import app.ui.popup.BasePopupWindow;
import app.util.CommonUtils;

import com.megvii.home.R;

/**
 * 添加链接弹窗
 */
public class LinkAddPopup extends BasePopupWindow implements View.OnClickListener, TextWatcher {

    public TextView anchorView, cancelView, confirmView;
    public EditText linkView, titleView;
    public PairCallback<String, String> callback;

    /**
     * initView runs before anchorView and callback are assigned, so nothing it calls may read
     * those two fields.
     */
    public LinkAddPopup(Activity activity, TextView anchorView, PairCallback<String, String> callback) {
        super(activity);
        initView();
        this.anchorView = anchorView;
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popwindow_circle_add_link;
    }

    @Override
    public void initView() {
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_ok);
        linkView = (EditText) findViewById(R.id.et_link);
        titleView = (EditText) findViewById(R.id.et_link_name);

        linkView.addTextChangedListener(this);
        titleView.addTextChangedListener(this);
        // Called once here because the watchers only fire on later edits; this sets the starting
        // disabled state for the empty fields.
        updateConfirmState();

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    /**
     * Grey (666666) and disabled when either field is empty; blue (2F86F6) and enabled only when
     * both have text.
     */
    public final void updateConfirmState() {
        if (CommonUtils.isEmpty(linkView) || CommonUtils.isEmpty(titleView)) {
            confirmView.setEnabled(false);
            confirmView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
        } else {
            confirmView.setEnabled(true);
            confirmView.setTextColor(mContext.getResources().getColor(R.color.color_2F86F6));
        }
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before validation, so any click closes it, including a confirm
        // that fails a check and only shows a toast.
        dismiss();
        if (v.getId() == R.id.tv_ok) {
            boolean validInput = false;
            // Checks run in order (URL present, URL starts with "http" after trimming, title
            // present), and only the first failure is toasted.
            if (CommonUtils.isEmpty(linkView)) {
                CommonUtils.showToast(mContext, "\u8bf7\u586b\u5199\u94fe\u63a5URL");
            } else if (!linkView.getText().toString().trim().startsWith("http")) {
                CommonUtils.showToast(mContext, "\u94fe\u63a5\u5fc5\u987b\u4ee5http\u5f00\u5934");
            } else if (CommonUtils.isEmpty(titleView)) {
                CommonUtils.showToast(mContext, "\u8bf7\u586b\u5199\u94fe\u63a5\u6807\u9898");
            } else {
                validInput = true;
            }
            if (validInput) {
                anchorView.setText(titleView.getText().toString().trim());
                anchorView.setTag(linkView.getText().toString().trim());
                if (callback != null) {
                    // The callback gets the title read back from the anchor view and the trimmed
                    // link from its tag, not straight from the EditTexts.
                    callback.onResult(TextHelper.textViewValue(anchorView), anchorView.getTag().toString().trim());
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        updateConfirmState();
    }
}
