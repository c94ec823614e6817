/*
 * Shared mutable slot that AvatarTask fills; bitmap stays null until a load delivers.
 */
package app.chat.notify;

import android.content.Context;
import android.graphics.Bitmap;

/* -保存后台加载得到的头像Bitmap
 *
 * @see AvatarTask
 * */

public class BitmapHolder
{
    public Context context = null;
    public Bitmap bitmap = null;

    public BitmapHolder(Context c)
    {
        this.context = c;
    }
}
