/*
 * Robolectric tests of the talent tab, a talent's details, the two apply forms and the watermark
 * tool. Each test drives real views, waits with idleUntil for asynchronous answers from the
 * backend classes, and checks list sizes, row texts, started intents, toasts, saved files and the
 * forms TalentCalls received. The helpers build the screens and their state: master() opens the
 * tab and waits until both of its lists have rows. row() lays a list out so a row can be tapped,
 * and pick(), fill() and choosePicture() answer the dialogs, popup menus and chooser a screen
 * opens. Some helpers assume a logged-in user through loggedIn() from the base class.
 */
package com.alex.yunzhubo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.VideoView;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alex.yunzhubo.activity.ApplyLiveSurrogateActivity;
import com.alex.yunzhubo.activity.ApplyToBeColonelActivity;
import com.alex.yunzhubo.activity.ApplyToBeMasterActivity;
import com.alex.yunzhubo.activity.ClearWaterMarkActivity;
import com.alex.yunzhubo.activity.MasterDetailsActivity;
import com.alex.yunzhubo.activity.MoreRecommendAnchorActivity;
import com.alex.yunzhubo.fragment.MasterFragment;
import com.alex.yunzhubo.fragment.MasterKindsFragment;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import backend.CommonCalls;
import backend.TalentCalls;

public class TalentJobsTest extends AppTestBase {

    // ---- D1–D6: the talent tab and its lists ----

    @Test
    public void D1() throws Exception {
        // Four recommended talents arrive on the first load, with the filter tabs 全部, 地区, 级别 and
        // 品类 above the list.
        MasterFragment master = master();
        View root = master.requireView();
        assertEquals(4, list(root, R.id.recommend_list).getAdapter().getItemCount());
        String texts = texts(master.requireActivity());
        assertTrue(texts, texts.contains("五星主播-林小夏") && texts.contains("五星主播-吴桐") && texts.contains("地区：广东省广州市天河区"));
        assertTrue(texts.contains("全部") && texts.contains("地区") && texts.contains("级别") && texts.contains("品类"));
        // banners: the pages around the first one; the one without a link opens nothing
        ViewPager banner = root.findViewById(R.id.master_loop_pager);
        // A set, so the order of the pager's children and any repeated page do not matter.
        Set<String> links = new HashSet<>();
        // Only the pages the ViewPager has created are children, so this taps those around the
        // current one.
        for (int i = 0; i < banner.getChildCount(); i++) {
            click(banner.getChildAt(i));
            Intent intent = shadowOf(master.requireActivity()).getNextStartedActivity();
            // A banner without a link starts nothing, so the next started intent is null.
            if (intent != null) {
                assertEquals("com.alex.yunzhubo.activity.AdvertiseActivity", intent.getComponent().getClassName());
                links.add(intent.getStringExtra("adLinkUrl"));
            }
        }
        assertEquals(Set.of("http://h5.example/talent/join.html", "http://h5.example/talent/rule.html"), links);
        // Row 1 of the recommended list is talent 10.
        click(row(list(root, R.id.recommend_list), 1));
        assertEquals(10, started(master.requireActivity(), MasterDetailsActivity.class).getIntExtra("masterId", 0));
    }

    @Test
    public void D2() throws Exception {
        MasterFragment master = master();
        // The pager's current page, the "all" filter, which holds the anchor list and its refresh
        // layout.
        Fragment all = child(master);
        RecyclerView list = list(all.requireView(), R.id.anchor_list);
        assertEquals(5, list.getAdapter().getItemCount());
        // The first page has 5 rows; one load-more brings 10, and a second one finds nothing and
        // shows the end toast.
        loadMore(all);
        idleUntil(() -> list.getAdapter().getItemCount() == 10);
        loadMore(all);
        idleUntil(() -> "没有更多内容了".equals(toast()));
        click(row(list, 2));
        assertEquals(3, started(master.requireActivity(), MasterDetailsActivity.class).getIntExtra("masterId", 0));
    }

