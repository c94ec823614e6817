/*
 * Sign-up form for a circle activity, pre-filled from the logged-in user's name, phone, company
 * and gender. Submitting requires a name and a valid phone number, then a company-authorisation
 * check by the view model. After that it sends a UserProfile to sign up for the activity. On
 * success it refreshes the previous page, opens the sign-up detail screen for the same activity id
 * and closes itself. The gender shown is picked from a two-item popup, and the value sent is held
 * in the text view's tag.
 */
package com.megvii.home.view.circle.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.popup.AlertListPopupWindow;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.util.StringUtils;
import app.circle.presenter.CircleActivityPresenter;
import app.ui.common.OnViewItemClickListener;
import app.task.model.UserProfile;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.home.R;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.util.ArrayList;

@Route(path = "/home/CircleActivityEnlistActivity")
public class CircleActivityEnlistActivity extends BaseMVVMActivity<CircleActivityPresenter> implements View.OnClickListener {

    private int itemId;
    private EditText et_name;
    private EditText et_phone;
    private EditText et_company;
    private LinearLayout ll_sex_select;
    private TextView tv_sex_choose;

    @Override
    public int getLayoutId() {
        return R.layout.activity_circle_enlist;
    }

    @Override
    public void initView() {

        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        et_company = findViewById(R.id.et_company);
        tv_sex_choose = findViewById(R.id.tv_sex_choose);

    }

    @Override
    public void initData() {
        // Without the extra the id defaults to 0, which is still sent as "0".
        itemId = getIntent().getIntExtra("ext_detail", 0);

        et_name.setText(AppData.getInstance().getUser().getUserName());
        et_phone.setText(AppData.getInstance().getUser().mobile);
        et_company.setText(AppData.getInstance().getUser().getDefaultCompany());
        tv_sex_choose.setText(AppData.getInstance().getUser().getSex());
        // The tag, not the visible text, is what signUpNow sends as the sex value, so the two must
        // be kept in step.
        tv_sex_choose.setTag(AppData.getInstance().getUser().gender);

    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_enlist) {  //报名


            if (!validate())
                return;

            // Runs only after local validation passes; when it returns false the sign-up is not
            // sent.
            if (!mViewModel.hasCompanyAuth(true))
                return;

            signUpNow();

        } else if (i == R.id.ll_sex_select) {  //性别
            showChoosePop(v);
        }
    }

    private void showChoosePop(View anchor) {
        StringListAdapter adapter = new StringListAdapter(this);
        ArrayList<String> items = new ArrayList<>();
        items.add("男");
        items.add("女");
        adapter.setDataList(items);
        AlertListPopupWindow popup = showListPopWindow(anchor, true, adapter);
        adapter.setOnItemClickListener(new OnViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tv_sex_choose.setText((CharSequence) adapter.getItem(position));
                // The tag is "1" for the first item and "0" for the second, matching the order
                // added above.
                tv_sex_choose.setTag(position == 0 ? "1" : "0");  //1:male  0:female
                popup.dismiss();
            }
        });
    }


    private boolean validate() {
        if (CommonUtils.isEmptyText(et_name)) {
            showToast("请输入姓名");
            return false;
        }

        if (CommonUtils.isEmptyText(et_phone)) {
            showToast("请输入手机");
            return false;
        }

        // The phone is trimmed before the format check, so surrounding spaces alone do not cause a
        // rejection.
        if (!StringUtils.isPhoneNumber(et_phone.getText().toString().trim())) {
            showToast(getString(R.string.signin_phone_error));
            return false;
        }
        return true;
    }


    public void signUpNow() {
        UserProfile profile = new UserProfile();
        profile.companyName = TextHelper.editTextValue(et_company);
        // Converts the numeric id into the string form the profile carries, e.g. 42 becomes "42".
        profile.id = TextHelper.appendIntString(new StringBuilder(), itemId, "");
        profile.name = TextHelper.editTextValue(et_name);
        profile.phone = TextHelper.editTextValue(et_phone);
        // This reads the tag set in initData or by the popup; a null tag would throw here.
        profile.sex = tv_sex_choose.getTag().toString().trim();

        mViewModel.activitySignUp(profile, new SuccessCallback() {
            @Override
            public void onSuccess(Object data) {
                showToast("报名成功");
                notifyRefreshPrePage();

                // The detail page is opened with request code 100 before this screen finishes, so
                // the user lands on it after a successful sign-up.
                ARouter.getInstance().build("/home/CircleActivityEnlistDetailActivity")
                        .withInt("ext_detail", itemId)
                        .navigation(mContext, 100);

                finish();
            }
        });
    }

}
