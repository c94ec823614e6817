/*
 * Shows the sign-in screen for one activity: the organizer's info, a QR code for attendees to
 * scan, and the sign-up list with its counts. initData reads the activity id from the "ext_detail"
 * extra, starts the detail and sign-summary requests, and draws the QR code. All three write to
 * views that initView looks up. The QR content is a small JSON object holding contentType and the
 * activity id as strings.
 */
package com.megvii.home.view.circle.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import circle.model.Activity2;
import circle.model.SignSummary;
import app.circle.presenter.CircleActivityPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.home.view.circle.view.adapter.CircleActivitySignUpAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动扫码
 */
@Route(path = "/home/CircleActivitySignInActivity")
public class CircleActivitySignInActivity extends BaseMVVMActivity<CircleActivityPresenter> implements
        View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_name;
    private TextView tv_usertype;
    private ImageView iv_qrcode;
    private TextView tv_signup_count;
    private TextView tv_sign_count;
    private RecyclerView rv_list;
    private CircleActivitySignUpAdapter adapter;

    /**
     * Activity id from the intent; 0 when the extra is missing.
     */
    private int itemId;

    //生成二维码
    private void buildQrcode() {

        // Values are added as strings. A JSONException is only printed, and the QR is still built
        // from whatever was added.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("contentType", "3");
            json.putOpt("activityId", itemId + "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The bitmap size is the layout width of iv_qrcode in pixels.
        Bitmap bitmap = CommonUtils.createQrcode(json.toString(), iv_qrcode.getLayoutParams().width);
        iv_qrcode.setImageBitmap(bitmap);
    }

    //加载帖子详情
    private void loadActivityDetail() {
        mViewModel.getActivityDetail(itemId + "", new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                Activity2 param = (Activity2) o;
                CommonUtils.loadImage(mContext, iv_head, param.getUserIconUrl(), R.mipmap.icon_default_head);
                tv_name.setText(param.getUserName());

                //个人类型判断
                boolean isMine = AppData.getInstance().getUser().userId.equals(String.valueOf(param.getUserId()));
                tv_usertype.setVisibility(isMine ? View.VISIBLE : View.GONE);
            }
        });
    }

    private SignSummary mSignInInfo;

    //加载我的报名和签到
    private void loadUserList() {
        mViewModel.getActivityQrCode(itemId + "", new SuccessCallback() {
            @Override
            public void onSuccess(Object o) {
                SignSummary param = (SignSummary) o;
                mSignInInfo = param;
                adapter.setDataList(mSignInInfo.userList);

                // The second line shows those not yet signed in and those signed in. With 12
                // signed up and 5 signed in it shows 7 and 5.
                int signUpNum = mSignInInfo.signUpNum;
                int signInNum = mSignInInfo.signInNum;

                tv_signup_count.setText(getString(R.string.circle_activity_scan_signup_count, signUpNum));
                tv_sign_count.setText(getString(R.string.circle_activity_scan_signin_count, signUpNum - signInNum, signInNum));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_activity_sign_in;
    }

    @Override
    public void initData() {
        itemId = getIntent().getIntExtra("ext_detail", 0);
        loadActivityDetail();
        loadUserList();
        //生成二维码
        buildQrcode();
        //刷新前一页
        notifyRefreshPrePage();
    }

    @Override
    public void initView() {
        setTitle("活动签到");
        iv_head = (ImageView) findViewById(R.id.iv_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_usertype = (TextView) findViewById(R.id.tv_usertype);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_signup_count = (TextView) findViewById(R.id.tv_signup_count);
        tv_sign_count = (TextView) findViewById(R.id.tv_sign_count);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CircleActivitySignUpAdapter(mContext, 1);
        rv_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

}
