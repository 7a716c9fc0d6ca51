/*
 * Checks the VIP purchase flow from start to finish. The left menu opens VipCenterActivity, and a
 * tap on the banner's buy button places an order that the backend leaves unpaid. The level icons
 * and UserManager's VIP type stay at level 0 until Payments.payLatestOrder marks that order paid.
 * Sign-in and screen changes come from WindowJobsTest's static helpers, and every check on
 * asynchronous work goes through waitFor or settle.
 */
package com.qualezo.note.activity;

import com.qualezo.note.Sandbox;

import static com.qualezo.note.activity.WindowJobsTest.next;
import static com.qualezo.note.activity.WindowJobsTest.openMain;
import static com.qualezo.note.Sandbox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ImageView;

import com.qualezo.note.R;
import com.qualezo.note.application.MyApplication;
import com.qualezo.note.data.UserManager;
import com.qualezo.note.util.SharedUtils.SharedPreferenceUtils;
import com.qualezo.note.widget.BannerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Payments;

/**
 * The VIP centre from the left menu: goods, an order that the billing stand-in leaves unpaid, the user's level.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobsTest {

    /**
     * Every test starts from a fresh sandbox with the backend running and the privacy agreement
     * already stored, all before any screen is built.
     */
    @Before
    public void startBackend() {
        Sandbox.fresh();
        Backend.start();
        SharedPreferenceUtils.setAgreePrivacy(MyApplication.getInstance(), true);
    }

    /**
     * Reads back the mipmap resource that the image's drawable was created from, so a level icon
     * can be compared with R.mipmap ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * The caller must not have queued another started activity, because next takes the one the
     * menu click starts. The helper waits for the buy button inside the banner, since it is not
     * there yet when setup returns.
     */
    private static VipCenterActivity openVip(MainActivity main) {
        main.findViewById(R.id.tv_vip_left_menu).performClick();
        VipCenterActivity vip = next(main, VipCenterActivity.class);
        BannerView banner = vip.findViewById(R.id.banner_vip_center);
        waitFor(() -> banner.findViewById(R.id.bt_vip_goods_buy_submit) != null);
        return vip;
    }

    @Test
    public void anOrderStaysUnpaidAndGrantsNoLevelUntilItsPaymentGoesThrough() {
        MainActivity main = openMain("13915000101");
        VipCenterActivity vip = openVip(main);
        assertEquals(R.mipmap.icon_vip_level_0, icon(vip.findViewById(R.id.iv_vip_center_level)));
        Button buy = vip.findViewById(R.id.banner_vip_center).findViewById(R.id.bt_vip_goods_buy_submit);
        assertEquals(vip.getString(R.string.vip_goods_buy_submit), buy.getText().toString());

        buy.performClick();
        // The unpaid order shows only as this toast, so the test waits for its text rather than
        // for a screen change.
        waitFor(() -> vip.getString(R.string.order_not_paid).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, UserManager.getUserVip().getType());
        assertEquals(R.mipmap.icon_vip_level_0, icon(vip.findViewById(R.id.iv_vip_center_level)));
        assertEquals(R.mipmap.icon_vip_level_0, icon(main.findViewById(R.id.iv_vip_tip)));

        // The billing service reports the payment (only a test can make it do so): the level is in force.
        assertTrue(Payments.payLatestOrder(UserManager.getUserId()));
        // A new VIP screen is built so it loads the state after payment. Both it and main's tip
        // icon must then reach level 1.
        VipCenterActivity again = openVip(main);
        waitFor(() -> UserManager.getUserVip().getType() == 1);
        waitFor(() -> icon(again.findViewById(R.id.iv_vip_center_level)) == R.mipmap.icon_vip_level_1);
        waitFor(() -> icon(main.findViewById(R.id.iv_vip_tip)) == R.mipmap.icon_vip_level_1);

        // The level bought cannot be bought again: no order is placed, so no "not paid" either.
        ShadowToast.reset();
        again.<BannerView>findViewById(R.id.banner_vip_center).findViewById(R.id.bt_vip_goods_buy_submit).performClick();
        // There is no condition to wait for here, so settle gives any request time to answer
        // before the toasts are counted.
        WindowJobsTest.settle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
