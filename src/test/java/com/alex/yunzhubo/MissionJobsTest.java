/*
 * Robolectric tests for the mission tab, mission details, my missions, samples, packages and
 * income. They run on a 360×1000 dp screen so that short lists lay out every row. Each test opens
 * a screen through start, which calls loggedIn first, or through missionTab, then polls with
 * idleUntil and settle until the backend's answers show. Fragments are found by walking the
 * fragment managers recursively with a predicate on their category or status. Rows are found by
 * position or by text, and the test then reads MissionCalls and CommonCalls to check what the
 * screen sent.
 */
package com.alex.yunzhubo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.activity.DetailIncomeActivity;
import com.alex.yunzhubo.activity.GoodsDetailsActivity;
import com.alex.yunzhubo.activity.MineMissionActivity;
import com.alex.yunzhubo.activity.MineSampleActivity;
import com.alex.yunzhubo.activity.MineSamplePackageActivity;
import com.alex.yunzhubo.activity.MissionAdNewActivity;
import com.alex.yunzhubo.activity.MissionDetailActivity;
import com.alex.yunzhubo.activity.OrderConfirmActivity;
import com.alex.yunzhubo.activity.PackageActivity;
import com.alex.yunzhubo.custom.WeChatDialog;
import com.alex.yunzhubo.fragment.MineMissionPagerFragment;
import com.alex.yunzhubo.fragment.MissionContentFragment;
import com.alex.yunzhubo.fragment.MissionDetailPagerFragment;
import com.alex.yunzhubo.fragment.MissionFragment;
import com.alex.yunzhubo.fragment.PackageStatusFragment;
import com.alex.yunzhubo.fragment.SampleStatusFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.CommonCalls;
import backend.MissionCalls;

/** A phone tall enough to show all rows of the short lists at once. */
@Config(qualifiers = "w360dp-h1000dp")
public class MissionJobsTest extends AppTestBase {

    // ---- helpers ----

    /** The Mission tab of the main screen, its lists loaded. */
    private MissionFragment missionTab() throws Exception {
        // Both the type pager and the recommended strip must have content before returning, since
        // the tests read one or the other straight away.
        MissionFragment tab = (MissionFragment) navShown(mainTab(R.id.mission), R.id.main_fragment);
        idleUntil(() -> ((ViewPager) tab.getView().findViewById(R.id.mission_pager)).getAdapter().getCount() > 0
                && ((RecyclerView) tab.getView().findViewById(R.id.recommend_mission_list)).getAdapter().getItemCount() > 0);
        return tab;
    }

