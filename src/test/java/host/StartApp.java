package host;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import backend.Backend;
import com.megvii.guide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): boots the app on the host as Android would — the manifest's
 * application, then its launcher screen — against the backend stand-in, goes through the
 * first-run screens to the sign-in screen, prints the screen each step reached and saves a PNG
 * of each under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend().start();
        try {
            AppHost host = new AppHost(backend).useBackend();
            System.out.println("backend stand-in at " + backend.url("") + ", IM server at 127.0.0.1:" + backend.imPort());
            Activity launch = host.launch();
            step(host, launch, "privacy", "privacy dialog");
            host.tap(host.dialog().findViewById(R.id.tv_agreen));
            ViewPager guide = launch.findViewById(R.id.vp_guide);
            for (int page = 0; page < guide.getAdapter().getCount(); page++) {
                guide.setCurrentItem(page, false);
                host.idle();
                step(host, launch, "guide-" + (page + 1), "guide page " + (page + 1));
            }
            View begin = launch.findViewById(R.id.tv_guide_begin);
            host.tap(begin);
            Activity signIn = host.next();
            step(host, signIn, "sign-in", "sign-in screen");
        } finally {
            backend.stop();
        }
    }

    private static void step(AppHost host, Activity activity, String file, String what) throws Exception {
        System.out.println("reached " + activity.getClass().getName() + " (" + what + ") -> "
                + host.screenshot(activity, file));
    }
}
