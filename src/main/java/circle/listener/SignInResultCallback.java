/*
 * Success callback for the sign-in flow: it opens the sign-in result screen for the current item,
 * then closes the detail activity.
 */
package circle.listener;

import app.callback.SuccessCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.home.view.circle.view.CircleActivityEnlistDetailActivity;

public class SignInResultCallback implements SuccessCallback {

    public final CircleActivityEnlistDetailActivity.SignInListener owner;

    public SignInResultCallback(CircleActivityEnlistDetailActivity.SignInListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        // The obj argument is ignored, and itemId is read from the activity before finish() runs,
        // so the route extra "ext_detail" carries that item's id.
        ARouter.getInstance().build("/home/CircleActivitySignInResultActivity")
                .withInt("ext_detail", owner.activity.itemId)
                .navigation();
        // The activity finishes only after navigation is requested, so the result screen replaces
        // the detail screen.
        owner.activity.finish();
    }
}
