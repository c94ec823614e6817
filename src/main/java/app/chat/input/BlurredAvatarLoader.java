/*
 * Loads an avatar through AvatarLoader and shows it in the image view as a rounded bitmap with
 * radius 10.0f. A null bitmap leaves the view unchanged.
 */
package app.chat.input;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import app.avatar.AvatarLoader;
import app.util2.CommonUtils;

//CHECKSTYLE:OFF
/**
 * 头像异步加载类。
 */
public class BlurredAvatarLoader extends AvatarLoader
{
    public BlurredAvatarLoader(VoiceCallOutDialog _dialogInstance, Activity _context, String avatarFileName, ImageView imageView, boolean isForceLoadFromNet, int _thumbWidth, int _thumbHeight)
    {
        super(_context, avatarFileName, imageView,isForceLoadFromNet, _thumbWidth, _thumbHeight);
    }

    /**
     * 头像加载完成后将其显示到imageView上。
     *
     * @param avatarBitmap 加载到的头像，为null时不做处理
     */
    @Override
    public void onAvatarLoaded(Bitmap avatarBitmap)
    {
        if(avatarBitmap != null)
        {
            imageView.setImageBitmap(CommonUtils.toRoundedBitmap(avatarBitmap, 10.0f));
        }
    }
}
