/*
 * Callback that turns a Boolean result into navigation or an error message for the main activity
 * held by its host action.
 */
package app.di;

import app.callback.SuccessCallback;
import com.megvii.qingqiu.MainActivityNew;
import app.util2.NavigationUtils;

public class OperationResultCallback implements SuccessCallback {
    public final MainActivityNew.OpenUserDetailAction host;

    public OperationResultCallback(MainActivityNew.OpenUserDetailAction host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object data) {
        // The cast and unboxing mean a null data throws NullPointerException and a non-Boolean
        // throws ClassCastException. True opens user detail for the host's userId and userName;
        // false shows a retry-later failure toast.
        if ((Boolean) data) {
            NavigationUtils.goUserDetail(host.mainActivity.mContext, host.userId, host.userName);
        } else {
            host.mainActivity.showToast("失败，可能是网络原因导致，您可稍后重试！");
        }
    }
}
