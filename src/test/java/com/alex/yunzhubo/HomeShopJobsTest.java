/*
 * Robolectric tests that drive the home, shop, search, goods, order and logistics screens against
 * the backend package, checking what each screen shows and which Intent it starts. Each test opens
 * its screen through start or homeTab. It then spins the main looper with waitFor or waitForText
 * until the backend's answers have been rendered. Lists are read through row, which scrolls a
 * position into view and lays it out before taking its holder. texts flattens every TextView under
 * a view into newline-separated lines, so whole blocks can be matched in order. startedWith takes
 * one Intent off the activity's started queue, so its calls must follow the order in which the
 * screen starts activities.
 */
package com.alex.yunzhubo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.activity.AdvertiseActivity;
import com.alex.yunzhubo.activity.BuyGoodActivity;
import com.alex.yunzhubo.activity.CenterAdvertiseActivity;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.activity.HomeAdvertiseActivity;
import com.alex.yunzhubo.activity.HotItemActivity;
import com.alex.yunzhubo.activity.LargeImageActivity;
import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.activity.MineOrderActivity;
import com.alex.yunzhubo.activity.OrderConfirmActivity;
import com.alex.yunzhubo.activity.SearchActivity;
import com.alex.yunzhubo.activity.ViewLogisticsActivity;
import com.alex.yunzhubo.fragment.HomeFragment;
import com.alex.yunzhubo.utils.StringToDate;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.MissionCalls;
import backend.ShopCalls;

public class HomeShopJobsTest extends AppTestBase {

