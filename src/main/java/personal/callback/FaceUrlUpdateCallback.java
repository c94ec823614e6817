/*
 * Runs after a face-photo update succeeds: logs it, shows a success toast through the held
 * activity, and stores newFaceUrl on the shared AppData user.
 */
package personal.callback;

import app.callback.SuccessCallback;
import app.util.log.Logger2;

import com.megvii.common.data.AppData;
import com.megvii.personal.view.PersonalInfoActivity;

/**
 * 人脸照片修改成功
 */
public class FaceUrlUpdateCallback implements SuccessCallback {
    public final PersonalInfoActivity activity;
    public final String newFaceUrl;

    public FaceUrlUpdateCallback(PersonalInfoActivity activity, String newFaceUrl) {
        this.activity = activity;
        this.newFaceUrl = newFaceUrl;
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.log("modifyFacePic update faceUrl success ", 2);
        activity.showToast("修改成功");
        Logger2.log("showUser faceUrl save from server img " + newFaceUrl, 2);
        // Writing here, inside onSuccess, means the cached user changes only on the success path.
        AppData.getInstance().getUser().faceUrl = newFaceUrl;
    }
}
