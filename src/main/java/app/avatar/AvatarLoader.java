package app.avatar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;

import app.base.ui.ImageLoader;
import app.chat.logic.local.image.avatar.AvatarHelper;

/**
 * Loads a user's avatar in the background: the copy cached on this device, or (when there is
 * none, or forceLoadFromNet is set) a fresh download from the chat server. The result, null when
 * there is no avatar, goes to onAvatarLoaded on the main thread, which shows it in the image view
 * unless a subclass does otherwise.
 */
public class AvatarLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public final Activity activity;
    public final String uid;
    public final ImageView imageView;
    public final boolean forceLoadFromNet;
    public final int width;
    public final int height;

    public AvatarLoader(Activity activity, String uid, ImageView imageView, boolean forceLoadFromNet,
                        int width, int height) {
        this.activity = activity;
        this.uid = uid;
        this.imageView = imageView;
        this.forceLoadFromNet = forceLoadFromNet;
        this.width = width;
        this.height = height;
    }

    public void load() {
        if (uid == null) {
            return;
        }
        final File cached = new File(AvatarHelper.getAvatarCacheDir(), uid + ".jpg");
        final String url = AvatarHelper.getAvatarUrl(activity, uid);
        new Thread("AvatarLoader") {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (!forceLoadFromNet && cached.exists()) {
                    bitmap = ImageLoader.decode(cached.getAbsolutePath(), width, height);
                }
                if (bitmap == null && ImageLoader.download(url, cached)) {
                    bitmap = ImageLoader.decode(cached.getAbsolutePath(), width, height);
                }
                if (bitmap == null && cached.exists()) {
                    bitmap = ImageLoader.decode(cached.getAbsolutePath(), width, height);
                }
                final Bitmap result = bitmap;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity == null || !activity.isFinishing()) {
                            onAvatarLoaded(result);
                        }
                    }
                });
            }
        }.start();
    }

    /** Shows the avatar in the image view; a null avatar leaves the view as it is. */
    public void onAvatarLoaded(Bitmap bitmap) {
        if (imageView != null && bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
    /** Shows a drawable resource in place of an avatar. */
    public static void loadResource(android.content.Context context, int resId, ImageView imageView) {
        imageView.setImageResource(resId);
    }

    /** Loads the user's avatar into the image view. */
    public static void loadUserAvatar(String uid, ImageView imageView) {
        android.content.Context context = imageView.getContext();
        new AvatarLoader(context instanceof Activity ? (Activity) context : null, uid, imageView, false, 0, 0).load();
    }
}
