/*
 * Drives the app's money screens under Robolectric: income, cash-out, withdrawal records, the
 * personal centre with its payout accounts, addresses and withdrawal password, and the reward
 * form. Each test checks what the screens show and what ends up in the records read through
 * MoneyCalls, AccountCalls and CommonCalls. A test opens an activity with start, or reaches one
 * from another with next. It then calls waitFor, which runs the main looper and lays the window
 * out until an expected text, toast or dialog appears. Views are looked up only among shown views,
 * because ViewPager pages and fragment back stacks hold several views with the same id. Fragment
 * navigation is read from the NavController of the activity's NavHostFragment.
 */
package com.alex.yunzhubo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alex.yunzhubo.activity.ApplyForCashActivity;
import com.alex.yunzhubo.activity.ApplyRewardActivity;
import com.alex.yunzhubo.activity.MainActivity;
import com.alex.yunzhubo.activity.MineIncomeActivity;
import com.alex.yunzhubo.activity.PersonalCenterActivity;
import com.alex.yunzhubo.activity.ViewMyApplicationActivity;
import com.alex.yunzhubo.activity.WithdrawalRecordActivity;
import com.alex.yunzhubo.adapter.CashResultAdapter;
import com.alex.yunzhubo.model.ImageItem;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import backend.AccountCalls;
import backend.CommonCalls;
import backend.MoneyCalls;

/**
 * Relies on AppTestBase for loggedIn, idleUntil, texts, click, next, mainTab, clickAndLeave,
 * answered and the USER and PHONE values. List indices in the assertions follow the record counts
 * the tests expect at the start, such as three withdrawals and four reward applications.
 */
public class MoneyJobsTest extends AppTestBase {

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Runs before the activity is built, so whatever state it sets is already in place when
        // setup creates the activity.
        loggedIn();
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // window can be measured and searched.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Explicit intent on the application context; callers add extras to it, as
     * cashOutNeedsAnAccount does.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Runs the looper and lays the screen out until the condition holds. */
    private static void waitFor(Activity activity, BooleanSupplier done) throws InterruptedException {
        // Each round measures and lays out the decor view before testing the condition. Without
        // layout, RecyclerViews bind no rows and isShown and getLeft give no usable answer.
        idleUntil(() -> {
            View root = activity.getWindow().getDecorView();
            // EXACTLY forces a 1080 by 4000 pixel root whatever the content, and the tall height
            // lets lists lay out several rows.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 4000);
            return done.getAsBoolean();
        });
    }

    private static void waitText(Activity activity, String text) throws InterruptedException {
        // Matches substrings of the collected text, so waiting for "38.60" would also be satisfied
        // by "138.60".
        waitFor(activity, () -> texts(activity).contains(text));
    }

