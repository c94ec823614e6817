/*
 * Shows a full-screen privacy consent dialog whose notice has two tappable titles that open the
 * user agreement or the privacy policy through ARouter. Agree stores a consent flag in shared
 * preferences and then reports success to the callback field. Refuse only closes the dialog. The
 * callback has to be assigned before agree is tapped.
 */
package app.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.SuccessCallback;
import app.prefs.PrefsHelper;
import app.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.home.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {
    public TextView agreeButton;
    public TextView refuseButton;
    public LinearLayout contentLayout;
    /**
     * Set by the caller after construction, and read when agree is tapped and by
     * CallbackForwarder.
     */
    public SuccessCallback callback;

    public PrivacyDialog(@NonNull Context context) {
        super(context,R.style.MyFullDialog);
        setContentView(R.layout.dialog_privacy);

        TextView tvContent=findViewById(R.id.tv_content);
        agreeButton = (TextView) findViewById(R.id.tv_agreen);
        agreeButton.setOnClickListener(this);
        refuseButton = (TextView) findViewById(R.id.tv_degreen);
        refuseButton.setOnClickListener(this);
        contentLayout = (LinearLayout)findViewById(R.id.ll_content);

        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = context.getResources().getDimensionPixelSize(R.dimen.dp_250);

        String str="服务由第三方平台为您提供，提示您注意隐私信息，并关注《用户协议》、《隐私政策》。";
        SpannableString spannableString=new SpannableString(str);
        PrivacySpan zitiSpan1=new PrivacySpan(1);
        PrivacySpan zitiSpan2=new PrivacySpan(2);
        // Span bounds come from the bracket characters: idx1 is the first opening bracket, idx2
        // its closing bracket, and idx3 the next closing bracket after idx2. Spans end at the
        // closing bracket plus one, so each whole bracketed title is clickable.
        int idx1=str.indexOf("《");
        int idx2=str.indexOf("》");
        int idx3=str.indexOf("》",idx2+1);

        spannableString.setSpan(zitiSpan1,idx1,idx2+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second span starts at the first opening bracket at or after idx2, which opens the
        // second title. The sentence must therefore keep both bracketed titles in this order.
        spannableString.setSpan(zitiSpan2,str.indexOf("《",idx2),idx3+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Type 1 opens the user agreement and type 2 the privacy policy; other values do nothing on
     * click.
     */
    public class PrivacySpan extends ClickableSpan {
        public int type;
        public PrivacySpan(int type) {
            this.type=type;
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getContext().getResources().getColor(R.color.color_1167D1));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Returns early when CommonUtils.isFastClick reports a fast click, so quick repeated
            // taps do not navigate again.
            if(CommonUtils.isFastClick()){
                return;
            }
            if(type==1){
                ARouter.getInstance().build("/home/CommonWebActivity").withString("title", "用户协议").withString("url","https://h5.portal.example/h5/PDFViewer?searchFile=https://s.portal.example/static/agreement/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE-default.pdf&searchTitle=%E3%80%8A%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE%E3%80%8B").navigation();
            }else if(type==2){
                ARouter.getInstance().build("/home/CommonWebActivity").withString("title", "隐私政策").withString("url", "https://h5.portal.example/h5/PDFViewer?searchFile=https://s.portal.example/static/agreement/%E9%87%91%E9%9A%85s8%E6%9C%AA%E6%9D%A5%E4%BF%9D%E8%B4%9D%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96_v1.0.pdf&searchTitle=%E3%80%8A%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E3%80%8B").navigation();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dismiss the dialog. Only agree writes the flag, and commit completes before
        // the callback fires.
        dismiss();
        if(v.getId()==R.id.tv_agreen){
            SharedPreferences sharedPreferences=PrefsHelper.getInstance(getContext()).prefs;
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("is_agreen_privacy_garsavio", true);
            editor.commit();
            callback.onSuccess(null);
        }
    }
}
