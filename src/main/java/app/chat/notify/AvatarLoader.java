/*
 * Fetches avatar bitmaps for the signed-in user and for one peer, and keeps each in a field for
 * the caller to read and later free. loadAvatars decides which of the two to request. loadAvatar
 * starts one load through an anonymous app.avatar.AvatarLoader whose callback writes the outer
 * ownBitmap or peerBitmap. recycleBitmaps releases whatever was stored, and both fields stay null
 * until a callback delivers a result.
 */
package app.chat.notify;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;



import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

/* -加载本地用户与对方用户的头像
 *
 * @see AvatarTask
 * @see BitmapHolder
 * */

public class AvatarLoader
{
    public Context context = null;

    // 本地用户头像
    public Bitmap ownBitmap = null;
    // 对方用户头像
    public Bitmap peerBitmap = null;
    // 对方用户uid
    public String peerUid = null;

    public AvatarLoader(Context context, String peerUid)
    {
        this.context = context;
        this.peerUid = peerUid;
    }

    public void loadAvatars(boolean isCircleAvatar) {
        // The own uid comes from the client manager's roster entry; when that entry is null, only
        // the peer avatar is requested.
        RosterElementEntity ownInfo = IMApplication.getInstance(this.context).getIMClientManager().rosterElement;
        if(ownInfo != null) {
            // 设置自己的头像
            this.loadAvatar(true, ownInfo.getUser_uid(), isCircleAvatar);
        }
        if(this.peerUid != null) {
            // 设置对方的头像
            this.loadAvatar(false, this.peerUid, isCircleAvatar);
        }
    }

    public void recycleBitmaps()
    {
        if(this.ownBitmap != null && !this.ownBitmap.isRecycled()){
            this.ownBitmap.recycle();
        }
        if(this.peerBitmap != null && !this.peerBitmap.isRecycled()){
            this.peerBitmap.recycle();
        }
    }

    /**
     * The context must be an Activity because it is cast here, and every request asks for 139 by
     * 139 pixels.
     */
    public final void loadAvatar(final boolean self, final String uid, final boolean isCircleAvatar)
    {
        new app.avatar.AvatarLoader((Activity) this.context, uid, null, isCircleAvatar, 139, 139) {
            @Override
            public void onAvatarLoaded(Bitmap bitmap) {
                AvatarLoader aVl = AvatarLoader.this;
                if (self) {
                    aVl.ownBitmap = bitmap;
                }
                else {
                    aVl.peerBitmap = bitmap;
                }
            }
        }.load();
    }
}
