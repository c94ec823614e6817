/*
 * Opens the activity sign-in result screen once sign-in succeeds, passing the activity id
 * converted to an int as ext_detail; the result data itself is ignored.
 */
package app.message.scan;

import app.callback.SuccessCallback;
import app.util.CommonUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 主题：签到结果回调
 */
public class SignInResultCallback implements SuccessCallback {
    public final String activityId;

    public SignInResultCallback(SuccessCallback onSuccess, String activityId) {
        this.activityId = activityId;
    }

    @Override
    public void onSuccess(Object data) {
        ARouter.getInstance()
                .build("/home/CircleActivitySignInResultActivity")
                .withInt("ext_detail", CommonUtils.toInt(activityId))
                .navigation();
    }
}
