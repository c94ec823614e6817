/*
 * Completes one point's upload once its sign photo is done. The first returned path, if any,
 * replaces execPhoto, and the point is then reported to the holder's callback. When no path comes
 * back, execPhoto keeps its previous value; failures are passed on unchanged.
 */
package app.privacy.callback;

import app.callback.FailableCallback;
import app.text.TextHelper;
import app.util.log.Logger2;

import java.util.List;

public class PointSignPhotoCallback implements FailableCallback {
    public final PatrolTaskViewModel.PointUploadCallback owner;

    public PointSignPhotoCallback(PatrolTaskViewModel.PointUploadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object value) {
        final List<String> sUrls = (List<String>) value;
        Logger2.log(TextHelper
                .newBuilder("PatrolTaskViewModel节点-签到图片上传完成，共")
                .append(sUrls.size())
                .append("张")
                .toString(),2);
        if (sUrls.size() > 0) {
            owner.point.execPhoto = sUrls.get(0);
        }
        owner.callback.onSuccess(owner.point);
    }

    @Override
    public void onFailure(String message) {
        owner.callback.onFailure(message);
    }

}
