/*
 * Robolectric tests of the My tab and the screens it opens, run against the fake backend. Each
 * test seeds or edits backend tables (users, tokens, task_comments, tasks, releases, files,
 * smsCodes), drives the UI with clicks and looper idling, and then checks both the views and what
 * the app saved locally or sent to the backend. The areas covered are the profile card and its
 * navigation rows, reloads on pull-to-refresh and on EventBus codes, logout, cache clearing, the
 * version check, phone binding, the recommend poster, profile edits, and the paged lists with
 * their empty views. Asynchronous loads are waited on with await(), not assumed to finish after a
 * single idle.
 */
package com.zalsafen.fineartstudent.ui.my;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.http.common.BaseCommonRemoteLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.util.EventBusUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.weigan.loopview.LoopView;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.R;
import com.zalsafen.fineartstudent.bean.resp.MessageResp;
import com.zalsafen.fineartstudent.ui.home.activity.WorkDetailActivity;
import com.zalsafen.fineartstudent.ui.main.MainActivity;
import com.zalsafen.fineartstudent.ui.my.activity.*;
import com.zalsafen.fineartstudent.ui.my.adapter.MyFragmentClassAdapter;
import com.zalsafen.fineartstudent.widget.CommonMyItemLayout;
import com.zalsafen.fineartstudent.widget.CommonTitleLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.zalsafen.common.widget.PersonInfoItemLayout;
import cn.zalsafen.common.widget.RegistersCommonLayout;
import ent.zalsafen.cn.registers.bean.resp.MyResp;

