/*
 * Shows a group's name, avatar and an invitation QR code. go() passes the group id and name as
 * extras, and initData reads them back, loads the avatar from a URL derived from the id, and then
 * builds the QR bitmap on a background thread. The QR encodes a JSON invitation that names the
 * current user as inviter along with the target group's id and name. Views must already be bound
 * by initView, because initData and its thread write to them.
 */
package com.megvii.message.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.BaseApplcation;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.data.AppData;
import com.megvii.message.R;
import com.renvovan.rainbowchat.logic.sns_group.GroupsActivity;

import org.json.JSONObject;

@Route(path = "/message/GroupQrcodeActivity")
public class GroupQrcodeActivity extends BaseCameraActivity implements View.OnClickListener {

    private ImageView iv_head, iv_qrcode;
    private TextView tv_username;
    private String groupId, groupName;

    public static void go(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, GroupQrcodeActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_qrcode;
    }

    @Override
    public void initData() {
        groupId = getString("groupId");
        groupName = getString("groupName");
        tv_username.setText(groupName);
        String avatar = GroupsActivity.getGroupAvatarDownloadURL(BaseApplcation.myApp,
                groupId);

        CommonUtils.loadAvatar(BaseApplcation.myApp,
                avatar,
                iv_head,
                com.renvovan.rainbowchat.R.drawable.groupchat_groups_icon_default,
                true);

        // Building the JSON and encoding the bitmap run off the UI thread; only setImageBitmap is
        // posted back.
        new Thread() {
            public void run() {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("invite_uid", AppData.getInstance().getUser().getImToken().imUserId);
                    jsonObject.put("invite_nickname", AppData.getInstance().getUser().getNickName());
                    jsonObject.put("invite_to_gid", groupId);
                    jsonObject.put("g_name", groupName);
                    jsonObject.put("contentType", "5");
                    // The bitmap size is the ImageView's layout-params width, so the layout size
                    // of the view sets the QR resolution.
                    final Bitmap qrcode = CommonUtils.createQrcodeBitmap(jsonObject.toString(), iv_qrcode.getLayoutParams().width);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the update if the activity is closing by the time encoding
                            // finishes.
                            if (!isFinishing()) {
                                iv_qrcode.setImageBitmap(qrcode);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building leaves the QR image empty; it is only printed.
                    e.printStackTrace();
                }
            }
        }.start();


    }

    @Override
    public void initView() {
        setTitle("群二维码");
        iv_head = findViewById(R.id.iv_head);
        tv_username = findViewById(R.id.tv_username);
        iv_qrcode = findViewById(R.id.iv_qrcode);
    }


    @Override
    public void onClick(View v) {
    }


}
