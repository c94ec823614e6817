/*
 * Profile screen that shows the cached user's nickname, phone, email, sex, portrait and face
 * photo, and routes each row to an editor. The nickname, email and sex editors are started for a
 * result, while phone and QR are plain starts. The editors shown in this document write the new
 * value into the cached User, and onResume re-reads the text fields so changes appear on return.
 * Portrait and face changes happen here: a picked image is previewed locally and uploaded through
 * the presenter. On success, the returned URL is saved to the user record through a callback
 * object that is given that URL.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.FailableCallback;
import app.util.CommonUtils;
import app.util.log.Logger2;
import personal.enterprise.api.request.UserUpdateRequest;
import personal.callback.FaceUrlUpdateCallback;
import personal.callback.PortraitUpdateCallback;
import app.personal.presenter.UserInfoPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.personal.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

@Route(path = "/user/PersonalInfoActivity")
public class PersonalInfoActivity extends BaseMVVMActivity<UserInfoPresenter> implements View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_nickname;
    private TextView tv_phone;
    private TextView tv_sex;
    private ImageView iv_face;
    private TextView tv_email;

    @Override
    public void onClick(View view) {
        // All seven rows registered in initView end up here and are told apart by id.
        if (view.getId() == R.id.ll_infomation) {
            modifyHeadPic(view); //修改头像
        } else if (view.getId() == R.id.ll_nickname) {
            // 修改昵称
            Intent intent = new Intent(mContext, SetNickNameActivity.class);
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.ll_phone) {
            // 修改手机号
            Intent intent = new Intent(mContext, ModifyPhoneActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_email) {
            // 设置邮箱
            Intent intent = new Intent(mContext, SetEmailActivity.class);
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.ll_sex) {
            // 修改性别
            Intent intent = new Intent(mContext, SetSexActivity.class);
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.ll_qrcode) {
            // 二维码
            Intent intent = new Intent(mContext, MyQrcodeActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_face) {
            // 修改脸像
            if (mViewModel.hasCompanyAuth(true)) {
                modifyFacePic(view);
            }
        }
    }

    // 弹出菜单修改人脸照片
    private void modifyFacePic(View view) {
        Logger2.log("modifyFacePic pop before", 2);
        showCameraPopwindow(view, true, false, true, new BaseCameraActivity.PhotoPickCallback() {
            @Override
            public void onPhotoPickComplete(String imageFile) {
                Logger2.log("modifyFacePic onPhotoPickComplete imageFile:" + imageFile, 2);
                // 压缩图片
                String imageSize = (float) new File(imageFile).length() / 1024f / 1024f + "";
                String imageString = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)).format(CommonUtils.parseDouble(imageSize));
                if (CommonUtils.parseFloat(imageString) > 10) {
                    imageFile = CommonUtils.compressImage(imageFile, 1080, 1920);
                }
                // The preview comes from the local file before the upload finishes, so the new
                // face shows at once. onFailure below puts back the saved photo or the
                // placeholder.
                CommonUtils.loadImageCropped(mContext, imageFile, iv_face, 0, false);
                Logger2.log("showUser faceUrl load from local file " + imageFile, 2);

                // 上传脸像文件
                mViewModel.uploadImage(imageFile, false, new FailableCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        String faceUrl = (String) object;
                        Logger2.log("modifyFacePic uploadImage success ", 2);

                        // 提交用户信息修改
                        UserUpdateRequest request = new UserUpdateRequest();
                        request.faceUrl = faceUrl;
                        request.id = AppData.getInstance().getUser().userId;
                        // The uploaded URL is saved against the current user id.
                        mViewModel.modifyUserInfo(request, new FaceUrlUpdateCallback(PersonalInfoActivity.this, faceUrl));
                    }

                    // Face upload failures are reported, and the saved face photo is shown again.
                    @Override
                    public void onFailure(String message) {
                        showToast("人脸照片上传失败，请重新上传");
                        String savedFaceUrl = AppData.getInstance().getUser().faceUrl;
                        if (TextUtils.isEmpty(savedFaceUrl)) {
                            iv_face.setImageResource(R.mipmap.icon_user_add);
                        } else {
                            CommonUtils.loadImageCropped(mContext, savedFaceUrl, iv_face, 0, false);
                        }
                    }

                });
            }
        });
    }

    // 弹出菜单修改头像
    private void modifyHeadPic(View view) {
        Logger2.log("modifyHeadPic pop before", 2);
        showCameraPopwindow(view, true, true, new BaseCameraActivity.PhotoPickCallback() {
            @Override
            public void onPhotoPickComplete(String imageFile) {
                Logger2.log("modifyHeadPic onPhotoPickComplete", 2);
                // The picked portrait is shown at once from the local path. On upload failure only
                // a toast appears, and iv_head keeps the picked image.
                CommonUtils.loadImage(mContext, iv_head, imageFile, 0);
                // 上传头像文件
                mViewModel.uploadImage(imageFile, true, new FailableCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        String portraitUrl = (String) object;
                        Logger2.log("modifyHeadPic uploadImage success", 2);

                        // 提交用户信息修改
                        UserUpdateRequest request = new UserUpdateRequest();
                        request.userPortrait = portraitUrl;
                        request.id = AppData.getInstance().getUser().userId;
                        // As with the face, PortraitUpdateCallback receives the activity and the
                        // uploaded URL to handle the result of the save.
                        mViewModel.modifyUserInfo(request, new PortraitUpdateCallback(PersonalInfoActivity.this, portraitUrl));
                    }

                    @Override
                    public void onFailure(String message) {
                        showToast("头像上传失败，请重新上传");
                    }
                });
            }
        });
    }

    /**
     * A null or empty URL falls back to a bundled image: the default head for the portrait and the
     * add icon for the face. A non-empty URL is loaded remotely, and the face goes through the
     * cropped loader.
     */
    private void showHeadAndFace() {
        User user = AppData.getInstance().getUser();
        String portraitUrl = user.portrait;
        String faceUrl = user.faceUrl;
        if (TextUtils.isEmpty(portraitUrl)) {
            iv_head.setImageResource(R.mipmap.icon_default_head);
        } else {
            CommonUtils.loadImage(mContext, iv_head, portraitUrl, 0);
        }
        if (TextUtils.isEmpty(faceUrl)) {
            iv_face.setImageResource(R.mipmap.icon_user_add);
        } else {
            CommonUtils.loadImageCropped(mContext, faceUrl, iv_face, 0, false);
        }
    }

    /**
     * Refreshes only the text fields, so it can run again from onResume without reloading any
     * images.
     */
    private void showUserInfo() {
        User user = AppData.getInstance().getUser();
        tv_nickname.setText(user.getNickName());
        tv_phone.setText(user.mobile);
        tv_email.setText(user.getEmail());
        tv_sex.setText(user.getSex());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public void initData() {
        // Text and images are shown once here. Later text changes reach the screen through
        // onResume.
        showUserInfo();
        showHeadAndFace();
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_personal_info));

        iv_head = findViewById(R.id.iv_head);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_phone = findViewById(R.id.tv_phone);
        tv_sex = findViewById(R.id.tv_sex);
        iv_face = findViewById(R.id.iv_face);
        tv_email = findViewById(R.id.tv_email);

        findViewById(R.id.ll_infomation).setOnClickListener(this);
        findViewById(R.id.ll_nickname).setOnClickListener(this);
        findViewById(R.id.ll_phone).setOnClickListener(this);
        findViewById(R.id.ll_sex).setOnClickListener(this);
        findViewById(R.id.ll_qrcode).setOnClickListener(this);
        findViewById(R.id.ll_face).setOnClickListener(this);
        findViewById(R.id.ll_email).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cached user each time the screen returns to the front, picking up values
        // the editor screens saved into it.
        showUserInfo();
    }
}
