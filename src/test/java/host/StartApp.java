package host;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import amap.AMapServices;
import backend.Backend;
import com.megvii.guide.R;
import com.megvii.login.SignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): boots the app on the host as Android would — the manifest's
 * application, then its launcher screen — against the backend stand-in, goes through the
 * first-run screens to the sign-in screen, signs a seeded user in with a password to the main
 * screen and its home tab, shows each of its other tabs, prints the screen each step reached and
 * saves a PNG of each under target/screens.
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
            // The privacy dialog is captured, then dismissed with its agree button before the
            // guide pages are walked.
            step(host, launch, "privacy", "privacy dialog");
            host.tap(host.dialog().findViewById(R.id.tv_agreen));
            ViewPager guide = launch.findViewById(R.id.vp_guide);
            for (int page = 0; page < guide.getAdapter().getCount(); page++) {
                // Jumps to the page without animation and lets the host idle, so the page shown is
                // the one captured; with three pages the files are guide-1 to guide-3.
                guide.setCurrentItem(page, false);
                host.idle();
                step(host, launch, "guide-" + (page + 1), "guide page " + (page + 1));
            }
            View begin = launch.findViewById(R.id.tv_guide_begin);
            host.tap(begin);
            Activity signIn = host.next();
            step(host, signIn, "sign-in", "sign-in screen");
            // The account is added only after the sign-in screen is reached; its userId ties the
            // favourites below to it.
            backend.accounts.addUser("13800000000", "demo1234", "Demo");
            String userId = backend.accounts.user("13800000000").userId;
            backend.home.addBanner("园区开放日", 2, backend.url("h5") + "open-day");
            backend.home.addGroup("园区服务", "130", "会议预约", "", "120", "访客预约", "visitor/records", "140", "班车服务", "bus/time");
            // Favourites name app ids from the group added above, whose arguments come as id,
            // title, path triples (130 is 会议预约, 120 is 访客预约).
            backend.home.addFavourite(userId, "130");
            backend.home.addFavourite(userId, "120");
            backend.home.addProduct("工作餐", "12", backend.url("h5") + "card?phone={userPhone}");
            AMapServices.place("浙江省", "杭州市", 30.27, 120.15);
            AMapServices.weather("杭州市", "晴", "25");
            Activity main = SignIn.withPassword(host, signIn, "13800000000", "demo1234");
            step(host, main, "main", "main screen, signed in as 13800000000");
            // Answers the location request that the home tab makes once the main screen is up.
            host.allowPermissions();
            TextView weather = main.findViewById(R.id.tv_weather);
            // The weather text is filled later than the screen itself, so the home capture waits
            // for it.
            host.waitUntil(() -> weather.getText().length() > 0);
            step(host, main, "home", "home tab: location allowed, city and weather, banner, apps, recommendations");
            RecyclerView tabs = main.findViewById(R.id.rv_menu);
            // Starts at 1 because tab 0, the home tab, was captured above; with four tabs this
            // saves tab-1 to tab-3, each logged under its title.
            for (int tab = 1; tab < tabs.getChildCount(); tab++) {
                host.pause();
                host.tap(tabs.getChildAt(tab));
                TextView title = tabs.getChildAt(tab).findViewById(R.id.tv_menu_title);
                step(host, main, "tab-" + tab, "main screen, tab " + title.getText());
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * Logs the activity's class and the label, then what host.screenshot returns for the file
     * name; an exception from the screenshot fails the test.
     */
    private static void step(AppHost host, Activity activity, String file, String what) throws Exception {
        System.out.println("reached " + activity.getClass().getName() + " (" + what + ") -> "
                + host.screenshot(activity, file));
    }
}