    private static Activity start(Class<? extends Activity> type, String key, int value) {
        // Logs in before building the screen. A null key adds no extra, and value is then ignored.
        loggedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (key != null) {
            intent.putExtra(key, value);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the frames run, so that lists lay out their rows. */
    private static void settle() {
        // Moves the fake clock 300 ms, running the frames and posts due in that span.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Searches depth-first, testing each fragment before its children, and returns the first match
     * or null. Only added fragments are searched into, because getChildFragmentManager throws for
     * a fragment that is not attached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type, Predicate<T> which) {
        for (Fragment f : fm.getFragments()) {
            // isInstance is checked first, so the unchecked cast is only reached for a fragment of
            // type T.
            if (type.isInstance(f) && which.test((T) f)) {
                return (T) f;
            }
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type, which) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static <T extends Fragment> T fragment(Activity activity, Class<T> type, Predicate<T> which) {
        // The activity must be a FragmentActivity, or the cast fails.
        return fragment(((FragmentActivity) activity).getSupportFragmentManager(), type, which);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The laid-out row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows currently laid out are searched, which is what the tall screen setting is for;
        // a row off screen ends in the AssertionError.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // Matches a substring of any TextView in the subtree, so "已发货" is found inside a longer
        // status label.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void waitForToast(String text) throws InterruptedException {
        // Polls without moving the clock, until the latest toast equals the text exactly.
        idleUntil(() -> text.equals(toast()));
    }

    private static String tabs(Activity activity, int id) {
        TabLayout tabs = activity.findViewById(id);
        // Each tab title is followed by a comma, so two tabs give "A,B," and the result can be
        // compared to one fixed string.
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            all.append(tabs.getTabAt(i).getText()).append(',');
        }
        return all.toString();
    }

    private static Activity missionDetail(int taskId) throws InterruptedException {
        Activity detail = start(MissionDetailActivity.class, "dsTaskId", taskId);
        // The remaining-count label only appears once the task has been loaded; settle then lays
        // out the detail pager's pages.
        idleUntil(() -> texts(detail).contains("任务剩余"));
        settle();
        return detail;
    }

    /** My missions' proof page for mission 501, with two screenshots picked; left at once when asked. */
    private static Activity proofPicked(boolean thenLeave) throws Exception {
        // The permission has to be in place before the picker reads the two images that gallery
        // provides.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        gallery("shot1.png", "shot2.png");
        Activity mine = start(MineMissionActivity.class, "from", 10);
        MineMissionPagerFragment toDo = fragment(mine, MineMissionPagerFragment.class, f -> f.getCategoryId() == 10);
        RecyclerView missions = list(toDo, R.id.mine_mission_list);
        idleUntil(() -> missions.getAdapter() != null && missions.getAdapter().getItemCount() == 2);
        // The quick-earn row belongs to order 501 and opens its proof form, which shows the
        // screenshot instruction.
        click(row(missions, "点赞关注快赚").findViewById(R.id.submit_mission));
        settle();
        assertTrue(texts(mine).contains("关注店铺并截图"));
        click(mine, R.id.upload_image);
        Activity picker = next(mine);
        RecyclerView gallery = picker.findViewById(R.id.picker_image_list);
        click(row(gallery, 0));
        click(row(gallery, 1));
        // The picker's finish click starts the upload; when thenLeave is set, the page is backed
        // out of inside clickAndLeave, before the upload's answer is handled.
        clickAndLeave(picker.findViewById(R.id.picker_finish), () -> {
            if (thenLeave) {
                mine.onBackPressed();
            }
        });
        assertTrue(picker.isFinishing());
        return mine;
    }

    // ---- jobs ----

    @Test
    public void C1() throws Exception {
        // The mission tab shows three type tabs, four recommended missions with reward and
        // remaining count, and a loop banner whose adapter reports 100 pages.
        MissionFragment tab = missionTab();
        settle();
        // the types open to the user's classes, then the local quick-earn type
        assertEquals("短视频任务,直播任务,快赚任务,", tabs(tab.getActivity(), R.id.mission_tabLayout));
        assertEquals(4, list(tab, R.id.recommend_mission_list).getAdapter().getItemCount());
        String seen = texts(tab.getActivity());
        assertTrue(seen, seen.contains("任务奖励：50.0元") && seen.contains("任务剩余：8"));
        assertEquals(100, ((ViewPager) tab.getView().findViewById(R.id.mission_loop_pager)).getAdapter().getCount());
    }

    /**
     * The short-video type (category 1) shows 10 missions and grows to 13 after load-more. Row
     * 12's view button opens the detail of the matching task.
     */
    @Test
    public void C2() throws Exception {
        MissionFragment tab = missionTab();
        MissionContentFragment shortVideos = fragment(tab.getChildFragmentManager(), MissionContentFragment.class, f -> f.getCategoryId() == 1);
        RecyclerView missions = list(shortVideos, R.id.mission_content_list);
        idleUntil(() -> missions.getAdapter().getItemCount() == 10);
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) shortVideos.getView().findViewById(R.id.mission_content_refresh)).autoLoadMore();
        idleUntil(() -> missions.getAdapter().getItemCount() == 13);
        View last = row(missions, 12);
        assertTrue(shows(last, "日常推广 11"));
        click(last.findViewById(R.id.view_mission));
        Activity detail = next(tab.getActivity());
        // The task id comes from the started Intent and its name from the backend, so the check
        // does not depend on which id the row carries.
        assertEquals("短视频任务 11", MissionCalls.task(detail.getIntent().getIntExtra("dsTaskId", 0)).get("Name").getAsString());
        idleUntil(() -> texts(detail).contains("短视频任务 11"));
    }

