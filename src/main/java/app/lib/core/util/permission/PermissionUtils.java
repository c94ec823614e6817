package app.lib.core.util.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Asks for the app's declared permissions one at a time (request code 1000): each answer reaches
 * BaseActivity.onRequestPermissionsResult, which counts it and asks for the next one.
 */
public class PermissionUtils {
    public static final int REQUEST_CODE = 1000;

    /** Permissions granted and refused in this run. */
    public static int grantCount = 0;
    public static int refuseCount = 0;

    /** Asked once per run, so a refusal is not asked again at once. */
    private static final Set<String> asked = new HashSet<>();

    /**
     * Asks for the next permission of the manifest that is neither granted nor asked yet; does
     * nothing when none is left.
     */
    public static void checkPermissions(Activity activity) {
        String[] requested = null;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            requested = info.requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        if (requested == null) {
            return;
        }
        for (String permission : requested) {
            if (asked.contains(permission)
                    || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            asked.add(permission);
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
            return;
        }
    }
}