    @Test
    public void D3() throws Exception {
        MasterFragment master = master();
        click(master.requireView().findViewById(R.id.master_area));
        // Wheel indices 0, 0 and 2, confirmed by the dialog's submit button.
        pick(0, 0, 2); // 广东省 广州市 天河区
        // Wait until the area filter's page shows exactly its 2 matching talents.
        RecyclerView list = shownList(master, 2);
        assertTrue(texts(row(list, 0)).contains("五星主播-林小夏"));
        assertTrue(texts(row(list, 1)).contains("三星主播-苏晴"));
        click(row(list, 1));
        assertEquals(3, started(master.requireActivity(), MasterDetailsActivity.class).getIntExtra("masterId", 0));
    }

    @Test
    public void D4() throws Exception {
        MasterFragment master = master();
        click(master.requireView().findViewById(R.id.master_degree));
        // Chooses the five-level entry of the level popup menu.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.five_level, 0);
        RecyclerView list = shownList(master, 2);
        assertTrue(texts(row(list, 0)).contains("五星主播-林小夏"));
        assertTrue(texts(row(list, 1)).contains("五星主播-吴桐"));
        click(row(list, 1));
        assertEquals(10, started(master.requireActivity(), MasterDetailsActivity.class).getIntExtra("masterId", 0));
    }

