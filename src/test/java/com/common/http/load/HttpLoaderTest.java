/*
 * Runs HttpLoader against a local Backend under Robolectric, with a fresh backend started before
 * every test and stopped after it. Each test posts through the loader singleton and waits for its
 * callback to fill a Result. The tests cover the upgrade check, a storage call that needs the
 * token followed by an upload to the storage endpoint, and the kick-off when the same phone signs
 * in again. They also cover HTTP and parse errors; the parse cases feed ParserFunc and
 * BaseSubscribe directly, with no network.
 */
package com.common.http.load;

import android.app.Application;
import android.preference.PreferenceManager;

import com.common.http.base.BaseSubscribe;
import com.common.http.base.ParserFunc;
import com.common.http.bean.BaseBean;
import com.common.http.callback.HttpCallback;
import com.common.http.common.BaseCommonRemoteLoader;
import com.google.gson.JsonObject;
import com.library.common.LocalSaveServ;
import com.library.common.LocalSaveServHelper;
import com.library.util.AliYunOssUploadOrDownFileConfig;
import com.zalsafen.fineartstudent.MyApp;
import com.zalsafen.fineartstudent.bean.resp.UpgradeInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import ent.zalsafen.cn.registers.LoginsActivity;
import ent.zalsafen.cn.registers.bean.resp.RegisterUserResp;
import ent.zalsafen.cn.update.bean.UpdateResp;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HttpLoaderTest {
    private Backend backend;
    private Application app;

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Before
    public void pointAppAtBackend() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        // commit() writes at once, so the backend's URL is stored as the API host before the test
        // posts anything.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(MyApp.KEY_API_HOST, backend.url()).commit();
    }

    /**
     * Tests always create it as an anonymous subclass, new Result<X>() {}, so X stays in the class
     * signature; the parse tests show data arriving as exactly that X.
     */
    static class Result<T> extends HttpCallback<T> {
        T data;
        Integer code;
        Throwable error;

        @Override
        public void onSuccess(T t) {
            data = t;
            // Success also sets code, to 200, so a non-null code signals that either callback has
            // run.
            code = 200;
        }

        @Override
        public void onError(int what, Throwable e) {
            code = what;
            error = e;
        }
    }

    private static void await(BooleanSupplier done, String what) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s, and each round runs the paused main looper, so
        // deliveries posted to the main thread actually happen.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails with the name of the call that
        // never answered.
        assertTrue("no answer from " + what, done.getAsBoolean());
    }

    private <T> Result<T> post(String path, Map<String, Object> map, final Result<T> r) throws InterruptedException {
        HttpLoader.getInstance().post(path, map, r);
        await(() -> r.code != null, path);
        return r;
    }

    @Test
    public void upgradeOffersTheNewerRelease() throws Exception {
        // A null map still sends a token field, and with no version_code sent the backend offers
        // its release 2.
        Result<UpdateResp> r = post("upgrade/upgrade", null, new Result<UpdateResp>() {});
        assertEquals(200, (int) r.code);
        assertEquals("2", r.data.version_code);
        assertEquals(backend.url() + "apk/student-1.1.0.apk", r.data.downurl);
        // The same answer parsed into a second type: version_code is the string "2" in UpdateResp
        // and the int 2 through getVersion_code.
        assertEquals(2, post("upgrade/upgrade", null, new Result<UpgradeInfoBean>() {}).data.getVersion_code());
    }

    @Test
    public void upgradeAtTheLatestVersionAnswers17001() throws Exception {
        // Sending version_code 2, the current release, gives code 17001 with the server's message
        // as the error text and no data.
        Result<UpdateResp> r = post("upgrade/upgrade", Collections.<String, Object>singletonMap("version_code", 2), new Result<UpdateResp>() {});
        assertEquals(17001, (int) r.code);
        assertEquals("已是最新版本", r.error.getMessage());
        assertNull(r.data);
    }

    @Test
    public void storageNeedsTheStoredTokenAndTheUploadLandsAtItsEndpoint() throws Exception {
        LocalSaveServ.delToken(app);
        // With no stored token the storage endpoint answers Backend.NOT_LOGGED_IN instead of the
        // upload credentials.
        assertEquals(Backend.NOT_LOGGED_IN, (int) post("system/storage", null, new Result<JsonObject>() {}).code);

        LocalSaveServ.saveToken(app, "token-user-1");
        JsonObject sts = post("system/storage", null, new Result<JsonObject>() {}).data;
        assertEquals(backend.ossUrl(), sts.get("host").getAsString());

        File photo = File.createTempFile("photo", ".png");
        byte[] bytes = {1, 2, 3, 4};
        Files.write(photo.toPath(), bytes);
        // A one-element array lets the anonymous listener store its result where await can read
        // it.
        final Object[] done = new Object[1];
        AliYunOssUploadOrDownFileConfig oss = AliYunOssUploadOrDownFileConfig.getInstance(app);
        oss.initOss(sts.get("accessKeyId").getAsString(), sts.get("accessKeySecret").getAsString(), sts.get("securityToken").getAsString(), sts.get("host").getAsString());
        oss.setOnUploadFile(new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
            @Override
            public void onUploadFileSuccess(String serverPath) {
                done[0] = serverPath;
            }

            @Override
            public void onUploadFileFailed(String msg) {
                done[0] = "failed: " + msg;
            }

            @Override
            public void onUploadProgress(long currentSize, long maxSize) {
            }
        });
        oss.uploadFile(sts.get("bucketName").getAsString(), "1.png", photo.getPath(), sts.get("filePath").getAsString());
        await(() -> done[0] != null, "oss");
        // The message shows the listener's result and the backend's stored keys, so a failure
        // shows where the file ended up.
        assertArrayEquals(done[0] + " " + backend.files.keySet(), bytes, backend.files.get("avatar/1.png"));
    }

    /** Signs the phone in by SMS, as the login screen does, and returns the token. */
    private String smsLogin(String phone) throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", "login");
        post("login-exit/send-sms", map, new Result<BaseBean>() {});
        // The code the backend generated for this phone on the send-sms call.
        map.put("code", backend.smsCodes.get(phone));
        return post("login-exit/login-by-sms", map, new Result<RegisterUserResp>() {}).data.getToken();
    }

    @Test
    public void signedInElsewhereLogsOutAndOpensLoginWithTheReason() throws Exception {
        LocalSaveServ.saveToken(app, smsLogin("13800000001"));
        // A second SMS login for the same phone makes the stored first token stale, so the next
        // call answers as signed in elsewhere.
        smsLogin("13800000001");
        int before = BaseCommonRemoteLoader.AUTO_INCREMENT.get();
        assertEquals(BaseSubscribe.KICKED_OFF_LINE, (int) post("mine/mine-count", null, new Result<JsonObject>() {}).code);
        // The kick-off path bumps the shared counter exactly once for this single call.
        assertEquals(before + 1, BaseCommonRemoteLoader.AUTO_INCREMENT.get());
        assertFalse(LocalSaveServHelper.isLogin(app));
        // Builds the login screen from the intent the kick-off started; the reason appears as a
        // toast once back is pressed there.
        LoginsActivity login = Robolectric.buildActivity(LoginsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        login.onBackPressed();
        assertEquals("用户已在其他设备登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownPathGivesTheServersCodeAndABadBodyGives201() throws Exception {
        assertEquals(404, (int) post("no/such-path", null, new Result<String>() {}).code);

        // HTML is not JSON, so the parser reports 201 instead of the server's status.
        assertEquals(201, (int) parse("<html>oops</html>", new Result<String>() {}).code);
    }

    private static <T> Result<T> parse(String body, Result<T> r) {
        // No schedulers are involved, so parsing and delivery run on the test thread and the
        // result is ready when parse returns.
        Observable.just(ResponseBody.create(null, body)).map(new ParserFunc<>(r)).subscribe(new BaseSubscribe<>(r, true, null));
        return r;
    }

    @Test
    public void successDataIsParsedAsTheCallbacksTypeOrGivesAnError() {
        assertEquals(Arrays.asList("a", "b"), parse("{\"code\":200,\"data\":[\"a\",\"b\"]}", new Result<List<String>>() {}).data);
        Result<BaseBean> noData = parse("{\"code\":200,\"msg\":\"ok\"}", new Result<BaseBean>() {});
        assertEquals(200, (int) noData.code);
        assertNull(noData.data);
        // The data [1] cannot become a BaseBean, so parsing fails with 201 instead of passing data
        // on.
        assertEquals(201, (int) parse("{\"code\":200,\"data\":[1]}", new Result<BaseBean>() {}).code);
    }
}
