/*
 * AvatarLoader variant for the incoming-call dialog that passes each loaded bitmap through
 * CommonUtils.toRoundedBitmap with 10.0F before showing it. A null bitmap leaves the image view
 * untouched, and the dialog argument is not kept.
 */
package app.chat.input;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.avatar.AvatarLoader;
import app.util2.CommonUtils;

public class RoundAvatarLoader extends  AvatarLoader {

    public RoundAvatarLoader(final RequestComeDialog dialog, final Activity activity, final String friendUID, final ImageView imageView, final boolean friend, final int width, final int height) {
        super(activity, friendUID, imageView, friend, width, height);
    }

    @Override
    public void onAvatarLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            this.imageView.setImageBitmap(CommonUtils.toRoundedBitmap(bitmap, 10.0F));
        }
    }
}
