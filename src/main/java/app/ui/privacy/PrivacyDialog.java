/*
 * Shows a full-screen consent dialog whose text carries two clickable spans that open the user
 * agreement and privacy pages in a web screen through ARouter. Its agree and decline buttons both
 * dismiss it, post the choice as an "agreen_privacy" event and store it under "is_agreen_privacy"
 * in PrefsHelper's preferences. Decline calls ActivityStack's popFinishAll before doing so.
 */
package app.ui.privacy;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.lib.core.ui.stack.ActivityStack;
import app.interceptor.ApiConfig;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;
import app.util.event.EventManager;

import com.alibaba.android.arouter.launcher.ARouter;

import com.megvii.guide.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    public PrivacyDialog(@NonNull Context context) {
        super(context, R.style.MyFullDialog);
        setContentView(R.layout.dialog_privacy);
        TextView content = findViewById(R.id.tv_content);
        findViewById(R.id.tv_agreen).setOnClickListener(this);
        findViewById(R.id.tv_degreen).setOnClickListener(this);

        SpannableString link = new SpannableString("感谢您使示例云端平台应用程序！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《用户协议》与《隐私协议》内的所有条款，尤其是：\n" +
                "1.约定我们的免责声明；\n" +
                "2.您向我们提供或上传的相关个人信息收集/保存/使用/分享/信息安全等规则条款；\n" +
                "3.其它以加粗字体进行标示的重要条款；我们承诺，未经您同意，我们以及我们的关联公司不会与任何第三方分享您的个人信息。\n" +
                "如果您对本隐私政策有任何疑问，可以通过邮箱service@contact.example联系我们，或者通过官网或官方电话联系我们。\n" +
                "如您同意以上协议内容，请点击“同意并继续”，开始使用我们的产品和服务！");
        // The offsets are character indices into this exact string, so editing text before or
        // inside them moves the links onto other characters. EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        link.setSpan(new PrivacyLinkSpan(1), 65, 71, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setSpan(new PrivacyLinkSpan(2), 72, 78, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(link);
        // ClickableSpan clicks are delivered only while the TextView uses LinkMovementMethod.
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        // Dismisses before checking the id, so any click closes the dialog; ids other than the two
        // buttons do nothing more.
        dismiss();
        if (view.getId() == R.id.tv_degreen) {
            ActivityStack.getInstance().popFinishAll();
            EventManager.getInstance().post("agreen_privacy", Boolean.FALSE);
            SharedPreferences.Editor editor = PrefsHelper.getInstance(getContext()).prefs.edit();
            editor.putBoolean("is_agreen_privacy", false);
            // commit writes synchronously; other code must read this same key to see the choice.
            editor.commit();
        } else if (view.getId() == R.id.tv_agreen) {
            EventManager.getInstance().post("agreen_privacy", Boolean.TRUE);
            SharedPreferences.Editor editor = PrefsHelper.getInstance(getContext()).prefs.edit();
            editor.putBoolean("is_agreen_privacy", true);
            editor.commit();
        }
    }


    /**
     * Non-static so it can reach the dialog's getContext for its colour.
     */
    public class PrivacyLinkSpan extends ClickableSpan {

        public int linkType;

        public PrivacyLinkSpan(int linkType) {
            this.linkType = linkType;
        }

        @Override
        public void onClick(@NonNull View view) {
            // Clicks for which CommonUtils.isFastClick returns true are dropped.
            if (CommonUtils.isFastClick()) {
                return;
            }
            // Type 1 opens the user agreement and type 2 the privacy policy; any other value does
            // nothing.
            if (linkType == 1) {
                //用户协议
                String url = ApiConfig.resolveH5Url("cms/detail?type=LOGIN_PROTO");
                ARouter.getInstance().build("/home/CommonWebActivity")
                        .withString("title", "用户协议")
                        .withString("url", url)
                        .navigation();
            } else if (linkType == 2) {
                //隐私政策
                String url = ApiConfig.resolveH5Url("cms/detail?type=LOGIN_PRIVACY");
                ARouter.getInstance().build("/home/CommonWebActivity")
                        .withString("title", "隐私政策")
                        .withString("url", url)
                        .navigation();
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // super runs first so the default link style does not overwrite the colour and
            // underline set after it.
            super.updateDrawState(ds);
            ds.setColor(getContext().getResources().getColor(R.color.color_1167D1));
            ds.setUnderlineText(false);
        }
    }

}