    private static NavController nav(FragmentActivity activity, int host) {
        // Throws a ClassCastException if the fragment under host is not a NavHostFragment, and a
        // NullPointerException if there is none.
        return ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(host)).getNavController();
    }

    private static int at(FragmentActivity activity, int host) {
        // The result is compared with destination ids from the navigation graph, such as
        // R.id.withdrawalDetailsFragment.
        return nav(activity, host).getCurrentDestination().getId();
    }

    /** The view `id` in row `pos` of the visible list `listId` (the row itself for 0). */
    private static View inRow(Activity activity, int listId, int pos, int id) {
        return inRow(activity.getWindow().getDecorView(), listId, pos, id);
    }

    private static View inRow(View root, int listId, int pos, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers first wait for the row's text; otherwise this line throws.
        View item = ((RecyclerView) find(root, listId)).findViewHolderForAdapterPosition(pos).itemView;
        // Id 0 selects the whole row, so inRow(cash, list, 1, 0) taps the second entry itself.
        return id == 0 ? item : item.findViewById(id);
    }

    /** The page a ViewPager shows now (the pages beside it are laid out too). */
    private static View page(Activity activity, int pagerId) {
        // Child order need not match page order, so the current page is found by position. With
        // 1080-wide pages, after setCurrentItem(1) scrollX is 1080 and the child whose left edge
        // is 1080 is returned.
        ViewGroup pager = (ViewGroup) shown(activity, pagerId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll offset, for example during a smooth
        // scroll; the tests switch pages with smoothScroll false.
        throw new AssertionError("no page shown");
    }

    /** The shown view with this id (pages of a ViewPager or a back stack share ids). */
    private static View shown(Activity activity, int id) {
        // Fails here with an assertion rather than later with a NullPointerException when no shown
        // view has the id.
        View found = find(activity.getWindow().getDecorView(), id);
        assertNotNull(found);
        return found;
    }

    private static View find(View view, int id) {
        // isShown also requires every ancestor to be visible, so a hidden page or a fragment view
        // under the back stack is skipped with its whole subtree. The first match in depth-first
        // child order wins.
        if (!view.isShown()) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sets the text directly rather than through key events; any TextWatchers on the field still
     * fire.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) shown(activity, id)).setText(text);
    }

    private static void toastIs(Activity activity, String text) throws InterruptedException {
        // Waits because toasts are raised only after the backend answers; equals is called on the
        // expected text, so a null latest toast just fails the condition.
        waitFor(activity, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static JsonObject card(int type, int index) {
        // Throws IndexOutOfBoundsException if the user has fewer accounts of that type than index
        // + 1.
        return MoneyCalls.cards(USER, type).get(index).getAsJsonObject();
    }

    /** The confirm button of the picker stand-in's dialog. */
    private static View pickerSubmit() {
        // Looked up by the tag "submit" in the newest dialog; both the area picker in E8 and the
        // date picker in E10 use it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit");
    }

    // ---- jobs ----

    /** E1: the income page, opened from the Mine tab, shows the four balances. */
    @Test
    public void E1() throws Exception {
        // Opens MainActivity on the Mine tab.
        MainActivity main = mainTab(R.id.mine);
        // The income entry is tapped only after it is shown, because click on a hidden view would
        // not reach it.
        waitFor(main, () -> main.findViewById(R.id.detail_income).isShown());
        click(main, R.id.detail_income);
        MineIncomeActivity income = next(main);
        // Waiting for the first balance means the answer has arrived, so the other three can be
        // checked at once.
        waitText(income, "38.60");
        String shown = texts(income);
        assertTrue(shown, shown.contains("45.20") && shown.contains("23.70") && shown.contains("21.00"));
    }

    /** E2: cash out the share balance from the income page to a chosen Alipay account. */
    @Test
    public void E2() throws Exception {
        MineIncomeActivity income = start(MineIncomeActivity.class, intent(MineIncomeActivity.class));
        waitText(income, "38.60");
        click(income, R.id.cash_share_btn);
        ApplyForCashActivity cash = next(income);
        // The share balance is shown without the trailing zero it had on the income page.
        waitText(cash, "当前可兑换：38.6");
        assertTrue(texts(cash).contains("累计分享收益：320.5"));
        // Choosing the Alipay method loads the user's accounts into account_zfb_list.
        click(cash, R.id.choose_zfb_pay);
        waitText(cash, "zhangyun@example.com");
        assertTrue(texts(cash).contains("13800138000"));
        // Picks the second account, whose number the new withdrawal record must carry.
        click(inRow(cash, R.id.account_zfb_list, 1, 0));
        click(cash, R.id.apply_cash_btn);
        waitFor(cash, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Index 3 is the record appended after the three that cashOutNeedsAnAccount expects.
        JsonObject record = MoneyCalls.withdrawals(USER).get(3).getAsJsonObject();
        assertEquals(38.6, record.get("Amount").getAsDouble(), 0.001);
        assertEquals("13800138000", record.get("PaymentAccountNumber").getAsString());
        // The whole 38.6 was applied for, so the balance stored under _OrderBrokerage is expected
        // to be zero.
        assertEquals(0, MoneyCalls.balances(USER).get("_OrderBrokerage").getAsDouble(), 0.001);
        Dialog done = ShadowDialog.getLatestDialog();
        // Tapping know_btn must close the result dialog.
        click(done.findViewById(R.id.know_btn));
        assertFalse(done.isShowing());
    }

    /** E3: withdrawal records, newest first, and the details of one. */
    @Test
    public void E3() throws Exception {
        WithdrawalRecordActivity records = start(WithdrawalRecordActivity.class, intent(WithdrawalRecordActivity.class));
        waitText(records, "+50.00");
        String shown = texts(records);
        // Index order proves newest first: "+28.00" must appear before "+36.50".
        assertTrue(shown, shown.indexOf("+28.00") < shown.indexOf("+36.50") && shown.contains("待付款")
                && shown.contains("驳回") && shown.contains("收款人与实名信息不一致") && shown.contains("已付款"));
        // a row that showed the refused record, reused for the pending one above it
        RecyclerView list = (RecyclerView) shown(records, R.id.mine_cash_record);
        CashResultAdapter adapter = (CashResultAdapter) list.getAdapter();
        // Creates and binds a holder directly instead of scrolling, so the reuse happens in a
        // fixed order. View type 0 is used.
        CashResultAdapter.InnerHolder reused = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(reused, 1);
        adapter.bindViewHolder(reused, 0);
        assertEquals(View.GONE, reused.itemView.findViewById(R.id.refuse_reason_tv).getVisibility());
        // Tapping the second record opens its details in the withdrawal_record_fragment host.
        click(inRow(records, R.id.mine_cash_record, 1, 0));
        waitText(records, "团队分享收益");
        assertTrue(texts(records).contains("完成任务收益"));
        assertEquals(R.id.withdrawalDetailsFragment, at(records, R.id.withdrawal_record_fragment));
        click(records, R.id.back);
        // back pops the details and returns to the list destination.
        assertEquals(R.id.withdrawalFragment, at(records, R.id.withdrawal_record_fragment));
    }

    /** A17: the personal centre shows the profile and opens its three entries. */
    @Test
    public void A17() throws Exception {
        // Written before start so the page finds the nickname and head image when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putString("nickName", "小云主播").putString("headImage", "http://img.example/user/1001.png").apply();
        PersonalCenterActivity center = start(PersonalCenterActivity.class, intent(PersonalCenterActivity.class));
        // The phone number appears masked, with four stars replacing its middle digits.
        waitText(center, "138****8000");
        assertTrue(texts(center).contains("小云主播"));
        // Each pair is an entry view id and the destination it must open.
        int[][] entries = {{R.id.modify_user_pay_type, R.id.bindPayTypeFragment},
                {R.id.modify_user_address, R.id.bindAddressFragment},
                {R.id.modify_withdrawal_password, R.id.bindWithdrawalPWDFragment}};
        for (int[] entry : entries) {
            click(shown(center, entry[0]));
            assertEquals(entry[1], at(center, R.id.personal_center_fragment));
            // Returns to the centre before the next entry; idling afterwards lets the fragment
            // change finish, so the next entry is shown.
            nav(center, R.id.personal_center_fragment).navigateUp();
            shadowOf(getMainLooper()).idle();
        }
    }

    /**
     * Opens the centre and taps one entry; callers then wait for that destination's content.
     */
    private PersonalCenterActivity centre(int entry) throws Exception {
        PersonalCenterActivity center = start(PersonalCenterActivity.class, intent(PersonalCenterActivity.class));
        click(shown(center, entry));
        return center;
    }

    /** E4: payout accounts by type; deleting one. */
    @Test
    public void E4() throws Exception {
        PersonalCenterActivity center = centre(R.id.modify_user_pay_type);
        waitText(center, "zhangyun@example.com");
        assertTrue(texts(center).contains("添加兑换支付宝"));
        click(inRow(center, R.id.pay_type_list_rv, 0, R.id.delete));
        toastIs(center, "删除成功！");
        // One type-10 account is left after the delete.
        assertEquals(1, MoneyCalls.cards(USER, 10).size());
        // The list redraws without the deleted account, and the remaining one stays.
        waitFor(center, () -> !texts(center).contains("zhangyun@example.com") && texts(center).contains("13800138000"));
        ((androidx.viewpager.widget.ViewPager) center.findViewById(R.id.pay_type_view_pager)).setCurrentItem(1, false);
        waitText(center, "招商银行");
        assertTrue(texts(center).contains("中国工商银行") && texts(center).contains("添加兑换银行卡"));
        // the answer to a delete that comes after the user has left the accounts is dropped
        clickAndLeave(inRow(page(center, R.id.pay_type_view_pager), R.id.pay_type_list_rv, 0, R.id.delete), center::onBackPressed);
        // Waits until the backend has removed the bank card even though the page was left.
        answered(() -> MoneyCalls.cards(USER, 30).size() == 1);
        // The late answer must not close the activity.
        assertFalse(center.isFinishing());
    }

    /** E5: add an Alipay account from the account list. */
    @Test
    public void E5() throws Exception {
        PersonalCenterActivity center = centre(R.id.modify_user_pay_type);
        waitText(center, "zhangyun@example.com");
        // From the Alipay page the add button opens the Alipay binding form.
        click(shown(center, R.id.add_pay_type));
        assertEquals(R.id.bindingPayZFragment, at(center, R.id.personal_center_fragment));
        type(center, R.id.user_name_et, "张云");
        type(center, R.id.user_account_et, "yun@example.com");
        click(shown(center, R.id.confirm_add));
        toastIs(center, "绑定成功！");
        // The third type-10 account is where the new one is expected.
        assertEquals("yun@example.com", card(10, 2).get("ReceiptAccountNumber").getAsString());
        waitText(center, "yun@example.com");
    }

    /** E6: modify a bank card: the form comes filled in, the change is saved. */
    @Test
    public void E6() throws Exception {
        PersonalCenterActivity center = centre(R.id.modify_user_pay_type);
        waitText(center, "zhangyun@example.com");
        ((androidx.viewpager.widget.ViewPager) center.findViewById(R.id.pay_type_view_pager)).setCurrentItem(1, false);
        waitText(center, "招商银行");
        click(inRow(page(center, R.id.pay_type_view_pager), R.id.pay_type_list_rv, 0, R.id.modify));
        assertEquals(R.id.bindingPayBFragment, at(center, R.id.personal_center_fragment));
        // The "确认修改" label marks the form as being in modify mode rather than add mode.
        waitText(center, "确认修改");
        assertEquals("天河支行", ((EditText) shown(center, R.id.branch_bank_name_et)).getText().toString());
        assertTrue(texts(center).contains("中国工商银行"));
        type(center, R.id.branch_bank_name_et, "珠江新城支行");
        click(shown(center, R.id.confirm_add));
        toastIs(center, "绑定成功！");
        // The first type-30 card is changed in place, so the count stays at two.
        assertEquals("珠江新城支行", card(30, 0).get("ReceiptBranchBankName").getAsString());
        assertEquals(2, MoneyCalls.cards(USER, 30).size());
    }

    /** E7: delivery addresses: list, set default, delete. */
    @Test
    public void E7() throws Exception {
        PersonalCenterActivity center = centre(R.id.modify_user_address);
        waitText(center, "广东省 广州市 天河区 体育西路1号");
        assertTrue(texts(center).contains("浙江省 杭州市 西湖区 文三路8号"));
        // Makes the second address the default; the flags at 302 and 303 must swap.
        click(inRow(center, R.id.address_list_rv, 1, R.id.set_default));
        toastIs(center, "设置成功！");
        assertEquals(1, MoneyCalls.addresses(USER).get(1).getAsJsonObject().get("IsDefault").getAsInt());
        assertEquals(0, MoneyCalls.addresses(USER).get(0).getAsJsonObject().get("IsDefault").getAsInt());
        // The list redraws after the change before row 0 is deleted.
        waitText(center, "体育西路1号");
        click(inRow(center, R.id.address_list_rv, 0, R.id.delete));
        toastIs(center, "删除成功！");
        // One address remains after the first delete.
        assertEquals(1, MoneyCalls.addresses(USER).size());
        waitFor(center, () -> !texts(center).contains("体育西路1号"));
        // the answer to a delete that comes after the user has left the list is dropped
        waitText(center, "文三路8号");
        clickAndLeave(inRow(center, R.id.address_list_rv, 0, R.id.delete), center::onBackPressed);
        // The second delete still reaches the backend after leaving, leaving no addresses.
        answered(() -> MoneyCalls.addresses(USER).size() == 0);
        assertFalse(center.isFinishing());
    }

    /** E8: add an address with the area picker. */
    @Test
    public void E8() throws Exception {
        PersonalCenterActivity center = centre(R.id.modify_user_address);
        waitText(center, "体育西路1号");
        click(shown(center, R.id.add_address));
        assertEquals(R.id.addAddressFragment, at(center, R.id.personal_center_fragment));
        type(center, R.id.user_name_et, "王五");
        type(center, R.id.user_phone_num, "13600136000");
        type(center, R.id.detail_address, "深南大道100号");
        // Lets pending main-looper work finish before the picker opens.
        shadowOf(getMainLooper()).idle();
        click(shown(center, R.id.select_address));
        // The area picker is the newest dialog; its columns are NumberPickers tagged options2 and
        // options3.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("options2")).setValue(1);
        ((NumberPicker) picker.findViewWithTag("options3")).setValue(2);
        click(pickerSubmit());
        // The form shows the chosen area joined without spaces, while the list at 338 separates
        // the parts with spaces.
        assertTrue(texts(center).contains("广东省深圳市南山区"));
        click(shown(center, R.id.confirm_btn));
        toastIs(center, "添加成功！");
        JsonObject added = MoneyCalls.addresses(USER).get(2).getAsJsonObject();
        // The area number sent must be the one for the selection made above; the new address is
        // third after the two existing ones.
        assertEquals(440305, added.get("AreaSysNo").getAsInt());
        assertEquals("王五", added.get("Name").getAsString());
        waitText(center, "广东省 深圳市 南山区 深南大道100号");
    }

    /** E9: the withdrawal-password page sends a verify code and checks it. */
    @Test
    public void E9() throws Exception {
        PersonalCenterActivity center = centre(R.id.modify_withdrawal_password);
        // With no phone number entered, a toast asks for it at once and no code is sent.
        click(shown(center, R.id.get_verify_code));
        assertEquals("请输入您的手机号", ShadowToast.getTextOfLatestToast());
        type(center, R.id.user_phone_num, PHONE);
        click(shown(center, R.id.get_verify_code));
        waitFor(center, () -> AccountCalls.sentCode(PHONE) != null);
        // Advances the clock two seconds so the countdown text has appeared.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(texts(center).contains("秒后重发"));
        String code = AccountCalls.sentCode(PHONE);
        // Types a code that is surely wrong: "1111" if the real code is "0000", otherwise "0000".
        type(center, R.id.input_verify_code, code.equals("0000") ? "1111" : "0000");
        click(shown(center, R.id.confirm_btn));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // Clears earlier toasts so the count at 359 proves the right code raises none.
        ShadowToast.reset();
        type(center, R.id.input_verify_code, code);
        click(shown(center, R.id.confirm_btn));
        assertEquals(0, ShadowToast.shownToastCount());
        // leaving the page while the countdown runs
        click(shown(center, R.id.back));
        // Moves the clock on after leaving, so countdown ticks fire once the page is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.id.personalCenterFragment, at(center, R.id.personal_center_fragment));
    }

    /** The reward form (nothing in the app starts it), opened from its Intent. */
    private ApplyRewardActivity rewardForm(boolean live) throws Exception {
        ApplyRewardActivity form = start(ApplyRewardActivity.class, intent(ApplyRewardActivity.class));
        // The apply button opens a popup menu of reward types.
        click(form, R.id.apply_reward);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Invokes the menu's listener directly with the live or the sell-goods item rather than
        // tapping a menu row.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(
                menu.getMenu().findItem(live ? R.id.apply_live_reward : R.id.apply_sell_good_reward));
        return form;
    }

    /** E10: apply for a live reward with two screenshots, then view my applications. */
    @Test
    public void E10() throws Exception {
        ApplyRewardActivity form = rewardForm(true);
        assertTrue(texts(form).contains("申请开播奖励"));
        type(form, R.id.user_dy_id, "yunzhubo01");
        click(form, R.id.select_date);
        // Accepts the date the picker starts on.
        click(pickerSubmit());
        // Two distinct files, so the link that is sent can be told apart by file name.
        File shot1 = File.createTempFile("shot", ".png");
        File shot2 = File.createTempFile("shot", ".png");
        Files.write(shot1.toPath(), new byte[]{1, 2});
        Files.write(shot2.toPath(), new byte[]{3, 4});
        // what the gallery picker (PickerActivity) hands back to the form
        form.onSelectedImagesFinished(Arrays.asList(new ImageItem(shot1.getPath(), "1", 1), new ImageItem(shot2.getPath(), "2", 2)));
        waitFor(form, () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // the first screenshot is taken out again; the link sent is the second one's
        click(inRow(form, R.id.result_list_rv, 0, R.id.delete_image));
        click(form, R.id.submit_application);
        waitFor(form, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Index 4 is the application appended after the four that rewardNeedsTypeAndDouyinId
        // expects.
        JsonObject added = MoneyCalls.rewards(USER).get(4).getAsJsonObject();
        assertEquals("yunzhubo01", added.get("DouYinAccount").getAsString());
        // Screenshot links are joined with ", "; only the second file's link should remain.
        String[] sent = added.get("Screenshots").getAsString().split(", ");
        assertEquals(1, sent.length);
        assertTrue(sent[0], sent[0].endsWith(shot2.getName()));
        // Both files were uploaded, even though only one link is sent.
        assertEquals(2, CommonCalls.UPLOADS.size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        click(form, R.id.view_my_application);
        ViewMyApplicationActivity mine = next(form);
        waitText(mine, "备注：五一直播");
        String shown = texts(mine);
        assertTrue(shown, shown.contains("待审核") && shown.contains("备注：周末直播") && shown.contains("抖音号：yunzhubo01"));
        // No date may render as 1970-01-01, the date a zero epoch time formats to.
        assertFalse(shown, shown.contains("1970-01-01"));
        // Three applications are listed on the shown page.
        assertEquals(3, ((RecyclerView) shown(mine, R.id.apply_result_list_view)).getAdapter().getItemCount());
    }

    /** My applications by status and type, from the Intent the form sends. */
    @Test
    public void applicationsByStatusAndType() throws Exception {
        // BusinessType 0 is the extra the form sends when opening the list.
        ViewMyApplicationActivity mine = start(ViewMyApplicationActivity.class,
                intent(ViewMyApplicationActivity.class).putExtra("BusinessType", 0));
        waitText(mine, "备注：周末直播");
        ((androidx.viewpager.widget.ViewPager) mine.findViewById(R.id.application_view_pager)).setCurrentItem(1, false);
        // The second page lists applications of another status, among them one of 50.0.
        waitText(mine, "¥50.0");
        // Filtering keeps the application noted "首播" and drops the sell-goods one.
        assertTrue(texts(mine).contains("备注：首播") && !texts(mine).contains("卖货满百单"));
    }

    /** The reward form checks for a Douyin id before anything is sent. */
    @Test
    public void rewardNeedsTypeAndDouyinId() throws Exception {
        // Opens the sell-goods form and submits it with no Douyin id typed.
        ApplyRewardActivity form = rewardForm(false);
        click(form, R.id.submit_application);
        assertEquals("请填写你的抖音号", ShadowToast.getTextOfLatestToast());
        // Still four applications, so nothing was sent.
        assertEquals(4, MoneyCalls.rewards(USER).size());
    }

    /** Cash-out with no account chosen asks for one and sends nothing. */
    @Test
    public void cashOutNeedsAnAccount() throws Exception {
        // Passes the amounts and genre as extras, as the income page would.
        ApplyForCashActivity cash = start(ApplyForCashActivity.class, intent(ApplyForCashActivity.class)
                .putExtra("cash", 38.6).putExtra("totalCash", 320.5).putExtra("beforeCash", 38.6).putExtra("genre", 3));
        waitText(cash, "当前可兑换：38.6");
        click(cash, R.id.apply_cash_btn);
        assertEquals("请选择兑换方式", ShadowToast.getTextOfLatestToast());
        // Still three withdrawals, so nothing was sent.
        assertEquals(3, MoneyCalls.withdrawals(USER).size());
    }
}