    /** Page 2 of a category keeps the category (the load-more sent 0 before). */
    @Test
    public void D5() throws Exception {
        MasterFragment master = master();
        click(master.requireView().findViewById(R.id.master_kinds));
        // The category popup's list holds 4 categories.
        RecyclerView categories = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pd_category_list);
        assertEquals(4, categories.getAdapter().getItemCount());
        click(row(categories, 0)); // 美妆
        RecyclerView list = shownList(master, 5);
        Fragment kinds = child(master);
        assertTrue(kinds instanceof MasterKindsFragment);
        loadMore(kinds);
        // Page 1 of the category has 5 rows and page 2 adds 1; every one of the 6 must still match
        // 美妆.
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        for (int i = 0; i < 6; i++) {
            assertTrue(texts(row(list, i)).contains("擅长：美妆"));
        }
    }

    @Test
    public void D6() throws Exception {
        MasterFragment master = master();
        click(master.requireView().findViewById(R.id.view_more));
        // next returns the activity the tab started.
        MoreRecommendAnchorActivity more = next(master.requireActivity());
        RecyclerView list = more.findViewById(R.id.more_anchor_list_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        assertTrue(texts(more).contains("代拍短视频-吴桐"));
        ((SmartRefreshLayout) more.findViewById(R.id.more_anchor_refresh)).autoLoadMore();
        idleUntil(() -> list.getAdapter().getItemCount() == 6);
        assertTrue(texts(row(list, 5)).contains("周可可"));
        click(row(list, 3));
        assertEquals(9, started(more, MasterDetailsActivity.class).getIntExtra("masterId", 0));
    }

    // ---- D7–D10: one talent ----

    @Test
    public void D7() throws Exception {
        // Waits in details() until the page text shows the video count.
        Activity details = details(1);
        String texts = texts(details);
        // Height and weight are shown as decimals with cm and kg; the counts of photos (3) and
        // videos (2) appear in the tab titles.
        for (String text : new String[]{"五星主播", "林小夏", "23", "女", "广东省广州市天河区", "身高165.0cm  体重48.0kg", "美妆", "形象照片(3)张", "案例视频(2)个"}) {
            assertTrue(text + " in " + texts, texts.contains(text));
        }
    }

    @Test
    public void D8() throws Exception {
        Activity details = details(1);
        RecyclerView photos = details.findViewById(R.id.anchor_show_list);
        // The photo adapter is set only after the answer, so wait for it before reading its count.
        idleUntil(() -> photos.getAdapter() != null && photos.getAdapter().getItemCount() == 3);
        click(row(photos, 1));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("com.alex.yunzhubo.activity.LargeImageActivity", intent.getComponent().getClassName());
        // All photo URLs are passed as one string joined by ", ", and position is the index of the
        // tapped photo.
        assertEquals("http://img.example/talent/1-1.jpg, http://img.example/talent/1-2.jpg, http://img.example/talent/1-3.jpg",
                intent.getStringExtra("imageList"));
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    @Test
    public void D9() throws Exception {
        Activity details = details(1);
        ((ViewPager) details.findViewById(R.id.master_details_view_pager)).setCurrentItem(1);
        idleUntil(() -> details.findViewById(R.id.anchor_video_list) != null);
        RecyclerView videos = details.findViewById(R.id.anchor_video_list);
        idleUntil(() -> videos.getAdapter().getItemCount() == 2);
        click(row(videos, 1));
        Activity player = next(details);
        VideoView view = player.findViewById(R.id.video_view);
        // The second video row opens a player whose VideoView is set to that video's URL.
        assertEquals("http://video.example/talent/1-2.mp4", shadowOf(view).getVideoURIString());
    }

    @Test
    public void D10() throws Exception {
        ApplyLiveSurrogateActivity apply = surrogate();
        fill(apply, "小夏美妆旗舰店", "张三", "13912345678", "zhangsan01");
        click(apply, R.id.submit_btn);
        idleUntil(() -> "提交成功！".equals(toast()));
        assertTrue(apply.isFinishing());
        JsonObject form = TalentCalls.forms().get(0).getAsJsonObject();
        // The shop name is joined to the chosen platform with a space: 小夏美妆旗舰店 + 京东.
        assertEquals("小夏美妆旗舰店 京东", form.get("shopName").getAsString());
        // CrTalentId is the talent whose details opened the form, 2 in surrogate().
        assertEquals(2, form.get("CrTalentId").getAsInt());
        assertEquals(USER, form.get("CustomerSysNo").getAsInt());
        // The time is sent as yyyy-MM-dd HH:mm.
        assertTrue(form.get("time").getAsString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
    }

    @Test
    public void surrogateFormWithAFieldLeftEmpty() throws Exception {
        ApplyLiveSurrogateActivity apply = surrogate();
        // Only the WeChat field is empty; that alone must block the submit.
        fill(apply, "小夏美妆旗舰店", "张三", "13912345678", "");
        click(apply, R.id.submit_btn);
        assertEquals("请将信息填写完整后再点击申请！", toast());
        // Nothing reached the backend and the form stays open.
        assertEquals(0, TalentCalls.forms().size());
        assertTrue(!apply.isFinishing());
    }

    // ---- D11–D14: the tools ----

    @Test
    public void D11() throws Exception {
        // Makes two videos available to the form's video grid.
        gallery("show1.mp4", "show2.mp4");
        ApplyToBeMasterActivity apply = talentForm().get();
        RecyclerView grid = apply.findViewById(R.id.video_list);
        click(row(grid, 0));
        click(row(grid, 1));
        // Each tapped grid cell adds one video to the result list.
        assertEquals(2, ((RecyclerView) apply.findViewById(R.id.result_video_list)).getAdapter().getItemCount());
        click(apply, R.id.submit_btn);
        // no second submit while the videos upload
        assertFalse(apply.findViewById(R.id.submit_btn).isEnabled());
        idleUntil(() -> "提交成功，请等待审核".equals(toast()));
        assertTrue(apply.isFinishing());
        // Index 10 is the entry after the first ten in the talent list.
        JsonObject talent = TalentCalls.talents().get(10).getAsJsonObject();
        assertEquals("郑小雨", talent.get("Name").getAsString());
        // The female button is sent as "0".
        assertEquals("0", talent.get("Sex").getAsString());
        // The area id comes from pick(1, 0, 1) in talentForm.
        assertEquals(330106, talent.get("BsAreaSysNo").getAsInt());
        assertEquals("服饰", talent.get("PdCategoryName").getAsString());
        assertEquals(0, talent.get("Status").getAsInt());
        // The two photos and the two videos each arrive as a comma-separated string of two URLs.
        assertEquals(2, talent.get("ImgAttachmentUrl").getAsString().split(",").length);
        assertEquals(2, talent.get("VideoAttachmentUrl").getAsString().split(",").length);
        assertTrue(talent.get("Avatar").getAsString().endsWith("me.png"));

        // a form whose answer comes after the user has left it
        ActivityController<ApplyToBeMasterActivity> left = talentForm();
        // Taps submit and then destroys the activity before the answer comes; the late answer must
        // not fail, and the form still arrives as the twelfth talent.
        clickAndLeave(left.get().findViewById(R.id.submit_btn), () -> left.pause().stop().destroy());
        answered(() -> TalentCalls.talents().size() == 12);
    }

    @Test
    public void D12() throws Exception {
        loggedIn();
        ApplyToBeColonelActivity colonel = Robolectric.buildActivity(ApplyToBeColonelActivity.class).setup().get();
        WebView web = colonel.findViewById(R.id.apply_colonel_web_view);
        // The colonel page opens the shop H5 with uid=1001 and the #/sqtz fragment.
        assertEquals("http://wx.shop.example/h5/index.html?uid=1001#/sqtz", shadowOf(web).getLastLoadedUrl());
        click(colonel, R.id.back);
        assertTrue(colonel.isFinishing());
    }

    @Test
    public void D13() throws Exception {
        ClearWaterMarkActivity tool = watermark("复制此链接，打开抖音搜索，直接观看视频！ https://v.douyin.com/ZkQ3rNx1/ 复制");
        // A share text with words around the link still leads to the watermark-free page, which
        // gets the video URL as its videoUrl argument.
        assertEquals(R.id.noWaterMarkFragment, navHost(tool).getNavController().getCurrentDestination().getId());
        assertEquals("http://video.example/douyin/ZkQ3rNx1", navHost(tool).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireArguments().getString("videoUrl"));
    }

    @Test
    public void watermarkLinkChecks() throws Exception {
        // Without pasting, the edit field is empty, so the first tap only shows the paste prompt.
        ClearWaterMarkActivity tool = Robolectric.buildActivity(ClearWaterMarkActivity.class).setup().get();
        click(tool, R.id.one_step_clear_watermark);
        assertEquals("请粘贴视频链接后再点击", toast());
        type(tool, R.id.clear_water_link_edit, "https://www.example.com/video/123/");
        click(tool, R.id.one_step_clear_watermark);
        // A link from another host is refused before any request.
        assertEquals("请粘贴来自抖音的视频链接", toast());
        type(tool, R.id.clear_water_link_edit, "https://v.douyin.com/Gone0000/ 复制");
        click(tool, R.id.one_step_clear_watermark);
        idleUntil(() -> "视频不存在或已被删除".equals(toast()));
        // For a video the backend does not know, the tool stays on its first destination.
        assertEquals(R.id.clearWaterMarkFragment, navHost(tool).getNavController().getCurrentDestination().getId());
        // a slash in the text after the link is not part of it
        type(tool, R.id.clear_water_link_edit, "https://v.douyin.com/ZkQ3rNx1/ 复制此链接，打开抖音/搜索");
        click(tool, R.id.one_step_clear_watermark);
        idleUntil(() -> navHost(tool).getNavController().getCurrentDestination().getId() == R.id.noWaterMarkFragment);
    }

    @Test
    public void D14() throws Exception {
        // Saving needs mounted external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ClearWaterMarkActivity tool = watermark("https://v.douyin.com/Ab7Lm2Qp/");
        String url = "http://video.example/douyin/Ab7Lm2Qp";
        // paste_link copies the parsed video URL, not the share text.
        click(tool, R.id.paste_link);
        assertEquals("视频链接已复制", toast());
        assertEquals(url, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        click(tool, R.id.video_play);
        assertEquals(url, shadowOf(tool).getNextStartedActivity().getStringExtra("videoUrl"));
        click(tool, R.id.save_video);
        idleUntil(() -> "视频已保存".equals(toast()));
        // The saved file is named after the id in the share link, with .mp4, under DICM.
        File saved = new File(Environment.getExternalStorageDirectory(), "DICM/Ab7Lm2Qp.mp4");
        assertTrue(saved.exists() && saved.length() > 0);
    }

    // ---- helpers ----

    private static MasterFragment master() throws Exception {
        // mainTab switches the main screen to the talent tab; the shown fragment there is
        // MasterFragment.
        MasterFragment master = (MasterFragment) navShown(mainTab(R.id.master), R.id.main_fragment);
        // Waits until the recommended list, the pager page's view and the page's anchor list all
        // have content, so tests can read either list at once.
        idleUntil(() -> list(master.requireView(), R.id.recommend_list).getAdapter().getItemCount() > 0
                && child(master).getView() != null && list(child(master).requireView(), R.id.anchor_list).getAdapter().getItemCount() > 0);
        return master;
    }

    /** Lets the answers that nothing on screen waits for arrive. */
    private static void settle() throws InterruptedException {
        // Idles the looper until 1.5 s of wall-clock time pass, giving background answers real
        // time to arrive when no view can be waited on.
        long end = System.currentTimeMillis() + 1500;
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static Fragment child(MasterFragment master) {
        // The pager page currently shown, found by its container id; it changes when a filter is
        // chosen.
        return master.getChildFragmentManager().findFragmentById(R.id.fragment_master_pager);
    }

    /** The list of the filter page now shown, once it holds the given number of rows. */
    private static RecyclerView shownList(MasterFragment master, int rows) throws Exception {
        // Both conditions are needed: a new filter page has no view at first, and its list fills
        // only when the answer comes.
        idleUntil(() -> child(master).getView() != null
                && list(child(master).requireView(), R.id.anchor_list).getAdapter().getItemCount() == rows);
        return list(child(master).requireView(), R.id.anchor_list);
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /**
     * Advances the main looper's clock two seconds, then triggers the page's load-more as a
     * pull-up would.
     */
    private static void loadMore(Fragment page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((SmartRefreshLayout) page.requireView().findViewById(R.id.master_refresh)).autoLoadMore();
    }

    /** Row i of a list, laid out so that it can be seen and tapped. */
    private static View row(RecyclerView list, int i) {
        // An exact 4000 by 8000 size makes the list bind rows up to the one asked for; a row
        // outside the laid-out area has no view holder and the call below fails with a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 8000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /**
     * Depth-first text of a view tree, one line per TextView (EditText included, as a TextView
     * subclass).
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof android.widget.TextView) {
            all.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * Consumes the next started intent and fails unless it targets the given class; fails with a
     * NullPointerException if nothing was started.
     */
    private static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Turns the picker's wheels and confirms. */
    private static void pick(int... options) {
        // The picker's wheels carry the tags options1, options2 and so on in order, and its
        // confirm button the tag submit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < options.length; i++) {
            ((NumberPicker) dialog.getWindow().getDecorView().findViewWithTag("options" + (i + 1))).setValue(options[i]);
        }
        click(dialog.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * The video count in a tab title appears only when the details have loaded.
     */
    private static Activity details(int id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MasterDetailsActivity.class).putExtra("masterId", id);
        Activity details = Robolectric.buildActivity(MasterDetailsActivity.class, intent).setup().get();
        idleUntil(() -> texts(details).contains("案例视频("));
        return details;
    }

    /**
     * Opens talent 2's details while logged in and taps its apply button, then waits for the form
     * to show that talent's title.
     */
    private static ApplyLiveSurrogateActivity surrogate() throws Exception {
        loggedIn();
        Activity details = details(2);
        click(details, R.id.apply_live_surrogate);
        ApplyLiveSurrogateActivity apply = next(details);
        idleUntil(() -> texts(apply).contains("四星主播-陈子墨"));
        return apply;
    }

    /**
     * Platform is chosen from a popup (third_level gives 京东), and the date dialog is confirmed
     * with the date it opens on.
     */
    private static void fill(Activity apply, String shop, String name, String phone, String wechat) {
        type(apply, R.id.shop_name, shop);
        click(apply, R.id.live_platform);
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.third_level, 0);
        assertEquals("京东", ((EditText) apply.findViewById(R.id.live_platform)).getText().toString());
        type(apply, R.id.user_name, name);
        type(apply, R.id.user_phone, phone);
        type(apply, R.id.user_wechat, wechat);
        click(apply, R.id.expected_date);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Each file gets some bytes so the upload has content to send.
     */
    private static File file(File dir, String name) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes());
        }
        return file;
    }

    /** Taps the view and answers the picture chooser it opens with the file. */
    /** The talent form filled in: name to features, area, category, avatar and two photos. */
    private static ActivityController<ApplyToBeMasterActivity> talentForm() throws Exception {
        loggedIn();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // The controller is returned, not just the activity, so a test can drive the lifecycle
        // afterwards.
        ActivityController<ApplyToBeMasterActivity> form = Robolectric.buildActivity(ApplyToBeMasterActivity.class).setup();
        ApplyToBeMasterActivity apply = form.get();
        // Nothing on screen marks when the area and category lists have loaded, so wait a fixed
        // time.
        settle(); // areas and categories
        type(apply, R.id.master_name, "郑小雨");
        type(apply, R.id.master_phone, "13700001111");
        click(apply, R.id.sex_female);
        type(apply, R.id.master_age, "22");
        type(apply, R.id.master_height, "163");
        type(apply, R.id.master_weight, "47");
        type(apply, R.id.master_features, "擅长美妆直播");
        click(apply, R.id.master_area);
        pick(1, 0, 1); // 浙江省 杭州市 西湖区
        click(apply, R.id.master_category);
        click(row((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.pd_category_list), 1)); // 服饰
        choosePicture(apply, R.id.master_avatar, file(dir, "me.png"));
        choosePicture(apply, R.id.add_photo, file(dir, "look1.png"));
        choosePicture(apply, R.id.add_photo, file(dir, "look2.png"));
        // The form reports the two uploaded photos; the avatar is not counted.
        idleUntil(() -> texts(apply).contains("已上传2张"));
        return form;
    }

    private static void choosePicture(Activity activity, int id, File picture) {
        // Counts uploads before the tap so the wait below ends on exactly one new upload.
        int uploads = CommonCalls.UPLOADS.size();
        click(activity, id);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Answers the ACTION_GET_CONTENT chooser as if the file had been picked.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        try {
            idleUntil(() -> CommonCalls.UPLOADS.size() == uploads + 1);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Pastes the share text into the tool and parses it, up to the watermark-free page. */
    private static ClearWaterMarkActivity watermark(String shareText) throws Exception {
        clipboard().setPrimaryClip(ClipData.newPlainText("share", shareText));
        ClearWaterMarkActivity tool = Robolectric.buildActivity(ClearWaterMarkActivity.class).setup().get();
        // copy_link fills the edit field from the clipboard; the check below confirms the text
        // came over unchanged.
        click(tool, R.id.copy_link);
        assertEquals(shareText, ((EditText) tool.findViewById(R.id.clear_water_link_edit)).getText().toString());
        click(tool, R.id.one_step_clear_watermark);
        // The destination changes before the new fragment's view exists, so also wait for
        // paste_link to be on screen.
        idleUntil(() -> navHost(tool).getNavController().getCurrentDestination().getId() == R.id.noWaterMarkFragment
                && tool.findViewById(R.id.paste_link) != null);
        return tool;
    }

    private static NavHostFragment navHost(Activity tool) {
        // The tool's navigation host, held in the clear_water_mark_fragment container.
        return (NavHostFragment) ((AppCompatActivity) tool).getSupportFragmentManager().findFragmentById(R.id.clear_water_mark_fragment);
    }
}
