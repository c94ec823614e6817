/*
 * Runs after a portrait update succeeds: logs it, shows a success toast on the held activity, then
 * stores the new portrait string on the shared AppData user so the cached profile matches what was
 * sent.
 */
package personal.callback;

import app.callback.SuccessCallback;
import app.util.log.Logger2;

import com.megvii.common.data.AppData;
import com.megvii.personal.view.PersonalInfoActivity;

/**
 * 头像修改成功
 */
public class PortraitUpdateCallback implements SuccessCallback {
    public final PersonalInfoActivity activity;
    public final String newPortrait;

    public PortraitUpdateCallback(PersonalInfoActivity activity, String newPortrait) {
        this.activity = activity;
        this.newPortrait = newPortrait;
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.log("modifyHeadPic userPortrait update success", 2);
        activity.showToast("修改成功");
        AppData.getInstance().getUser().portrait = this.newPortrait;
    }
}