    /**
     * Tapping the visible banner page opens the detail of task 1.
     */
    @Test
    public void C3() throws Exception {
        MissionFragment tab = missionTab();
        settle();
        ViewPager banner = tab.getView().findViewById(R.id.mission_loop_pager);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // Only the child whose left edge matches the scroll offset is the visible page; the
            // others are off-screen neighbours.
            if (page.getLeft() == banner.getScrollX()) {
                click(page);
            }
        }
        Activity detail = next(tab.getActivity());
        assertEquals(1, detail.getIntent().getIntExtra("dsTaskId", 0));
        idleUntil(() -> texts(detail).contains("口红试色短视频"));
    }

    /**
     * On the recommended strip, row 3 is refused for lack of permission and row 1 is already
     * taken. Row 0 opens goods 3 with the mission extras, and applying there stores an order for
     * task 1.
     */
    @Test
    public void C4() throws Exception {
        MissionFragment tab = missionTab();
        idleUntil(() -> tab.getActivity().getSharedPreferences("data", Context.MODE_PRIVATE).contains("classIdList"));
        RecyclerView strip = list(tab, R.id.recommend_mission_list);
        click(row(strip, 3));
        assertEquals("没有权限申请该任务", toast());
        click(row(strip, 1));
        assertEquals("该任务已被领完", toast());
        click(row(strip, 0));
        Intent intent = shadowOf(tab.getActivity()).peekNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromMission", false) && intent.getBooleanExtra("canUserApply", false));
        assertEquals(3, intent.getIntExtra("goodId", 0));
        assertEquals(1, intent.getIntExtra("dsTaskId", 0));
        Activity goods = next(tab.getActivity());
        idleUntil(() -> texts(goods).contains("发布 15 秒以上的试色视频并挂商品链接"));
        click(goods, R.id.apply_mission);
        waitForToast("任务申请成功");
        assertEquals(1, MissionCalls.ordersOf(USER).get(0).getAsJsonObject().get("DsTaskId").getAsInt());
        // The remaining quantity goes from the 8 shown in C1 down to 7.
        assertEquals(7, MissionCalls.task(1).get("Quantity").getAsInt());
    }

    /**
     * The more-missions list shows all the missions. Its second row is already taken, and its
     * first opens goods 3 for task 1.
     */
    @Test
    public void C5() throws Exception {
        MissionFragment tab = missionTab();
        click(tab.getView().findViewById(R.id.view_more));
        Activity more = next(tab.getActivity());
        idleUntil(() -> texts(more).contains("丝绒口红 3 色试色"));
        settle();
        String seen = texts(more);
        assertTrue(seen, seen.contains("补水面膜开箱") && seen.contains("坚果礼盒直播") && seen.contains("高端茶具直播"));
        RecyclerView list = more.findViewById(R.id.more_mission_list_view);
        click(row(list, 1).findViewById(R.id.view_mission));
        assertEquals("该任务已被领完", toast());
        click(row(list, 0).findViewById(R.id.view_mission));
        Intent intent = shadowOf(more).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("fromMission", false));
        assertEquals(3, intent.getIntExtra("goodId", 0));
        assertEquals(1, intent.getIntExtra("dsTaskId", 0));
    }

    /**
     * Task 1's detail shows its fields and four tabs, and its materials page holds two items. Task
     * 5 has only the process and materials tabs. Customer service opens a WeChatDialog, and
     * my-missions opens MineMissionActivity.
     */
    @Test
    public void C6() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = missionDetail(1);
        String seen = texts(detail);
        for (String text : new String[]{"口红试色短视频", "任务剩余：8", "发布 15 秒以上的试色视频并挂商品链接", "性别：女",
                "是否加橱窗：是", "样品寄回：否", "粉丝数：1000", "50云豆"}) {
            assertTrue(text, seen.contains(text));
        }
        assertEquals("商品详情,任务流程,商品卖点,素材下载,", tabs(detail, R.id.mission_detail_tabLayout));
        // The materials page is the pager fragment whose status argument is 4.
        MissionDetailPagerFragment materials = fragment(detail, MissionDetailPagerFragment.class, f -> f.getArguments().getInt("status") == 4);
        idleUntil(() -> shows(materials.getView(), "今天试色这支丝绒口红"));
        assertEquals(2, list(materials, R.id.mission_detail_pager_rv).getAdapter().getItemCount());
        // no goods and no selling point: those pages are left out
        assertEquals("任务流程,素材下载,", tabs(missionDetail(5), R.id.mission_detail_tabLayout));
        click(detail, R.id.touch_service);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeChatDialog && ShadowDialog.getLatestDialog().isShowing());
        click(detail, R.id.mine_mission_part);
        assertEquals(MineMissionActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the second material picked, download copies its text to the clipboard and saves the
     * image. The saved file keeps the image's name with ".jpg" added, under DICM in external
     * storage.
     */
    @Test
    public void C7() throws Exception {
        gallery();
        Activity detail = missionDetail(1);
        MissionDetailPagerFragment materials = fragment(detail, MissionDetailPagerFragment.class, f -> f.getArguments().getInt("status") == 4);
        idleUntil(() -> shows(materials.getView(), "今天试色这支丝绒口红"));
        click(row(list(materials, R.id.mission_detail_pager_rv), 1));
        click(materials.getView().findViewById(R.id.down_load_btn));
        assertTrue(ShadowToast.showedToast("文本已复制，图片保存中"));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("今天试色这支丝绒口红，显白又持久！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("保存成功,可以去分享啦！");
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DICM/m1b.png.jpg").exists());
    }

    @Test
    public void materialsNeedAChosenImage() throws Exception {
        Activity detail = missionDetail(1);
        MissionDetailPagerFragment materials = fragment(detail, MissionDetailPagerFragment.class, f -> f.getArguments().getInt("status") == 4);
        idleUntil(() -> shows(materials.getView(), "今天试色这支丝绒口红"));
        click(materials.getView().findViewById(R.id.down_load_btn));
        assertEquals("请选择你需要的图片", toast());
    }

    /**
     * Applying for task 1 stores an order, and a second attempt shows the server's refusal. Task 3
     * comes with a sample, so it opens the order form for goods 13 with the task id and pop 1. The
     * form then shows the mission-claim title.
     */
    @Test
    public void C8() throws Exception {
        Activity detail = missionDetail(1);
        click(detail, R.id.applyMission);
        waitForToast("任务申请成功");
        assertEquals(1, MissionCalls.ordersOf(USER).get(0).getAsJsonObject().get("DsTaskId").getAsInt());
        // applying twice is refused by the server, whose message shows
        click(detail, R.id.applyMission);
        waitForToast("您已申请过该任务");
        // a mission with a sample goes through the order form
        Activity sampleMission = missionDetail(3);
        click(sampleMission, R.id.applyMission);
        Intent form = shadowOf(sampleMission).peekNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(13, form.getIntExtra("goodId", 0));
        assertEquals(3, form.getIntExtra("dsTaskId", 0));
        assertEquals(1, form.getIntExtra("pop", 0));
        Activity confirm = next(sampleMission);
        assertTrue(texts(confirm).contains("领取任务"));
    }

    /**
     * The to-do page (category 10) lists two missions. Cancelling the quick-earn one sets order
     * 501 to -10 and leaves one row. The shipped live mission's button opens logistics for mission
     * 502, and tapping its row opens the detail of task 3. On the finished page (category 40),
     * both the refusal reason and the cancel button are hidden.
     */
    @Test
    public void C9() throws Exception {
        Activity mine = start(MineMissionActivity.class, "from", 10);
        MineMissionPagerFragment toDo = fragment(mine, MineMissionPagerFragment.class, f -> f.getCategoryId() == 10);
        RecyclerView missions = list(toDo, R.id.mine_mission_list);
        idleUntil(() -> missions.getAdapter() != null && missions.getAdapter().getItemCount() == 2);
        View live = row(missions, "零食直播带货");
        assertEquals(View.GONE, live.findViewById(R.id.refuse_reason).getVisibility());
        assertEquals("待完成", ((TabLayout) mine.findViewById(R.id.mine_mission_tab)).getTabAt(((TabLayout) mine.findViewById(R.id.mine_mission_tab)).getSelectedTabPosition()).getText());
        View quick = row(missions, "点赞关注快赚");
        click(quick.findViewById(R.id.cancel_mission));
        waitForToast("取消成功");
        assertEquals(-10, MissionCalls.order(501).get("Status").getAsInt());
        idleUntil(() -> missions.getAdapter().getItemCount() == 1);
        // The row is looked up again because the list was rebound after the cancel, so the old
        // view may now show other data.
        live = row(missions, "零食直播带货");
        assertTrue(shows(live, "已发货"));
        click(live.findViewById(R.id.mission_button_status));
        Activity logistics = next(mine);
        assertEquals(502, logistics.getIntent().getIntExtra("missionId", 0));
        idleUntil(() -> texts(logistics).contains("SF1234567890"));
        click(live);
        assertEquals(3, shadowOf(mine).getNextStartedActivity().getIntExtra("dsTaskId", 0));
        // a finished mission has neither a refusal reason nor a cancel button
        Activity finished = start(MineMissionActivity.class, "from", 40);
        RecyclerView done = list(fragment(finished, MineMissionPagerFragment.class, f -> f.getCategoryId() == 40), R.id.mine_mission_list);
        idleUntil(() -> done.getAdapter() != null && done.getAdapter().getItemCount() == 1);
        View row = row(done, 0);
        assertEquals(View.GONE, row.findViewById(R.id.refuse_reason).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.cancel_mission).getVisibility());
    }

    /**
     * After the two screenshots are uploaded, the first is deleted, and submitting sets order 501
     * to status 20.
     */
    @Test
    public void C10() throws Exception {
        Activity mine = proofPicked(false);
        waitForToast("上传成功");
        assertEquals(2, CommonCalls.UPLOADS.size());
        // the first screenshot is taken out again; the link sent is the second one's
        click(row((RecyclerView) mine.findViewById(R.id.image_list_rv), 0).findViewById(R.id.delete_image));
        click(mine, R.id.submit_application);
        waitForToast("提交成功！");
        assertEquals(20, MissionCalls.order(501).get("Status").getAsInt());
        // Screenshot holds the uploaded links joined by commas; with one image deleted, exactly
        // one is left.
        String[] sent = MissionCalls.order(501).get("Screenshot").getAsString().split(",");
        assertEquals(1, sent.length);
        assertTrue(sent[0], sent[0].endsWith("shot2.png"));
    }

    /** Answers that come after the user has left the page: shown or dropped, never a crash. */
    @Test
    public void answersAfterLeaving() throws Exception {
        // Six flows, each left before its answer comes: the upload, the proof submit, an apply
        // from mission detail (task 74), an apply from goods detail, a cancel and a sample claim.
        // Each then checks the backend changed and, where one is shown, the toast.
        Activity left = proofPicked(true);
        answered(() -> CommonCalls.UPLOADS.size() == 2);
        assertFalse(left.isFinishing());

        Activity mine = proofPicked(false);
        waitForToast("上传成功");
        clickAndLeave(mine.findViewById(R.id.submit_application), mine::onBackPressed);
        answered(() -> MissionCalls.order(501).get("Status").getAsInt() == 20);
        assertFalse(mine.isFinishing());

        // Taken before the two applies, so each can be checked as one more order than before.
        int orders = MissionCalls.ordersOf(USER).size();
        ActivityController<MissionDetailActivity> detail = Robolectric.buildActivity(MissionDetailActivity.class,
                new Intent().putExtra("dsTaskId", 74)).setup();
        idleUntil(() -> texts(detail.get()).contains("任务剩余"));
        settle();
        // Destroying the controller removes the activity entirely before the apply's answer is
        // handled.
        clickAndLeave(detail.get().findViewById(R.id.applyMission), () -> detail.pause().stop().destroy());
        answered(() -> MissionCalls.ordersOf(USER).size() == orders + 1);
        assertEquals("任务申请成功", toast());

        // Clearing the toasts means the next check can only see a toast shown by the goods-detail
        // apply.
        ShadowToast.reset();
        ActivityController<GoodsDetailsActivity> goods = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent()
                .putExtra("goodId", 3).putExtra("fromMission", true).putExtra("dsTaskId", 1).putExtra("quantity", 8)).setup();
        idleUntil(() -> texts(goods.get()).contains("丝绒哑光口红"));
        clickAndLeave(goods.get().findViewById(R.id.apply_mission), () -> goods.pause().stop().destroy());
        answered(() -> MissionCalls.ordersOf(USER).size() == orders + 2);
        assertEquals("任务申请成功", toast());

        ActivityController<MineMissionActivity> toDo = Robolectric.buildActivity(MineMissionActivity.class, new Intent().putExtra("from", 10)).setup();
        RecyclerView missions = list(fragment(toDo.get(), MineMissionPagerFragment.class, f -> f.getCategoryId() == 10), R.id.mine_mission_list);
        idleUntil(() -> missions.getAdapter() != null && missions.getAdapter().getItemCount() == 3);
        clickAndLeave(row(missions, "新人直播任务").findViewById(R.id.cancel_mission), () -> toDo.pause().stop().destroy());
        // The cancelled mission is the user's second stored order; -10 is the cancelled status
        // also seen in C9.
        answered(() -> MissionCalls.ordersOf(USER).get(1).getAsJsonObject().get("Status").getAsInt() == -10);

        ShadowToast.reset();
        ActivityController<OrderConfirmActivity> claim = Robolectric.buildActivity(OrderConfirmActivity.class,
                new Intent().putExtra("goodId", 2).putExtra("productTitle", "氨基酸洁面乳 120g")).setup();
        idleUntil(() -> texts(claim.get()).contains("体育西路1号"));
        int samples = MissionCalls.inspectionOrders().size();
        clickAndLeave(claim.get().findViewById(R.id.address_submit), () -> claim.pause().stop().destroy());
        answered(() -> MissionCalls.inspectionOrders().size() == samples + 1);
        assertEquals("申请成功，请等待审核", toast());
    }

    /**
     * All samples (status 0) lists three with their states. Confirming receipt of the nuts sample
     * sets inspection order 702 to status 50, and its logistics page opens with that id.
     */
    @Test
    public void C11() throws Exception {
        Activity samples = start(MineSampleActivity.class, null, 0);
        SampleStatusFragment all = fragment(samples, SampleStatusFragment.class, f -> f.getArguments().getInt("status") == 0);
        RecyclerView rows = list(all, R.id.sample_recycler_view);
        idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertTrue(shows(row(rows, "丝绒口红样品"), "审核中"));
        assertTrue(shows(row(rows, "补水面膜样品"), "已完成"));
        View nuts = row(rows, "坚果礼盒样品");
        click(nuts.findViewById(R.id.sample_status));
        waitForToast("收货成功");
        assertEquals(50, MissionCalls.inspectionOrder(702).get("Status").getAsInt());
        click(nuts.findViewById(R.id.view_logistics));
        Activity logistics = next(samples);
        assertEquals(702, logistics.getIntent().getIntExtra("dsInspectionOrderId", 0));
        idleUntil(() -> texts(logistics).contains("ZT9988776655"));
    }

    /** Nothing on screen starts it (MineFragment, which does, is never shown): it runs from MineFragment's Intent. */
    @Test
    public void C12() throws Exception {
        // The all-packages page lists two. The to-review tab (category 10) lists one. Tapping the
        // beauty package opens its web page with the user's uid, and the page's JavaScript bridge
        // starts goods details and login.
        Activity packages = start(MineSamplePackageActivity.class, null, 0);
        RecyclerView all = list(fragment(packages, PackageStatusFragment.class, f -> f.getCategoryId() == 0), R.id.package_recycler_view);
        idleUntil(() -> all.getAdapter().getItemCount() == 2);
        assertTrue(shows(row(all, "零食分享礼包"), "审核中"));
        View beauty = row(all, "美妆新人礼包");
        assertTrue(shows(beauty, "待收货") && shows(beauty, "口红 + 面膜"));
        TabLayout tabs = packages.findViewById(R.id.mine_sample_tab);
        tabs.getTabAt(1).select();
        RecyclerView toReview = list(fragment(packages, PackageStatusFragment.class, f -> f.getCategoryId() == 10), R.id.package_recycler_view);
        idleUntil(() -> toReview.getAdapter().getItemCount() == 1);
        assertTrue(shows(row(toReview, 0), "零食分享礼包"));
        tabs.getTabAt(0).select();
        click(row(all, "美妆新人礼包"));
        Activity page = next(packages);
        // Shadow.extract gives the ShadowWebView, whose record of the last URL and registered
        // interfaces the checks read.
        ShadowWebView web = org.robolectric.shadow.api.Shadow.extract(page.findViewById(R.id.vip_web_view));
        assertEquals("https://wx.shop.example/h5/member.html?uid=1001#/essentials?id=1&title=美妆新人礼包", web.getLastLoadedUrl());
        // the page's goods link
        Object bridge = web.getJavascriptInterface("android");
        // getMethod only finds public methods, and setAccessible lets the call through even when
        // the bridge's own class is not public.
        java.lang.reflect.Method goods = bridge.getClass().getMethod("onProductDetail", int.class);
        goods.setAccessible(true);
        goods.invoke(bridge, 3);
        assertEquals(3, shadowOf(page).getNextStartedActivity().getIntExtra("goodId", 0));
        java.lang.reflect.Method login = bridge.getClass().getMethod("Login");
        login.setAccessible(true);
        login.invoke(bridge);
        // The bridge's login call starts a screen marked with fromH5.
        assertTrue(shadowOf(page).getNextStartedActivity().getBooleanExtra("fromH5", false));
    }

    @Test
    public void C13() throws Exception {
        // The catalogue shows the packages with 20 left. The beauty package's contents list its
        // goods and prices, and claiming it as user 1002 takes two passes through the order form.
        // The count drops to 19 afterwards.
        Activity catalogue = start(PackageActivity.class, null, 0);
        idleUntil(() -> texts(catalogue).contains("零食分享礼包"));
        assertTrue(texts(catalogue).contains("剩余数量:20"));
        click(row((RecyclerView) catalogue.findViewById(R.id.sample_package_recycler_view), "美妆新人礼包"));
        Activity contents = next(catalogue);
        idleUntil(() -> texts(contents).contains("玻尿酸补水面膜 10片装"));
        settle();
        assertTrue(texts(contents).contains("¥99.00") && texts(contents).contains("¥49.90"));
        // a user without Douyin authorization claims it through the Douyin step, which keeps the package
        contents.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("userNo", 1002).apply();
        click(contents, R.id.immediately_receive);
        Activity form = next(contents);
        assertTrue(form instanceof OrderConfirmActivity);
        idleUntil(() -> texts(form).contains("建国路2号"));
        click(form, R.id.address_submit);
        idleUntil(form::isFinishing);
        // The first form's submit leads to another activity, which starts a second form; that
        // one's submit is what claims the package.
        Activity again = next(next(form));
        idleUntil(() -> texts(again).contains("建国路2号"));
        click(again, R.id.address_submit);
        idleUntil(again::isFinishing);
        Activity after = start(PackageActivity.class, null, 0);
        idleUntil(() -> texts(after).contains("剩余数量:19"));
    }

    @Test
    public void C14() throws Exception {
        // After a year and month are picked in the income dialog, the month heading, the
        // mission-reward records and the outgoing and incoming totals are shown.
        Activity detail = start(DetailIncomeActivity.class, null, 0);
        settle();
        click(detail, R.id.income_date_select);
        // The dialog's wheels are found by the tags year and month, and its confirm button by
        // submit.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) dialog.findViewWithTag("year")).setValue(2024);
        ((NumberPicker) dialog.findViewWithTag("month")).setValue(5);
        click(dialog.findViewWithTag("submit"));
        idleUntil(() -> texts(detail).contains("提现到银行卡"));
        settle();
        String seen = texts(detail);
        assertTrue(seen, seen.contains("2024年05月") && seen.contains("任务奖励：口红试色短视频") && seen.contains("任务奖励：零食直播带货"));
        assertEquals("100.00", ((TextView) detail.findViewById(R.id.out_money)).getText().toString());
        assertEquals("170.00", ((TextView) detail.findViewById(R.id.income_money)).getText().toString());
    }

    @Test
    public void C15() throws Exception {
        // The ad page loads its adLinkUrl, and applying stores an order for task 74. The bridge's
        // calls then open my missions and the customer-service dialog.
        loggedIn();
        // the service dialog saves its QR code to storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MissionAdNewActivity.class)
                .putExtra("adLinkUrl", "http://wx.app.example/ad/new.html");
        Activity ad = Robolectric.buildActivity(MissionAdNewActivity.class, intent).setup().get();
        assertEquals("http://wx.app.example/ad/new.html", ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(ad.findViewById(R.id.new_mission_web))).getLastLoadedUrl());
        click(ad, R.id.apply_mission);
        waitForToast("任务申请成功");
        assertEquals(74, MissionCalls.ordersOf(USER).get(0).getAsJsonObject().get("DsTaskId").getAsInt());
        // the page's "my missions" link
        Object page = ((ShadowWebView) org.robolectric.shadow.api.Shadow.extract(ad.findViewById(R.id.new_mission_web))).getJavascriptInterface("android");
        java.lang.reflect.Method toMine = page.getClass().getMethod("ToMineMission");
        toMine.setAccessible(true);
        toMine.invoke(page);
        assertEquals(MineMissionActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
        // the customer-service dialog, asked for from the page's own thread
        java.lang.reflect.Method wx = page.getClass().getMethod("showWxDialog");
        wx.setAccessible(true);
        // The idle lets anything still pending from the apply run before the dialog is asked for.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A WebView calls its JavaScript interface off the main thread, so the call is made from a
        // plain thread. The dialog shows only after the main looper is idled, which means the
        // bridge posts it there.
        Thread bridge = new Thread(() -> {
            try {
                wx.invoke(page);
            } catch (ReflectiveOperationException e) {
                // Turns a reflection failure into a test failure instead of a checked exception
                // the lambda cannot throw.
                throw new AssertionError(e);
            }
        });
        bridge.start();
        bridge.join();
        shadowOf(getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof WeChatDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
