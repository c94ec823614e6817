/*
 * Checks what the signed-in home tab shows and where each tap leads. A company is added first, so
 * the gated 访客预约 tile opens its page. A banner and a hot product are added too. After sign-in the
 * header, app grid and product list are checked. Then each tappable entry is opened in turn and
 * the started intent's screen and extras are compared; scan comes last because it waits for the
 * camera permission.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.dialog.HomeAddPopup;
import com.megvii.home.R;
import com.megvii.home.view.meeting.view.MeetingHomeActivity;
import com.megvii.home.view.menu.view.SearchMenuActivity;
import com.megvii.message.view.NotificationListActivity;
import com.megvii.modcom.scan.ScanActivity;
import com.megvii.personal.view.MyPayCodeActivity;
import com.megvii.personal.view.MyWorkCardActivity;
import com.youth.banner.Banner;

import java.util.Arrays;

import org.junit.Test;

/** The home tab after sign-in: city and weather, banner, the user's apps, hot recommendations, and where each leads. */
public class HomeTabTest extends HomeTabCase {

    @Test
    public void homeTabShowsTheParkAndOpensWhatIsTapped() {
        backend.accounts.addCompany(PHONE, "c1", "园区一号公司");
        backend.home.addBanner("开放日", 2, "http://127.0.0.1/h5/open-day");
        // The {userPhone} placeholder in the product's link is expected to be replaced with the
        // user's phone in the opened page's url.
        backend.home.addProduct("工作餐", "12", backend.url("h5") + "card?phone={userPhone}");
        RecyclerView grid = signIn();
        RecyclerView products = main.findViewById(R.id.rv_list);
        host.waitUntil(() -> products.getChildCount() == 1);

        assertEquals("杭州市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        assertEquals("晴 25℃", ((TextView) main.findViewById(R.id.tv_weather)).getText().toString());
        assertEquals(Arrays.asList("会议预约", "访客预约", "更    多"), names(grid, R.id.tv_name));
        assertEquals("工作餐", ((TextView) products.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        Banner banner = main.findViewById(R.id.main_viewpager);
        // The banner's ViewPager2 keeps its pages in a RecyclerView, its first child, so a page is
        // tapped as that list's child.
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getViewPager2()).getChildAt(0);
        Intent web = opened(pages.getChildAt(0));
        assertEquals(CommonWebActivity.class.getName(), screen(web));
        assertEquals("开放日", web.getStringExtra("title"));
        assertEquals("http://127.0.0.1/h5/open-day", web.getStringExtra("url"));

        assertEquals(MeetingHomeActivity.class.getName(), screen(opened(tile(grid, "会议预约"))));
        web = opened(tile(grid, "访客预约"));
        assertEquals(CommonWebActivity.class.getName(), screen(web));
        assertEquals(backend.url("h5") + "visitor/records", web.getStringExtra("url"));
        web = opened(products.getChildAt(0));
        // The opened page's title is expected to be 一卡通, not the product's shown name 工作餐.
        assertEquals("一卡通", web.getStringExtra("title"));
        assertEquals(backend.url("h5") + "card?phone=" + PHONE, web.getStringExtra("url"));
        assertEquals(SearchMenuActivity.class.getName(), screen(opened(main.findViewById(R.id.et_search))));

        String[] popupScreens = {MyWorkCardActivity.class.getName(), MyPayCodeActivity.class.getName(),
                NotificationListActivity.class.getName()};
        int[] entries = {R.id.ll_my_qrcode, R.id.ll_paycode, R.id.ll_message};
        // The plus popup is reopened on every round and fetched again as the latest popup window,
        // then one entry's screen is checked.
        for (int i = 0; i < entries.length; i++) {
            host.tap(main.findViewById(R.id.iv_home_add));
            HomeAddPopup popup = (HomeAddPopup) shadowOf(host.app).getLatestPopupWindow();
            assertEquals(popupScreens[i], screen(opened(popup.findViewById(entries[i]))));
        }
        host.tap(main.findViewById(R.id.iv_home_add));
        host.tap(((HomeAddPopup) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.ll_scan));
        host.allowPermissions();
        // The scanner starts only once the camera permission is granted, so the started intent is
        // awaited.
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        assertEquals(ScanActivity.class.getName(), screen(shadowOf(host.app).getNextStartedActivity()));
    }
}