    /**
     * Home tab: three banner dots, both centre ad images loaded, three ad rows and three category
     * tabs. A category appended to the backend's Categories list must then appear as a fourth tab
     * after a pull-to-refresh.
     */
    @Test
    public void B1() throws Exception {
        MainActivity main = homeTab();
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.looper_point_container)).getChildCount());
        waitFor(() -> ((ImageView) main.findViewById(R.id.home_center_ad)).getDrawable() != null
                && ((ImageView) main.findViewById(R.id.home_center_ad2)).getDrawable() != null);
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.home_advertises)).getAdapter().getItemCount());
        TabLayout tabs = main.findViewById(R.id.home_tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("零食美食", tabs.getTabAt(1).getText().toString());

        // a category added on the server shows after a pull down
        JsonObject added = new JsonObject();
        added.addProperty("SysNo", 4);
        added.addProperty("CategoryName", "母婴用品");
        ShopCalls.list("Categories").add(added);
        SmartRefreshLayout refresh = main.findViewById(R.id.home_top_refresh);
        refresh.autoRefresh();
        // Waiting for RefreshState.None as well as four tabs makes the later checks run only after
        // the refresh has fully ended, not while it is still reloading.
        waitFor(() -> tabs.getTabCount() == 4 && refresh.getState() == RefreshState.None);
        assertEquals("母婴用品", tabs.getTabAt(3).getText().toString());
        // The dot count must still be three after the reload, so a refresh that appended new
        // indicators to the old ones (giving 6) would fail here.
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.looper_point_container)).getChildCount());
    }

    /**
     * The first category page loads ten rows. One load-more adds the last two, and a second
     * load-more reports through a toast that nothing is left. Tapping the twelfth row opens goods
     * 12.
     */
    @Test
    public void B2() throws Exception {
        MainActivity main = homeTab();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // position 0 gives the first category page inside HomeFragment's child manager.
        Fragment beauty = ((HomeFragment) navShown(main, R.id.main_fragment)).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.home_content_pager + ":0");
        RecyclerView list = beauty.getView().findViewById(R.id.home_pager_content_list);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        String page = texts(row(list, 0));
        // texts joins the row's TextViews in layout order, so this checks the fields and their
        // order at once. The estimated commission 9.98 is 20% of the price 49.90.
        assertTrue(page, page.contains("玻尿酸补水面膜 10片装\n券10.00元\n提成20.0%\n¥49.90\n原价：59.90\n预估佣金\n¥9.98\n销量\n3200"));
        assertFalse(texts(beauty.getView()).contains("每日坚果"));

        SmartRefreshLayout refresh = beauty.getView().findViewById(R.id.home_content_pager_refresh);
        // A one-element array gives the anonymous observer a counter it can change and the test
        // can read; a plain local int could not be assigned from inside it.
        int[] inserted = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] += count;
            }
        });
        // 10 rows from the first page plus the 2 the backend has left makes 12.
        loadMore(refresh, () -> list.getAdapter().getItemCount() == 12);
        // the list is told that the page's rows were inserted, not that rows changed
        assertEquals(2, inserted[0]);
        assertTrue(texts(row(list, 11)).contains("香氛沐浴露"));
        // A second load-more finds no more rows; the wait ends only when the toast holds exactly
        // this text.
        loadMore(refresh, () -> "没有更多内容了".equals(toast()));

        click(row(list, 11));
        assertEquals(12, startedWith(main, GoodsDetailsActivity.class).getIntExtra("goodId", 0));
    }

    /**
     * The banner's visible page is clicked and must open AdvertiseActivity with that ad's link.
     * The back button then finishes the activity.
     */
    @Test
    public void B3() throws Exception {
        MainActivity main = homeTab();
        ViewPager banner = main.findViewById(R.id.home_loop_pager);
        View[] shown = new View[1];
        // The assignment inside the lambda keeps the page found on the successful poll, because
        // pageOnScreen returns null while the banner is between pages.
        waitFor(() -> (shown[0] = pageOnScreen(banner)) != null);
        // The expected link assumes the three ads repeat along the pager's items, e.g. item 4
        // gives 4 % 3 + 1 = 2.
        String link = "http://h5.app.example/activity/" + (banner.getCurrentItem() % 3 + 1);
        shown[0].performClick();
        // peekNextStartedActivity leaves the Intent queued, so next(main) on the following line
        // still finds it.
        assertEquals(link, shadowOf(main).peekNextStartedActivity().getStringExtra("adLinkUrl"));
        AdvertiseActivity ad = next(main);
        assertEquals(link, shadowOf((WebView) ad.findViewById(R.id.advertise_web_view)).getLastLoadedUrl());
        click(ad, R.id.back);
        assertTrue(ad.isFinishing());
    }

    /**
     * The centre ad hands over its link with the {UID} placeholder, and the activity loads it with
     * the logged-in user's id, 1001.
     */
    @Test
    public void B4() throws Exception {
        MainActivity main = homeTab();
        click(main, R.id.home_center_ad);
        assertEquals("http://h5.app.example/vip?uid={UID}", shadowOf(main).peekNextStartedActivity().getStringExtra("adLinkUrl"));
        CenterAdvertiseActivity ad = next(main);
        WebView web = ad.findViewById(R.id.center_advertise_web_view);
        assertEquals("http://h5.app.example/vip?uid=1001", shadowOf(web).getLastLoadedUrl());

        // a link in the page with {UID} loads with the user's id; a plain one the WebView follows itself
        assertTrue(follow(web, "http://h5.app.example/partner?uid={UID}"));
        assertEquals("http://h5.app.example/partner?uid=1001", shadowOf(web).getLastLoadedUrl());
        // false means the client leaves a plain link for the WebView to load itself.
        assertFalse(follow(web, "http://h5.app.example/about"));
        // pay links go to the pay apps
        for (String pay : new String[]{"weixin://wap/pay?prepayid=wx1", "alipays://platformapi/startApp?appId=1"}) {
            assertTrue(follow(web, pay));
            // getNextStartedActivity removes the Intent, so each loop pass reads the one started
            // for its own link.
            Intent handed = shadowOf(ad).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, handed.getAction());
            assertEquals(pay, handed.getDataString());
        }
    }

    /**
     * Ad page for tag=1: a header image exists, so the error tip stays hidden. Its goods list
     * grows from 10 to 11 rows on load-more, and the new row opens goods 11.
     */
    @Test
    public void B5() throws Exception {
        Activity ad = start(HomeAdvertiseActivity.class, new Intent().putExtra("tag", "tag_goods?tag=1"));
        waitForText(ad, "玻尿酸补水面膜 10片装");
        assertEquals(View.GONE, ad.findViewById(R.id.pic_error_tips).getVisibility());
        RecyclerView list = ad.findViewById(R.id.home_advertise_recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        loadMore(ad.findViewById(R.id.home_advertise_refresh), () -> list.getAdapter().getItemCount() == 11);
        // The new row is scrolled to first, because texts only walks views that exist and
        // RecyclerView creates rows only as they come into view.
        list.scrollToPosition(10);
        waitForText(ad, "护手霜礼盒");
        click(row(list, 10));
        assertEquals(11, startedWith(ad, GoodsDetailsActivity.class).getIntExtra("goodId", 0));
    }

    /**
     * With tag=3 no header image comes back, so the error tip is shown along with the
     * empty-content text.
     */
    @Test
    public void adPageWithoutHeaderImageSaysSo() throws Exception {
        Activity ad = start(HomeAdvertiseActivity.class, new Intent().putExtra("tag", "tag_goods?tag=3"));
        waitForText(ad, "暂无内容");
        assertEquals(View.VISIBLE, ad.findViewById(R.id.pic_error_tips).getVisibility());
    }

    /**
     * Hot items list four goods; the second row opens goods 2, and the back button finishes the
     * screen.
     */
    @Test
    public void B6() throws Exception {
        Activity hot = start(HotItemActivity.class, new Intent());
        waitForText(hot, "氨基酸洁面乳 120g");
        RecyclerView list = hot.findViewById(R.id.hot_item_recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(texts(hot).contains("玻尿酸补水面膜 10片装"));
        click(row(list, 1));
        assertEquals(2, startedWith(hot, GoodsDetailsActivity.class).getIntExtra("goodId", 0));
        click(hot, R.id.hot_item_back);
        assertTrue(hot.isFinishing());
    }

    /**
     * Searching one character finds two goods, and the first result opens goods 1. The query is
     * kept as history for the next SearchActivity.
     */
    @Test
    public void B7() throws Exception {
        Activity search = start(SearchActivity.class, new Intent());
        EditText box = search.findViewById(R.id.search_input_box);
        TextView button = search.findViewById(R.id.cancel_or_search_btn);
        // Any input that is not blank switches the button from cancel to search.
        box.setText("面");
        assertEquals("搜索", button.getText().toString());
        click(button);
        waitForText(search, "氨基酸洁面乳 120g");
        RecyclerView list = search.findViewById(R.id.search_result_rv);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(search).contains("玻尿酸补水面膜 10片装"));
        click(row(list, 0));
        assertEquals(1, startedWith(search, GoodsDetailsActivity.class).getIntExtra("goodId", 0));

        // search again: the history holds "面"; its tag searches it, and deleting empties the history
        Activity again = start(SearchActivity.class, new Intent());
        waitForText(again, "面");
        // The history holds only the one query, so child 0 of flow_layout is its tag; tapping it
        // puts the query back into the box and runs the search.
        click(((ViewGroup) again.findViewById(R.id.flow_layout)).getChildAt(0));
        waitForText(again, "氨基酸洁面乳 120g");
        assertEquals("面", ((EditText) again.findViewById(R.id.search_input_box)).getText().toString());
        click(again, R.id.delete_history);
        // Deleting the history hides the tag container itself, not just its children.
        assertEquals(View.GONE, again.findViewById(R.id.flow_layout).getVisibility());
    }

    /**
     * Input of spaces only counts as empty: the button reads cancel, the clear icon stays
     * invisible, and pressing the button finishes the activity.
     */
    @Test
    public void searchBoxWithoutTextCancels() throws Exception {
        Activity search = start(SearchActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.search_input_box)).setText("   ");
        assertEquals("取消", ((TextView) search.findViewById(R.id.cancel_or_search_btn)).getText().toString());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.clean_input_box).getVisibility());
        click(search, R.id.cancel_or_search_btn);
        assertTrue(search.isFinishing());
    }

    /**
     * Goods details opened normally, not from a mission. The page shows the shop, price,
     * commission, requirements and the three action buttons, but no mission-claim button. Its
     * pager holds three images, and the description is loaded as HTML.
     */
    @Test
    public void B8() throws Exception {
        loggedIn();
        Activity details = start(GoodsDetailsActivity.class, new Intent().putExtra("goodId", 1));
        waitForText(details, "云选美妆旗舰店");
        String page = texts(details);
        for (String text : new String[]{"（1/3）", "¥49.90", "提成20.0%", "原价:59.9", "玻尿酸补水面膜 10片装",
                "收到样品后5天", "粉丝数≥3000", "点赞数≥10000", "作品数≥20", "申请样品", "加入抖音橱窗", "立即购买"}) {
            assertTrue(text, page.contains(text));
        }
        assertFalse(page.contains("领取任务"));
        assertEquals(3, ((ViewPager) details.findViewById(R.id.details_view_pager)).getAdapter().getCount());
        // the description goes to the page as written, with the image script after it (its "%" included)
        String desc = shadowOf((WebView) details.findViewById(R.id.details_web)).getLastLoadDataWithBaseURL().data;
        assertTrue(desc, desc.startsWith("<p>深层补水，温和不刺激</p>") && desc.contains("max-width:100%"));

        // In the test environment this step shows the download toast, and the goods link is still
        // put on the clipboard.
        click(details, R.id.add_dy_shop);
        assertEquals("请先下载抖音", toast());
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://haohuo.douyin.example/goods/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Buy now hands the goods link to whatever app views it, rather than opening a screen of
        // this app.
        click(details, R.id.buy_immediately);
        Intent buy = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://haohuo.douyin.example/goods/1", buy.getDataString());

        // Applying for a sample opens the order form with the goods id and title it needs to show.
        click(details, R.id.application_sample);
        Intent claim = startedWith(details, OrderConfirmActivity.class);
        assertEquals(1, claim.getIntExtra("goodId", 0));
        assertEquals("玻尿酸补水面膜 10片装", claim.getStringExtra("productTitle"));
    }

    /**
     * A mission claim opened with quantity 0 is answered with the all-taken toast, and the user's
     * mission orders keep their count.
     */
    @Test
    public void missionClaimNeedsQuantity() throws Exception {
        loggedIn();
        // mission 2, the mask's unboxing video, has no place left (a claim with places is C4's)
        Intent mission = new Intent().putExtra("goodId", 1).putExtra("fromMission", true).putExtra("missionRule", "拍摄开箱视频")
                .putExtra("missionAmount", 30.0).putExtra("dsTaskId", 2).putExtra("isSample", 0).putExtra("sex", 0).putExtra("quantity", 0);
        Activity taken = start(GoodsDetailsActivity.class, mission);
        waitForText(taken, "拍摄开箱视频");
        // The reward 30.0 is shown with one decimal and the unit, and sex 0 is shown as the
        // all-genders label.
        assertTrue(texts(taken).contains("30.0元\n性别：全部"));
        int orders = MissionCalls.ordersOf(USER).size();
        click(taken, R.id.apply_mission);
        assertEquals("该任务已被领完", toast());
        assertEquals(orders, MissionCalls.ordersOf(USER).size());
    }

    /**
     * Sample order form: the user's saved address is shown first. Picking a new area in the dialog
     * replaces the area text. Submitting finishes the form and appends an inspection order with
     * the goods id, SalesType 10, the chosen area's number and the receiver.
     */
    @Test
    public void B9() throws Exception {
        loggedIn();
        Activity confirm = start(OrderConfirmActivity.class,
                new Intent().putExtra("goodId", 2).putExtra("productTitle", "氨基酸洁面乳 120g"));
        waitForText(confirm, "广东省广州市天河区");
        String page = texts(confirm);
        assertTrue(page, page.contains("确认订单\n氨基酸洁面乳 120g\n张云\n13800138000\n广东省广州市天河区\n体育西路1号"));

        click(confirm, R.id.address_input);
        // The picker's wheels are found by tag; index 1 on the first and third wheels turns the
        // default area into the one checked below.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options1")).setValue(1);
        ((NumberPicker) picker.findViewWithTag("options3")).setValue(1);
        click(picker.findViewWithTag("submit"));
        assertEquals("浙江省杭州市西湖区", ((TextView) confirm.findViewById(R.id.address_input)).getText().toString());

        click(confirm, R.id.address_submit);
        // The success toast is read only once the form has finished itself after the submit's
        // answer.
        idleUntil(confirm::isFinishing);
        assertEquals("申请成功，请等待审核", toast());
        JsonArray samples = MissionCalls.inspectionOrders();
        // The new claim is the last entry, since the backend appends inspection orders.
        JsonObject claim = samples.get(samples.size() - 1).getAsJsonObject();
        assertEquals(2, claim.get("DsDealerMallProductId").getAsInt());
        assertEquals(10, claim.get("SalesType").getAsInt());
        assertEquals(330106, claim.get("ReceiveAreaSysNo").getAsInt());
        assertEquals("张云", claim.get("ReceiveName").getAsString());
    }

    /**
     * A user lacking authorization who submits the form is sent to the authorization activity
     * instead. fromCode is set to 1, and no inspection order is added.
     */
    @Test
    public void claimWithoutDouyinAuthorizationAsksForIt() throws Exception {
        // Writing userNo 1002 straight into the data preferences makes the app act as that backend
        // user instead of the default one.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("userNo", 1002).apply();
        Activity confirm = start(OrderConfirmActivity.class, new Intent().putExtra("goodId", 14).putExtra("productTitle", "手撕牛肉干 250g"));
        waitForText(confirm, "建国路2号");
        int samples = MissionCalls.inspectionOrders().size();
        click(confirm, R.id.address_submit);
        idleUntil(confirm::isFinishing);
        Intent authorize = shadowOf(confirm).getNextStartedActivity();
        assertTrue(authorize.getComponent().getClassName().endsWith("douyinapi.DouYinEntryActivity"));
        assertEquals(1, confirm.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("fromCode", 0));
        assertEquals(samples, MissionCalls.inspectionOrders().size());
    }

    /**
     * The orders screen's first tab lists three orders. Confirm-receipt is enabled on the first
     * and disabled on the third. Logistics opens with the order number, and confirming sets order
     * 5001's status to 60.
     */
    @Test
    public void B10() throws Exception {
        loggedIn();
        Activity orders = start(MineOrderActivity.class, new Intent());
        waitForText(orders, "每日坚果 30袋");
        RecyclerView all = orderList(orders, 0);
        assertEquals(3, all.getAdapter().getItemCount());
        assertTrue(row(all, 0).findViewById(R.id.order_confirm_receive).isEnabled());
        assertFalse(row(all, 2).findViewById(R.id.order_confirm_receive).isEnabled());

        click(row(all, 0).findViewById(R.id.view_order_logistics));
        Intent logistics = startedWith(orders, ViewLogisticsActivity.class);
        assertTrue(logistics.getBooleanExtra("fromOrder", false));
        assertEquals(5001, logistics.getIntExtra("orderNo", 0));

        click(row(all, 0).findViewById(R.id.order_confirm_receive));
        idleUntil(() -> "收货成功！".equals(toast()));
        assertEquals(60, ShopCalls.order(5001).get("Status").getAsInt());

        ViewPager pager = orders.findViewById(R.id.mine_order_view);
        pager.setCurrentItem(2);
        // The third tab's fragment is only made when the pager reaches it, so orderList is null
        // until then and the wait tests for that first.
        idleUntil(() -> orderList(orders, 2) != null && orderList(orders, 2).getAdapter().getItemCount() == 2);
    }

    /**
     * Logistics for order 5001: the carrier and tracking number show, and copying puts the number
     * on the clipboard. The detail list has two entries, and back leaves the detail view without
     * closing the activity.
     */
    @Test
    public void B11() throws Exception {
        Activity order = start(ViewLogisticsActivity.class, new Intent().putExtra("fromOrder", true).putExtra("orderNo", 5001));
        waitForText(order, "快递单号：SF1029384756");
        assertTrue(texts(order).contains("顺丰速运"));
        click(order, R.id.copy_express_no);
        assertEquals("单号已复制", toast());
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1029384756", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(order, R.id.view_logistics_detail);
        // Building the expected text with the same StringToDate conversion keeps it equal to the
        // screen's, whatever the JVM's time zone.
        String date = new StringToDate().transformDateString("/Date(1717243200000+0800)/");
        waitForText(order, date);
        assertEquals(2, ((RecyclerView) order.findViewById(R.id.logistics_detail_list_rv)).getAdapter().getItemCount());
        click(order, R.id.back);
        waitForText(order, "物流信息");
        assertFalse(order.isFinishing());
        // a sample's and a mission's parcels: MissionJobsTest C11 and C9
    }

    /**
     * Three comma-and-space separated image links give three pages, and the pager opens at the
     * position passed.
     */
    @Test
    public void B12() throws Exception {
        Activity large = start(LargeImageActivity.class, new Intent().putExtra("position", 2)
                .putExtra("imageList", "http://img.example/a.png, http://img.example/b.png, http://img.example/c.png"));
        ViewPager pager = large.findViewById(R.id.large_image_view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        click(large, R.id.back);
        assertTrue(large.isFinishing());
    }

    /**
     * The buy page loads exactly the productLink extra it was given.
     */
    @Test
    public void B13() throws Exception {
        Activity buy = start(BuyGoodActivity.class, new Intent().putExtra("productLink", "https://haohuo.douyin.example/goods/3"));
        WebView web = buy.findViewById(R.id.buy_good_web_view);
        assertEquals("https://haohuo.douyin.example/goods/3", shadowOf(web).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static Activity start(Class<? extends Activity> type, Intent intent) {
        // Setting the component here lets callers pass a bare Intent carrying only extras; setup()
        // takes the activity through create, start, resume and visible.
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the looper, with the clock moving (layout, animations), until the condition holds. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each poll first moves the fake clock 50 ms, so delayed posts such as animations get to
        // run; the condition is checked after that step.
        idleUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            return done.getAsBoolean();
        });
    }

    private static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> texts(activity).contains(text));
    }

    /** Pulls the list up as a person would, until the condition holds. */
    private static void loadMore(SmartRefreshLayout refresh, java.util.function.BooleanSupplier done) throws InterruptedException {
        // One second of idle lets the previous load's animation end, so the layout is back at rest
        // before autoLoadMore is asked for.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        refresh.autoLoadMore();
        waitFor(done);
    }

    /** The main screen on its home tab, once the home content has come. */
    private static MainActivity homeTab() throws InterruptedException {
        MainActivity main = mainScreen();
        // At least one tab means the home categories have arrived from the backend.
        waitFor(() -> ((TabLayout) main.findViewById(R.id.home_tab_layout)).getTabCount() > 0);
        return main;
    }

    /** The pager's page that fills the screen, or null while it scrolls. */
    private static View pageOnScreen(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A width of zero marks a page not yet laid out. A page whose left edge equals the
            // pager's scroll offset is aligned with the viewport, which only happens when no
            // scroll is in progress.
            if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                return page;
            }
        }
        return null;
    }

    /** The texts under a view, one a line. */
    private static String texts(View view) {
        // Depth-first in child order, so a row with a title view then a price view gives
        // "title\nprice\n".
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** A link tapped in the page: true when the app handles it instead of the WebView. */
    private static boolean follow(WebView web, String url) {
        // The request claims a main-frame GET with a gesture and no headers; the WebViewClient set
        // by the activity makes the decision.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // Calls the client directly, as the WebView would before navigating; true means the client
        // took over the link.
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling and a short idle make sure the holder exists; findViewHolderForAdapterPosition
        // returns null for a row that is not laid out, which would fail with NullPointerException.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent startedWith(Activity from, Class<?> type) {
        // Removes the Intent from the queue, so a second call reads the activity started after it;
        // if nothing was started, the call fails with NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The list of one order tab (MineOrderFragment → MineOrderContentFragment), or null before it is made. */
    private static RecyclerView orderList(Activity orders, int position) {
        // The order screen holds one fragment owning the pager, so each tab is looked up by its
        // pager tag in that fragment's child manager.
        Fragment mine = ((AppCompatActivity) orders).getSupportFragmentManager().findFragmentById(R.id.mine_order_fragment);
        Fragment tab = mine.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mine_order_view + ":" + position);
        // Returns null until the tab's fragment and its view exist, which lets callers poll for
        // it.
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(R.id.mine_order_list_rv);
    }
}
