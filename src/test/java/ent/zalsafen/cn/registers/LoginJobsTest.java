package ent.zalsafen.cn.registers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.library.common.Constants;
import com.library.common.LocalSaveServ;
import com.library.util.photo.PhotoManager;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zalsafen.fineartstudent.BackendTest;
import com.zalsafen.fineartstudent.ui.html.HtmlAct;
import com.zalsafen.fineartstudent.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import cn.zalsafen.common.widget.PersonInfoItemLayout;
import cn.zalsafen.common.widget.RegistersCommonLayout;
import ent.zalsafen.cn.registers.helper.LoginHelper;

import static android.os.Looper.getMainLooper;
import static backend.Backend.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends BackendTest {
    private static RegistersCommonLayout row(Activity a, int id) {
        return a.findViewById(id);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Taps the campus row until the school list has loaded and its picker shows. */
    private static void openSchoolPicker(Activity a) {
        // The tap is repeated inside the wait because early taps may come before the school list
        // has loaded and show nothing.
        await(() -> {
            click(a, R.id.ll_sel_layout);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.options1) != null;
        });
    }

    /** Types the phone and taps the code button. */
    private static void askCode(Activity a, String phone) {
        row(a, R.id.rcl_input_phone).mEditTv.setText(phone);
        row(a, R.id.rcl_verification_code).mTvCode.performClick();
    }

    /** Asks a code, waits for the countdown and types the code the stand-in sent (asserting its type). */
    private String enterCode(Activity a, String phone, String type) {
        askCode(a, phone);
        RegistersCommonLayout code = row(a, R.id.rcl_verification_code);
        // The code request is asynchronous. Once the countdown starts, the button shows seconds
        // instead of its label.
        await(() -> code.mCountDownTimer.isStarting);
        assertTrue(code.mTvCode.getText().toString().endsWith(" s"));
        // The last sms row is the one just sent. Phone and type are compared as one string so a
        // failure shows both.
        JsonObject sms = backend.table("sms").get(backend.table("sms").size() - 1).getAsJsonObject();
        assertEquals(phone + " " + type, str(sms, "phone") + " " + str(sms, "type"));
        // The typed code is the one recorded for this phone, so it always matches.
        code.mEditTv.setText(backend.smsCodes.get(phone));
        return backend.smsCodes.get(phone);
    }

    /** Taps the wheel of the latest dialog the given rows below its centre row (rows of 20sp text). */
    private static void pickInWheel(int wheelId, int rows) {
        shadowOf(getMainLooper()).idle();
        View wheel = ShadowDialog.getLatestDialog().findViewById(wheelId);
        // Each row is 40 scaled pixels. For example, 9 rows at scaledDensity 1 lands 360 px below
        // the centre.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().scaledDensity;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same time and point make a tap, not a fling.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /**
     * The gate reads exactly these three values: token, bound-phone flag and whole-info flag.
     */
    private void signInAs(JsonObject user, boolean bound, boolean whole) {
        LocalSaveServ.saveToken(app, backend.issueToken(user));
        LocalSaveServ.saveBindPhoneStatus(app, bound);
        LocalSaveServ.saveInfoWhole(app, whole);
    }

    private JsonObject userOf(String token) {
        return backend.find("users", "id", str(backend.find("tokens", "token", token), "user_id"));
    }

    /** Taps WeChat on the login screen; the WeChat stand-in answers with its account, WXEntryActivity posts it. */
    private LoginsActivity weChatTap() {
        LoginsActivity a = start(LoginsActivity.class, null);
        click(a, R.id.iv_wechat_login);
        // The last request sent is this tap's, and it must ask for the userinfo scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.SENT.get(WXAPIFactory.SENT.size() - 1)).scope);
        // WXEntryActivity runs with the intent the login screen launched, and it posts the account
        // back.
        start(WXEntryActivity.class, nextStarted(WXEntryActivity.class));
        return a;
    }

    private Intent awaitStarted(Class<?> cls) {
        Intent next = awaitStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void gateSendsEachUserToTheMissingStep() {
        // The gate checks in order: no token leads to login; an unbound phone leads to binding,
        // flagged by key_boolean; incomplete info leads to profile fill-in. Only when all are set
        // does it return true and start nothing.
        assertFalse(LoginHelper.getInstance().judgeLogin(app));
        nextStarted(LoginsActivity.class);
        signInAs(backend.find("users", "id", "1"), false, false);
        assertFalse(LoginHelper.getInstance().judgeLogin(app));
        assertTrue(nextStarted(BindPhoneActivity.class).getBooleanExtra("key_boolean", false));
        LocalSaveServ.saveBindPhoneStatus(app, true);
        assertFalse(LoginHelper.getInstance().judgeLogin(app));
        nextStarted(FillinPersonInfoActivity.class);
        LocalSaveServ.saveInfoWhole(app, true);
        assertTrue(LoginHelper.getInstance().judgeLogin(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void smsLogin() {
        LoginsActivity a = start(LoginsActivity.class, null);
        // This number belongs to user 1, as the token check below confirms.
        enterCode(a, "13800000001", "login");
        assertTrue(a.findViewById(R.id.tv_login).isEnabled());
        click(a, R.id.tv_login);
        await(a::isFinishing);
        assertEquals("1", str(userOf(LocalSaveServ.getToken(app)), "id"));
        assertTrue(LocalSaveServ.getBindPhoneStatus(app) && LocalSaveServ.getInfoWhole(app));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void smsLoginRefusesBadInputAndAWrongCode() {
        LoginsActivity a = start(LoginsActivity.class, null);
        // A ten-digit number is refused locally, so its toast is read at once. An unregistered
        // number is refused by the server, and no countdown starts.
        askCode(a, "2380000000");
        assertEquals("请输入正确的手机号", toast());
        askCode(a, "13800000099");
        await(() -> "该手机号未注册".equals(toast()));
        assertFalse(row(a, R.id.rcl_verification_code).mCountDownTimer.isStarting);

        String sent = enterCode(a, "13800000001", "login");
        // Two digits fail the length check before any request. The second code always differs from
        // the one sent.
        row(a, R.id.rcl_verification_code).mEditTv.setText("12");
        click(a, R.id.tv_login);
        assertEquals("请输入4-6位验证码", toast());
        row(a, R.id.rcl_verification_code).mEditTv.setText(sent.equals("123456") ? "654321" : "123456");
        click(a, R.id.tv_login);
        await(() -> "验证码错误".equals(toast()));
        assertFalse(a.isFinishing());
        // A wrong code leaves the saved token empty.
        assertTrue(LocalSaveServ.getToken(app).isEmpty());
    }

    @Test
    public void termsLinksOpenThePolicyPage() {
        LoginsActivity a = start(LoginsActivity.class, null);
        // Both links open the same policy URL.
        for (int id : new int[]{R.id.service_terms_tv, R.id.tv_privacy_policy}) {
            click(a, id);
            assertEquals("http://agreement.app.example/PrivacyPolicy.html", nextStarted(HtmlAct.class).getStringExtra("key_string"));
        }
    }

    @Test
    public void weChatLogin() {
        LoginsActivity a = weChatTap();
        await(a::isFinishing);
        assertEquals("1", str(userOf(LocalSaveServ.getToken(app)), "id"));
        assertTrue(LoginHelper.getInstance().judgeLogin(app));

        // An unknown openid gets a new user that is not yet bound. The binding screen opens
        // without key_boolean, and the token is kept only in Constants.temporaryToken.
        LocalSaveServ.delToken(app);
        WXAPIFactory.setAccount("wx-openid-new");
        weChatTap();
        assertFalse(awaitStarted(BindPhoneActivity.class).hasExtra("key_boolean"));
        assertEquals("0", str(userOf(Constants.temporaryToken), "is_bind_phone"));
        assertTrue(LocalSaveServ.getToken(app).isEmpty());
    }

    /** A new WeChat account binds a phone, completes its profile, and only then keeps its token. */
    @Test
    public void bindPhoneThenFillInProfileAfterWeChat() {
        WXAPIFactory.setAccount("wx-openid-new");
        weChatTap();
        BindPhoneActivity b = start(BindPhoneActivity.class, awaitStarted(BindPhoneActivity.class));
        // The campus row is hidden on the WeChat binding path.
        assertEquals(View.GONE, b.findViewById(R.id.ll_sel_layout).getVisibility());
        enterCode(b, "13900000009", "bind_phone");
        click(b, R.id.tv_login);
        await(b::isFinishing);
        JsonObject user = backend.find("users", "phone", "13900000009");
        assertEquals("1", str(user, "is_bind_phone"));
        // Binding alone does not save the token; it is saved only after the profile is complete.
        assertTrue(LocalSaveServ.getBindPhoneStatus(app) && LocalSaveServ.getToken(app).isEmpty());

        FillinPersonInfoActivity f = start(FillinPersonInfoActivity.class, nextStarted(FillinPersonInfoActivity.class));
        ((PersonInfoItemLayout) f.findViewById(R.id.piil_nickname)).et_content.setText("新同学");
        click(f, R.id.piil_age);
        // In this list, 9 rows below the centre is age 10, and 11 rows is age 12. With no head
        // image chosen, the default avatar path is stored.
        pickInWheel(R.id.dialog_list_view, 9);
        clickInDialog(R.id.dialog_right_btn);
        click(f, R.id.tv_confirm);
        await(f::isFinishing);
        assertEquals("新同学 10 1 0 avatar/my_default_head.png", str(user, "nickname") + " " + str(user, "age") + " "
                + str(user, "sex") + " " + str(user, "is_first_time") + " " + str(user, "head_img"));
        assertEquals(Constants.temporaryToken, LocalSaveServ.getToken(app));
        assertTrue(LoginHelper.getInstance().judgeLogin(app));
    }

    @Test
    public void bindPhoneFromTheGateNeedsACampusAndAFreePhone() {
        JsonObject user = backend.find("users", "id", "2");
        // User 2 is signed in with a blank, unbound phone but complete info, so the gate sends it
        // to binding.
        user.addProperty("phone", "");
        user.addProperty("is_bind_phone", "0");
        signInAs(user, false, true);
        LoginHelper.getInstance().judgeLogin(app);
        BindPhoneActivity b = start(BindPhoneActivity.class, nextStarted(BindPhoneActivity.class));
        // 13800000001 already belongs to user 1, so binding it is refused.
        askCode(b, "13800000001");
        await(() -> "该手机号已被绑定".equals(toast()));
        enterCode(b, "13900000002", "bind_phone");
        click(b, R.id.tv_login);
        // The missing campus is caught locally, before any request.
        assertEquals("请选择校区", toast());
        openSchoolPicker(b);
        // Zero rows taps the centre row, which is the first campus (school_id 1).
        pickInWheel(R.id.options1, 0);
        clickInDialog(R.id.dialog_tv_confirm);
        click(b, R.id.tv_login);
        await(b::isFinishing);
        assertEquals("13900000002 1 1", str(user, "phone") + " " + str(user, "is_bind_phone") + " " + str(user, "school_id"));
        assertTrue(LoginHelper.getInstance().judgeLogin(app));
    }

    /** Confirming the campus that the wheel shows first, without scrolling, picks it. */
    @Test
    public void confirmingTheFirstCampusShownPicksIt() {
        JsonObject user = backend.find("users", "id", "2");
        user.addProperty("is_bind_phone", "0");
        signInAs(user, false, true);
        LoginHelper.getInstance().judgeLogin(app);
        Activity bind = start(BindPhoneActivity.class, nextStarted(BindPhoneActivity.class));
        // Both screens share the campus picker, so the same check runs on each.
        for (Activity a : new Activity[]{bind, start(RegisiterUserActivity.class, null)}) {
            openSchoolPicker(a);
            clickInDialog(R.id.dialog_tv_confirm);
            assertEquals("朝阳校区", ((TextView) a.findViewById(R.id.tv_school)).getText().toString());
        }
    }

    @Test
    public void registerWithCampus() {
        LoginsActivity login = start(LoginsActivity.class, null);
        // The right title button opens registration and closes the login screen.
        click(login, R.id.tv_right);
        assertTrue(login.isFinishing());
        RegisiterUserActivity a = start(RegisiterUserActivity.class, nextStarted(RegisiterUserActivity.class));
        // This number is already registered, so the server refuses it.
        askCode(a, "13800000002");
        await(() -> "该手机号已注册".equals(toast()));
        enterCode(a, "13900000001", "register");
        click(a, R.id.tv_login);
        assertEquals("请选择校区", toast());
        openSchoolPicker(a);
        pickInWheel(R.id.options1, 0);
        clickInDialog(R.id.dialog_tv_confirm);
        assertEquals("朝阳校区", ((TextView) a.findViewById(R.id.tv_school)).getText().toString());
        click(a, R.id.tv_login);
        await(a::isFinishing);
        JsonObject user = backend.find("users", "phone", "13900000001");
        // A new account starts as first-time, is signed in straight away and is sent to profile
        // fill-in.
        assertEquals("1 1", str(user, "school_id") + " " + str(user, "is_first_time"));
        assertEquals(user, userOf(LocalSaveServ.getToken(app)));
        nextStarted(FillinPersonInfoActivity.class);
    }

    /** Profile completion of a signed-in user with a head image from the camera, uploaded to the stand-in's OSS. */
    @Test
    public void fillInProfileWithHeadImage() {
        JsonObject user = backend.find("users", "id", "2");
        // Bound but not whole, so the gate opens profile fill-in.
        user.addProperty("is_first_time", "1");
        signInAs(user, true, false);
        LoginHelper.getInstance().judgeLogin(app);
        FillinPersonInfoActivity f = start(FillinPersonInfoActivity.class, nextStarted(FillinPersonInfoActivity.class));
        // Checks run in order: nickname first, then age.
        click(f, R.id.tv_confirm);
        assertEquals("请填写昵称", toast());
        ((PersonInfoItemLayout) f.findViewById(R.id.piil_nickname)).et_content.setText("小美美");
        click(f, R.id.tv_confirm);
        assertEquals("请选择年龄", toast());
        click(f, R.id.piil_age);
        pickInWheel(R.id.dialog_list_view, 11);
        clickInDialog(R.id.dialog_right_btn);
        click(f, R.id.piil_sex);
        pickInWheel(R.id.dialog_list_view, 1);
        clickInDialog(R.id.dialog_right_btn);
        assertEquals("12 女", ((PersonInfoItemLayout) f.findViewById(R.id.piil_age)).getTvRight() + " "
                + ((PersonInfoItemLayout) f.findViewById(R.id.piil_sex)).getTvRight());

        click(f, R.id.civ_head);
        // Item 0 of the head chooser starts the camera for a result. The 8×8 bitmap returns in the
        // "data" extra, as a camera thumbnail would.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult camera = shadowOf(f).getNextStartedActivityForResult();
        assertEquals(PhotoManager.REQUEST_CAMERA, camera.requestCode);
        shadowOf(f).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        click(f, R.id.tv_confirm);
        await(f::isFinishing);
        assertEquals("小美美 12 2 0", str(user, "nickname") + " " + str(user, "age") + " " + str(user, "sex") + " " + str(user, "is_first_time"));
        // The upload is stored as avatar/<digits>.jpg, and the file must exist under that key.
        assertTrue(str(user, "head_img"), str(user, "head_img").matches("avatar/\\d+\\.jpg") && backend.files.containsKey(str(user, "head_img")));
        assertTrue(LoginHelper.getInstance().judgeLogin(app));
    }

    @Test
    public void nicknameEditorReturnsTheNickname() {
        signInAs(backend.find("users", "id", "2"), true, false);
        FillinPersonInfoActivity f = start(FillinPersonInfoActivity.class, null);
        PersonInfoItemLayout nickname = f.findViewById(R.id.piil_nickname);
        nickname.et_content.setText("小美");
        // Tapping the row opens the editor for a result, carrying the current nickname.
        click(f, R.id.piil_nickname);
        ShadowActivity.IntentForResult edit = shadowOf(f).getNextStartedActivityForResult();
        UserInfoEditNicknameActivity e = start(UserInfoEditNicknameActivity.class, edit.intent);
        TextView input = e.findViewById(R.id.input_et), save = e.findViewById(R.id.txt_right_btn);
        assertEquals("小美 保存 true", input.getText() + " " + save.getText() + " " + save.isEnabled());
        // An empty nickname disables save.
        input.setText("");
        assertFalse(save.isEnabled());
        input.setText("小美同学");
        save.performClick();
        assertEquals("保存成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
        // The two screens run separately, so the editor's result is passed back by hand.
        shadowOf(f).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        assertEquals("小美同学", nickname.et_content.getText().toString());
    }

    /** The older form: its agreement link reaches the web page screen through the manifest's intent filter. */
    @Test
    public void olderRegisterForm() {
        RegisterActivity a = start(RegisterActivity.class, null);
        row(a, R.id.input_phone_func_layout).mEditTv.setText("13900000003");
        row(a, R.id.count_down_func_layout).mEditTv.setText("1234");
        row(a, R.id.pwd_func_layout).mEditTv.setText("secret");
        // With every field filled, the button stays disabled until the agreement box is checked.
        assertFalse(a.findViewById(R.id.login_func_tv).isEnabled());
        ((CheckBox) a.findViewById(R.id.box_func_view)).setChecked(true);
        assertTrue(a.findViewById(R.id.login_func_tv).isEnabled());

        click(a, R.id.desc);
        Intent terms = shadowOf(app).getNextStartedActivity();
        assertEquals("用户协议与免责条款", terms.getStringExtra("key_string_ii"));
        // The terms intent names no class; it reaches HtmlAct only by resolution through the
        // package manager.
        assertEquals(HtmlAct.class.getName(), app.getPackageManager().resolveActivity(terms, 0).activityInfo.name);
    }
}
