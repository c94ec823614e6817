package app.chat.logic.local.image.avatar;

import android.content.Context;

import com.megvii.common.data.PathInfo;
import com.renvovan.rainbowchat.IMApplication;

import app.text.TextHelper;

/**
 * Where users' avatars are downloaded from and cached on this device.
 */
public class AvatarHelper {

    /** The download URL of the user's avatar on the chat server. */
    public static String getAvatarUrl(Context context, String uid) {
        return IMApplication.AVATAR_DOWNLOAD_CONTROLLER_URL_ROOT + "?action=ad&user_uid=" + uid;
    }

    public static String getAvatarPath(Context context, String uid) {
        return getAvatarUrl(context, uid);
    }

    public static String getAvatarFilePath(Context context, String uid) {
        return getAvatarUrl(context, uid);
    }

    public static String getUserAvatarDir(Context context, String uid) {
        return getAvatarUrl(context, uid);
    }

    /** The folder the downloaded avatars are kept in (no trailing "/"). */
    public static String getAvatarCacheDir() {
        Context ctx = IMApplication.getInstance2();
        String root = PathInfo.getInstance(ctx).getProjectPath();
        return TextHelper.stringConcat(root, "/.rainbowchatx_pro/avatar");
    }

    public static String getAvatarBaseDir() {
        return getAvatarCacheDir();
    }

    public static String getAvatarDir() {
        return getAvatarCacheDir();
    }

    public static String createAvatarLoader(Context context) {
        return getAvatarCacheDir() + "/";
    }
}
