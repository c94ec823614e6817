/*
 * FailableCallback wrapper that records the upload result on a VoteItemView before forwarding it.
 * On success, picUrl is set to the returned string; on failure, it is reset to an empty string.
 * The wrapped callback is then called with the same value.
 */
package app.circle.widget;

import app.callback.FailableCallback;

import com.megvii.home.view.circle.view.widget.VoteItemView;

public class VoteItemCallback implements FailableCallback {

    public final VoteItemView view;
    public final FailableCallback callback;

    public VoteItemCallback(VoteItemView view, FailableCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onFailure(String message) {
        view.picUrl = "";
        callback.onFailure(message);
    }

    @Override
    public void onSuccess(Object data) {
        // The data is cast to String, so any success value that is not a String throws here before
        // the wrapped callback runs.
        view.picUrl = (String) data;
        callback.onSuccess(data);
    }
}
