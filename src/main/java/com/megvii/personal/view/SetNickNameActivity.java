/*
 * Nickname editor that prefills the field from the cached user and rejects an empty field. It
 * sends the new nickname with the user id, and on success updates the cached User, broadcasts the
 * change and finishes with RESULT_OK.
 */
package com.megvii.personal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.event.EventManager;
import personal.enterprise.api.request.UserUpdateRequest;
import app.personal.presenter.UserInfoPresenter;
import app.callback.SuccessCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.personal.R;

@Route(path = "/user/NickNameActivity")
public class SetNickNameActivity extends BaseMVVMActivity<UserInfoPresenter> implements View.OnClickListener {

    private TextView tv_save;
    private EditText et_nickname;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right) {
            // The empty check runs before any request is built, so a blank field never reaches the
            // presenter.
            if (CommonUtils.isEditTextEmpty(et_nickname)) {
                showToast("昵称不能为空");
                return;
            }
            final UserUpdateRequest request = new UserUpdateRequest();
            request.nickname = TextHelper.editTextValue(et_nickname);
            request.id = AppData.getInstance().getUser().userId;
            mViewModel.modifyUserInfo(request, new SuccessCallback() {
                @Override
                public void onSuccess(Object object) {
                    AppData.getInstance().getUser().nickname = request.nickname;
                    // Posts the new nickname under the "message_im_update_mine_info" key so
                    // listeners elsewhere can refresh their copy.
                    EventManager.getInstance().post("message_im_update_mine_info", request.nickname);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void initData() {
        User user = AppData.getInstance().getUser();
        String nickName = user.nickname;
        // Both null and the stored placeholder "未设置昵称" count as no nickname, so the field starts
        // empty instead of showing the placeholder text.
        if (nickName == null || nickName.equals("未设置昵称")) {
            nickName = "";
        }
        et_nickname.setText(nickName);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_nickname_set));
        tv_save = findViewById(R.id.tv_right);
        tv_save.setText(R.string.common_save);
        tv_save.setOnClickListener(this);

        et_nickname = findViewById(R.id.et_nickname);
    }
}
