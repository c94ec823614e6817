/*
 * Loads one avatar without binding it to a view: the constructor hands the parent loader a null
 * ImageView, and the result callback only stores the bitmap in the shared BitmapHolder for later
 * use.
 */
package app.chat.notify;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;



/* -后台加载头像任务，加载结果存入BitmapHolder
 *
 * @see BitmapHolder
 * @see AvatarLoader
 * */

public class AvatarTask extends app.avatar.AvatarLoader
{
    public final BitmapHolder holder;

    public AvatarTask(BitmapHolder holder, Activity act, String avatarFileName, ImageView iv, boolean isCircleAvatar, int avatarSizeForWidth, int avatarSizeForHeight)
    {
        // 不直接设置到ImageView，结果由holder保存
        super(act, avatarFileName, null, isCircleAvatar, avatarSizeForWidth, avatarSizeForHeight);
        this.holder = holder;
    }

    @Override
    public void onAvatarLoaded(Bitmap bitmap) {
        this.holder.bitmap = bitmap;
    }
}
