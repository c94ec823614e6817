/*
 * Entry screen for adding contacts, with three click targets. The search field opens a user
 * search, the add-colleagues row opens the company colleague list with type 1, and the title bar's
 * QR icon opens the user's own QR code page through ARouter.
 */
package com.megvii.message.view;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.chat.presenter.ContactsPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.message.R;

@Route(path = "/message/ContactAddActivity")
public class ContactAddActivity extends BaseMVVMActivity<ContactsPresenter> implements View.OnClickListener {
    private EditText et_search;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_contacts_add;
    }

    /**
     * The screen has no data to load.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.msg_contact_add));
        setRightImage(R.mipmap.icon_my_qrcode);
        findViewById(R.id.iv_right).setOnClickListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        et_search.setFocusable(true);
        // The hint says the search is by phone number or nickname. A tap on the field opens
        // SearchActivity.
        et_search.setHint("搜索手机号/昵称");
        et_search.setOnClickListener(this);
        findViewById(R.id.ll_add_contacts).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // The final else handles iv_right, the only other view registered with this listener.
        if (v.getId() == R.id.et_search) {
            //action (搜索用户)
            startActivity(new Intent(mContext, SearchActivity.class));
        } else if (v.getId() == R.id.ll_add_contacts) {
            //action  添加同事
            CompanyUsersActivity.go(mContext, 1);

        } else {
            // action(显示二维码)
            ARouter.getInstance().build("/user/MyQrcodeActivity")
                    .navigation();
        }

    }

}