import static android.os.Looper.getMainLooper;
import static backend.Backend.str;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MyTabJobsTest extends BackendTest {

    /**
     * This returns the live row from the backend's users table, so a property changed here is what
     * the next request for user 1 returns.
     */
    private JsonObject user1() {
        return backend.find("users", "id", "1");
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * performClick is followed by idling the main looper, so listeners and the work they post
     * finish before the caller asserts.
     */
    private static void click(View v) {
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Main screen signed in, My tab tapped, its card loaded. */
    private MyFragment openMyTab() {
        // The tab is reached through the bottom bar, not the pager, so the click path of tab 2 is
        // exercised too.
        signIn();
        MainActivity main = start(MainActivity.class, null);
        click(((ViewGroup) main.findViewById(R.id.main_bottom_navigation_bar)).getChildAt(2));
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());
        MyFragment my = null;
        // The fragment is looked up by type among those attached to the main activity.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyFragment) my = (MyFragment) f;
        // my is reassigned in the loop, so it is copied into an effectively final local for the
        // lambda below.
        MyFragment tab = my;
        // The card is considered loaded once the seeded nickname appears.
        await(() -> "小画家".equals(text(tab.tv_name)));
        return tab;
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    // ---- 1. My page ----

    @Test
    public void myPageShowsCountStoresItReportsAndOpensEachRow() {
        MyFragment my = openMyTab();
        assertEquals("9", text(my.tv_age));
        assertEquals("20", text(my.tv_class_lesson));
        assertEquals("100金币", text(my.tv_coin_count));
        // Loading the card also stores the user locally: the head image is saved as a full URL
        // built from the backend base and the relative path.
        MyResp saved = (MyResp) LocalSaveServHelper.getUserInfos(app);
        assertEquals(backend.url() + "img/head1.png", saved.getHead_img());
        assertEquals("13800000001", LocalSaveServ.getPhoneNum(app));
        // The active report is sent asynchronously, hence the wait before reading the first row's
        // user_id.
        await(() -> backend.table("active_reports").size() > 0);
        assertEquals("1", str(backend.table("active_reports").get(0).getAsJsonObject(), "user_id"));

        click(my.tv_class_list);
        Dialog classes = latestDialog();
        RecyclerView list = classes.findViewById(R.id.rv_view_class);
        // The class dialog lists the user's classes in the order the adapter receives them.
        assertEquals(Arrays.asList("周六素描班", "周日色彩班"), ((MyFragmentClassAdapter) list.getAdapter()).getDataList());
        // The cancel button must dismiss the dialog.
        click(classes.findViewById(R.id.tv_canel));
        assertFalse(classes.isShowing());

        // Activity starts queued earlier are cleared so each nextStarted below sees only the start
        // caused by its own row.
        shadowOf(app).clearNextStartedActivities();
        // Each pair holds a clickable view of the card and the activity that it must start.
        Object[][] rows = {{my.cml_message, MessageActivity.class}, {my.cml_set, SetActivity.class}, {my.cml_works, MyWorksActivity.class},
                {my.ll_evaluate, MyCommentActivity.class}, {my.ll_favour, MyFavourActivity.class}, {my.ll_order, MyOrderAllActivity.class},
                {my.ll_personal, PersonalInfoActivity.class}};
        for (Object[] row : rows) {
            click((View) row[0]);
            nextStarted((Class<?>) row[1]);
        }
        // The gold-coin row must start no activity at all.
        click(my.ll_gold_coin);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void myPageReloadsOnPullAndEventsAndLogoutFromSettingsClearsIt() {
        MyFragment my = openMyTab();
        // The nickname is changed on the backend, then a pull is simulated; the wait also requires
        // the refresh to have ended.
        user1().addProperty("nickname", "大画家");
        my.mSmartRefreshLayout.autoRefresh();
        await(() -> "大画家".equals(text(my.tv_name)) && !my.mSmartRefreshLayout.isRefreshing());

        // For each event code the coin count is set to that code, so seeing, for example, "116金币"
        // proves that event 116 itself caused a reload.
        for (int cmd : new int[]{113, 116, 119, 124, 125}) {
            user1().addProperty("coin", String.valueOf(cmd));
            // The shared counter is seeded with 3 before each post, and the assertion after the
            // reload expects it back at 0.
            BaseCommonRemoteLoader.AUTO_INCREMENT.set(3);
            EventBus.getDefault().post(new EventBusUtils.Events<>(cmd));
            await(() -> (cmd + "金币").equals(text(my.tv_coin_count)));
            assertEquals(0, BaseCommonRemoteLoader.AUTO_INCREMENT.get());
        }

        click(my.cml_set);
        // The activity is launched with the exact intent that the settings row produced.
        SetActivity set = start(SetActivity.class, nextStarted(SetActivity.class));
        click(set.findViewById(R.id.tv_logout));
        await(set::isFinishing);
        // After logout the name, age and lessons are blank, but the coin text keeps the last
        // loaded value, 125 from the final loop pass.
        assertEquals("", text(my.tv_name));
        assertEquals("", text(my.tv_age));
        assertEquals("", text(my.tv_class_lesson));
        assertEquals("125金币", text(my.tv_coin_count));
        // Logout also returns the pager to the first tab.
        assertEquals(0, ((ViewPager) my.getActivity().findViewById(R.id.main_vp)).getCurrentItem());
        assertFalse(LocalSaveServHelper.isLogin(app));
        assertNull(LocalSaveServHelper.getUserInfos(app));
        assertEquals("", LocalSaveServ.getPhoneNum(app));
        assertFalse(LocalSaveServ.getBindPhoneStatus(app));
        // The backend token of user 1 is deleted, not just the local copy.
        assertNull(backend.find("tokens", "token", "token-user-1"));
    }

    // ---- 2. Settings ----

    @Test
    public void settingsClearsTheCacheAfterConfirming() throws Exception {
        signIn();
        File junk = new File(app.getCacheDir(), "junk.bin");
        // The 4096 bytes make the cache size non-zero, so the row cannot read "0.0B" before
        // clearing.
        Files.write(junk.toPath(), new byte[4096]);
        SetActivity set = start(SetActivity.class, null);
        CommonMyItemLayout clear = set.findViewById(R.id.cml_clear);
        assertNotEquals("0.0B", text(clear.tv_right));
        click(clear);
        // The confirm button of the dialog is what actually deletes the cache.
        click(latestDialog().findViewById(R.id.ok_tv));
        assertFalse(junk.exists());
        assertEquals("0.0B", text(clear.tv_right));
        assertEquals(set.getString(R.string.clean_success), toast());
        // A second clear with nothing cached shows a different toast.
        click(clear);
        assertEquals("缓存已经空了~", toast());
    }

    @Test
    public void settingsVersionRowStartsTheUpdateOfANewerRelease() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        signIn();
        SetActivity set = start(SetActivity.class, null);
        CommonMyItemLayout check = set.findViewById(R.id.cml_check);
        // The row text is filled in after an asynchronous check against the releases table.
        await(() -> "发现新版本".equals(text(check.tv_right)));
        click(check);
        await(() -> latestDialog() != null && latestDialog().findViewById(R.id.tv_vnnumber) != null);
        assertEquals("版本2更新", text(latestDialog().findViewById(R.id.tv_vnnumber)));
    }

    @Test
    public void settingsVersionRowSaysUpToDateAtTheLatestRelease() {
        // The installed versionCode is raised to 2, equal to the seeded release, so no release
        // counts as newer.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.versionCode = 2;
        signIn();
        SetActivity set = start(SetActivity.class, null);
        CommonMyItemLayout check = set.findViewById(R.id.cml_check);
        await(() -> "已经是最新版本".equals(text(check.tv_right)));
        click(check);
        assertEquals("已经是最新版本了", toast());
    }

    @Test
    public void settingsBindRowOpensTheScreenOfTheStoredState() {
        signIn();
        // The screen chosen depends on the stored state: with a phone saved it is the first bind
        // screen, with an empty phone it is the third, and with a phone but bind status false it
        // is also the third.
        LocalSaveServ.savePhoneNum(app, "13800000001");
        SetActivity set = start(SetActivity.class, null);
        View bind = set.findViewById(R.id.cml_bind);
        click(bind);
        nextStarted(BindPhone1Activity.class);
        LocalSaveServ.savePhoneNum(app, "");
        click(bind);
        nextStarted(BindPhone3Activity.class);
        LocalSaveServ.savePhoneNum(app, "13800000001");
        LocalSaveServ.saveBindPhoneStatus(app, false);
        click(bind);
        nextStarted(BindPhone3Activity.class);
    }

    @Test
    public void recommendScreenSharesAndSavesThePoster() throws Exception {
        signIn();
        SetActivity set = start(SetActivity.class, null);
        click(set.findViewById(R.id.cml_recommend));
        AppRecommendActivity rec = start(AppRecommendActivity.class, nextStarted(AppRecommendActivity.class));
        // The test waits until the latest dialog has been dismissed before using the share button.
        await(() -> !latestDialog().isShowing());
        String poster = backend.url() + "img/recommend.png";

        // Each pair maps a button of the share sheet to the platform that the share action must
        // carry.
        Object[][] shares = {{R.id.wet_chat, SHARE_MEDIA.WEIXIN}, {R.id.we_friend, SHARE_MEDIA.WEIXIN_CIRCLE}};
        for (Object[] s : shares) {
            click(rec.findViewById(R.id.iv_share));
            Dialog sheet = latestDialog();
            click(sheet.findViewById((Integer) s[0]));
            assertFalse(sheet.isShowing());
            // The last entry recorded in ShareAction.SHARED is the share this click produced.
            ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
            assertEquals(s[1], shared.platform);
            assertEquals(poster, ((UMImage) shared.media).source);
        }

        // The poster bytes are replaced with three known bytes so the saved file can be compared
        // byte for byte.
        byte[] png = {7, 8, 9};
        backend.files.put("img/recommend.png", png);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(rec.findViewById(R.id.iv_share));
        click(latestDialog().findViewById(R.id.tv_save_album));
        await(() -> "保存成功".equals(toast()));
        // The poster is saved under DCIM/Camera with the same file name it has on the backend.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/recommend.png");
        assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
        // The last broadcast must be the media-scanner request for the saved file.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        // Saving the same poster again shows a different toast.
        click(rec.findViewById(R.id.iv_share));
        click(latestDialog().findViewById(R.id.tv_save_album));
        assertEquals("图片已保存", toast());
    }

    // ---- 3. Profile ----

    private PersonalInfoActivity openProfile() {
        signIn();
        PersonalInfoActivity p = start(PersonalInfoActivity.class, null);
        PersonInfoItemLayout nick = p.findViewById(R.id.piil_nickname);
        await(() -> "小画家".equals(nick.et_content.getText().toString()));
        return p;
    }

    /** Taps the wheel of the open picker `rows` rows below its current one and confirms. */
    private static void pick(int rows) {
        Dialog d = latestDialog();
        LoopView wheel = d.findViewById(R.id.dialog_list_view);
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().scaledDensity;
        // A down and an up at the same point, with no move between them, form the tap on the
        // wheel; the right button then confirms the choice.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        click(d.findViewById(R.id.dialog_right_btn));
    }

    private static void save(Activity p) {
        // The right-hand text of the title bar acts as the save button.
        click(((CommonTitleLayout) p.findViewById(R.id.ctl_title)).tv_right);
    }

    @Test
    public void profileChangesNicknameAgeAndSexAndSaves() {
        PersonalInfoActivity p = openProfile();
        PersonInfoItemLayout age = p.findViewById(R.id.piil_age), sex = p.findViewById(R.id.piil_sex);
        assertEquals("9", age.getTvRight());
        assertEquals("男", sex.getTvRight());
        ((PersonInfoItemLayout) p.findViewById(R.id.piil_nickname)).et_content.setText("大画家");
        click(age);
        pick(1);
        assertEquals("10", age.getTvRight());
        click(sex);
        pick(1);
        assertEquals("女", sex.getTvRight());
        save(p);
        await(p::isFinishing);
        assertEquals("资料修改成功", toast());
        JsonObject u = user1();
        // Sex is stored as the code "2" after the second entry is picked, and head_img keeps its
        // relative path because no new image was chosen.
        assertEquals(Arrays.asList("大画家", "10", "2", "img/head1.png"),
                Arrays.asList(str(u, "nickname"), str(u, "age"), str(u, "sex"), str(u, "head_img")));
    }

    @Test
    public void profileUploadsANewHeadImageThenSaves() {
        PersonalInfoActivity p = openProfile();
        click(p.findViewById(R.id.sil_head));
        // Item 0 of the chooser starts the camera capture intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap shot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The result carries the bitmap in the "data" extra, the way a camera capture without an
        // output URI returns it.
        shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        save(p);
        await(p::isFinishing);
        String head = str(user1(), "head_img");
        // The uploaded head gets a new path of the form avatar/<digits>.jpg, and its bytes are
        // stored on the backend.
        assertTrue(head, head.matches("avatar/\\d+\\.jpg"));
        assertTrue(backend.files.get(head).length > 0);
        assertEquals("小画家", str(user1(), "nickname"));
    }

    @Test
    public void profileRefusesAMissingNicknameAndClosesWhenNothingChanged() {
        PersonalInfoActivity p = openProfile();
        PersonInfoItemLayout nick = p.findViewById(R.id.piil_nickname);
        // An empty nickname shows a toast and keeps the screen open.
        nick.et_content.setText("");
        save(p);
        assertEquals("请填写昵称", toast());
        assertFalse(p.isFinishing());
        nick.et_content.setText("小画家");
        // Saving with nothing changed just finishes; the toast check passes because the latest
        // toast is still the earlier one.
        save(p);
        assertTrue(p.isFinishing());
        assertEquals("请填写昵称", toast());
    }

    // ---- 4. Phone binding ----

    @Test
    public void changingThePhoneUnbindsTheOldOneAndBindsTheNewOne() {
        signIn();
        LocalSaveServ.savePhoneNum(app, "13800000001");
        BindPhone1Activity b1 = start(BindPhone1Activity.class, null);
        assertEquals("13800000001", text(b1.findViewById(R.id.tv_phone_number)));
        click(b1.findViewById(R.id.tv_change_number));
        // Choosing to change the number closes this screen and starts the second bind screen.
        assertTrue(b1.isFinishing());

        BindPhone2Activity b2 = start(BindPhone2Activity.class, nextStarted(BindPhone2Activity.class));
        assertEquals("13800000001", text(b2.findViewById(R.id.tv_phone_number)));
        RegistersCommonLayout code = b2.findViewById(R.id.rcl_verification_code);
        View confirm = b2.findViewById(R.id.tv_confirm);
        click(code.mTvCode);
        // The backend records the code it sent, keyed by phone number.
        await(() -> backend.smsCodes.containsKey("13800000001"));
        String sms = backend.smsCodes.get("13800000001");
        // performClick runs the listener even on a disabled view, which is how the empty-code
        // toast can still be checked.
        assertFalse(confirm.isEnabled());
        click(confirm);
        assertEquals("验证码不能为空", toast());
        // The chosen value always differs from the code that was sent.
        code.mEditTv.setText(sms.equals("111111") ? "222222" : "111111");
        click(confirm);
        await(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the backend phone unchanged.
        assertEquals("13800000001", str(user1(), "phone"));
        code.mEditTv.setText(sms);
        click(confirm);
        // The right code unbinds: the local bind status turns false and the backend phone is
        // blanked.
        await(b2::isFinishing);
        assertFalse(LocalSaveServ.getBindPhoneStatus(app));
        assertEquals("", str(user1(), "phone"));

        BindPhone3Activity b3 = start(BindPhone3Activity.class, nextStarted(BindPhone3Activity.class));
        RegistersCommonLayout phone = b3.findViewById(R.id.rcl_input_phone), code3 = b3.findViewById(R.id.rcl_verification_code);
        phone.mEditTv.setText("13900000009");
        click(code3.mTvCode);
        await(() -> backend.smsCodes.containsKey("13900000009"));
        // Two digits fall outside the 4-6 length rule, so confirming is refused before any
        // request.
        code3.mEditTv.setText("12");
        click(b3.findViewById(R.id.tv_confirm));
        assertEquals("请输入4-6位验证码", toast());
        code3.mEditTv.setText(backend.smsCodes.get("13900000009"));
        click(b3.findViewById(R.id.tv_confirm));
        await(b3::isFinishing);
        // Binding stores the new number locally, sets the bind status and updates the backend row.
        assertEquals("13900000009", LocalSaveServ.getPhoneNum(app));
        assertTrue(LocalSaveServ.getBindPhoneStatus(app));
        assertEquals("13900000009", str(user1(), "phone"));
    }

    // ---- 5. Lists ----

    private JsonObject row(String table, String task, String user, String content, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("id", backend.nextId(table, "id"));
        r.addProperty("task_id", task);
        r.addProperty("user_id", user);
        r.addProperty("content", content);
        r.addProperty("create_time", time);
        backend.table(table).add(r);
        return r;
    }

    @Test
    public void messagesArePagedNewestFirst() {
        signIn();
        // 25 comments are written with times 10:01 to 10:25, so comment 25 is the newest.
        for (int i = 1; i <= 25; i++) row("task_comments", "1", "2", "第" + i + "条", String.format("2019-04-01 10:%02d", i));
        MessageActivity a = start(MessageActivity.class, null);
        // The first page holds 20 items.
        await(() -> a.mAdapter.getDataList().size() == 20);
        XRecyclerView rv = a.getRecyclerView();
        shadowOf(getMainLooper()).idle();
        assertEquals("小美 评论了你的作品《静物素描》：第25条", text(rv.getChildAt(0).findViewById(R.id.tv_content)));
        assertEquals("2019-04-01 10:25", text(rv.getChildAt(0).findViewById(R.id.tv_time)));
        // Scrolling to the last item and reporting the idle state makes the list load the next
        // page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // 28 = 25 new comments + 3 seeded entries, and the seeded ones follow the newer comments
        // at indices 25 to 27.
        await(() -> a.mAdapter.getDataList().size() == 28);
        assertEquals("王老师 评论了你的作品《静物素描》：明暗关系处理得不错", ((MessageResp) a.mAdapter.getDataList().get(25)).getRelation_name());
        assertEquals("小美 赞了你的作品《静物素描》", ((MessageResp) a.mAdapter.getDataList().get(27)).getRelation_name());
    }

    @Test
    public void listsShowTheirEmptyView() {
        signIn();
        // Each of the three tables is replaced with an empty array, so every list screen loads
        // nothing.
        for (String t : new String[]{"task_comments", "task_thumbs", "tasks"}) backend.db.add(t, new JsonArray());
        Object[][] screens = {{MessageActivity.class, "暂无消息"}, {MyCommentActivity.class, "暂无评论"},
                {MyFavourActivity.class, "暂无点赞"}, {MyWorksActivity.class, "暂无作品"}};
        for (Object[] s : screens) {
            Activity a = start((Class<? extends Activity>) s[0], null);
            XRecyclerView rv = a.findViewById(R.id.recyclerView);
            // The empty state is a single TextView child of the list carrying the screen's own
            // message.
            await(() -> rv.getChildCount() == 1 && rv.getChildAt(0) instanceof TextView);
            assertEquals(s[1], text(rv.getChildAt(0)));
        }
    }

    @Test
    public void myCommentsAndLikesShowTheWorkAndOpenItsDetail() {
        signIn();
        // A new comment by user 1 joins the seeded one, giving two items.
        row("task_comments", "1", "1", "我的新评论", "2019-05-01 08:00");
        MyCommentActivity comments = start(MyCommentActivity.class, null);
        await(() -> comments.mAdapter.getDataList().size() == 2);
        shadowOf(getMainLooper()).idle();
        View first = comments.getRecyclerView().getChildAt(0);
        assertEquals(Arrays.asList("静物素描", "小画家", "9", "我的新评论"), Arrays.asList(text(first.findViewById(R.id.tv_work_name)),
                text(first.findViewById(R.id.tv_name)), text(first.findViewById(R.id.tv_age)), text(first.findViewById(R.id.tv_content))));
        View second = comments.getRecyclerView().getChildAt(1);
        assertEquals("颜色好漂亮", text(second.findViewById(R.id.tv_content)));
        click(second);
        // Opening an item starts the work detail with the task id "2" in the key_string extra.
        assertEquals("2", nextStarted(WorkDetailActivity.class).getStringExtra("key_string"));

        MyFavourActivity likes = start(MyFavourActivity.class, null);
        await(() -> likes.mAdapter.getDataList().size() == 1);
        shadowOf(getMainLooper()).idle();
        View like = likes.getRecyclerView().getChildAt(0);
        assertEquals("水彩花卉", text(like.findViewById(R.id.tv_work_name)));
        assertEquals("小美", text(like.findViewById(R.id.tv_name)));
        click(like);
        assertEquals("2", nextStarted(WorkDetailActivity.class).getStringExtra("key_string"));
    }

    @Test
    public void myWorksShowInTwoColumnsNewestFirst() {
        signIn();
        // The added task has no create_time, so the order checked below comes from the app's
        // sorting.
        JsonObject t = new JsonObject();
        t.addProperty("task_id", "3");
        t.addProperty("user_id", "1");
        t.addProperty("task_name", "风景写生");
        t.addProperty("img_url", "img/work3.png");
        backend.table("tasks").add(t);
        MyWorksActivity a = start(MyWorksActivity.class, null);
        await(() -> a.mAdapter.getDataList().size() == 2);
        shadowOf(getMainLooper()).idle();
        // The works list lays its items out in two staggered columns.
        assertEquals(2, ((android.support.v7.widget.StaggeredGridLayoutManager) a.getRecyclerView().getLayoutManager()).getSpanCount());
        assertEquals("风景写生", text(a.getRecyclerView().getChildAt(0).findViewById(R.id.tv_title)));
        assertEquals("静物素描", text(a.getRecyclerView().getChildAt(1).findViewById(R.id.tv_title)));
    }
}
