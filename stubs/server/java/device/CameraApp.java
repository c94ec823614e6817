package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the device's camera app (a device the host doesn't have), which a photo request
 * (MediaStore.ACTION_IMAGE_CAPTURE, as BaseCameraActivity.openSystemCamera sends it) starts:
 * takePhoto answers the request the app started last, as the user taking a photo: a plain
 * width×height JPEG goes into the file the request names (MediaStore.EXTRA_OUTPUT, through the
 * app's file provider) and the activity that asked gets RESULT_OK.
 */
public final class CameraApp {

    private CameraApp() {
    }

    public static void takePhoto(Activity activity, int width, int height) throws IOException {
        Intent capture = request(activity, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF3366CC);
        try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The request of an action that the app starts (after its permission answer, within a few
     * seconds); the screens it started before are no business of the device's app.
     */
    static Intent request(Activity activity, String action) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (intent != null && action.equals(intent.getAction())) {
                return intent;
            }
            if (intent == null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        throw new IllegalStateException("the app started no " + action);
    }
}
