/*
 * Turns each kind of request into an OkHttp body and hands it to call(), which sends it and routes
 * the answer to the caller's HttpCallback. BaseReq posts go as JSON from req.toString(), while
 * maps and postWithForm beans go as form bodies that always carry a token field. call() builds the
 * URL from the host, adds the token and version headers, and runs the request on an IO thread. The
 * raw body then moves to the main thread, where ParserFunc parses it and BaseSubscribe delivers
 * it. mContext must be assigned before any post, because token() and the version header read it.
 */
package com.common.http.common;

import android.content.Context;
import android.text.TextUtils;

import com.common.http.base.BaseSubscribe;
import com.common.http.base.ParserFunc;
import com.common.http.bean.BaseReq;
import com.common.http.callback.HttpCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.library.common.Constants;
import com.library.common.LocalSaveServ;
import com.library.host.HostHelper;
import com.library.util.DeviceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Posts to HostHelper.getHost() + path with OkHttp off the main thread; the answer is parsed by
 * ParserFunc and delivered by BaseSubscribe on the main thread. Maps and postWithForm beans go as
 * form fields; the token goes as form field and header "token", the app version as header
 * "version_code".
 */
public abstract class BaseCommonRemoteLoader implements ICommonSource {
    public static final AtomicInteger AUTO_INCREMENT = new AtomicInteger();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Read on the IO thread each time a request is built, by token() and by the version_code
     * header, so it must be set before the first post.
     */
    public Context mContext;
    /**
     * Every call from this loader instance goes through this one client and shares its 15 s
     * connect and 30 s read limits.
     */
    protected final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    protected BaseCommonRemoteLoader() {
    }

    @Override
    public void post(BaseReq req, HttpCallback callback) {
        post(req, callback, false);
    }

    @Override
    public void post(BaseReq req, HttpCallback callback, boolean noLoadding) {
        // The body is the bean's toString() sent as JSON, and the bean's own isAcceptSingleLogin
        // flag goes to BaseSubscribe as accept.
        call(req.getUrlPath(), RequestBody.create(JSON, req.toString()), req.isAcceptSingleLogin, callback);
    }

    @Override
    public void post(String path, Map<String, Object> map, HttpCallback callback) {
        // Map posts always pass accept as true; a null map still produces a form that holds only
        // the token field.
        call(path, form(map), true, callback);
    }

    @Override
    public void postWithForm(BaseReq req, HttpCallback callback) {
        // Gson turns the bean's fields into a tree, then the two client-side flags are removed so
        // they never reach the server as form fields.
        JsonObject o = new Gson().toJsonTree(req).getAsJsonObject();
        o.remove("isShowLoadding");
        o.remove("isAcceptSingleLogin");
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            // A primitive is sent as its plain text, so 5 becomes "5" and the string a stays a
            // with no quotes; an array or object is sent as its JSON text, for example [1,2].
            map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
        }
        call(req.getUrlPath(), form(map), req.isAcceptSingleLogin, callback);
    }

    /**
     * The stored token, or during sign-up the temporary one the login answer gave.
     */
    protected String token() {
        String token = LocalSaveServ.getToken(mContext);
        // The temporary token is used only when the stored one is null or empty and
        // Constants.temporaryToken is set; otherwise the stored value is returned, even if it is
        // empty.
        return TextUtils.isEmpty(token) && Constants.temporaryToken != null ? Constants.temporaryToken : token;
    }

    private RequestBody form(Map<String, Object> map) {
        // Works on a copy, so adding the token never changes the caller's map.
        Map<String, Object> fields = map == null ? new HashMap<String, Object>() : new HashMap<>(map);
        // A token the caller already put in the map wins; only a missing or null entry is filled
        // from token().
        if (fields.get(BaseSubscribe.KEY_TOKEN) == null) {
            fields.put(BaseSubscribe.KEY_TOKEN, token());
        }
        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            // Null values become empty fields rather than the text "null".
            b.add(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        return b.build();
    }

    private String url(String path) {
        // An absolute URL skips the host, so a caller can reach another server.
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        String host = HostHelper.getInstance().getHost();
        // Joins with one slash when only one side has it: host a.com and path x give a.com/x. When
        // both have a slash the result keeps both, giving a.com//x.
        return host.endsWith("/") || path.startsWith("/") ? host + path : host + "/" + path;
    }

    protected void call(final String path, final RequestBody body, boolean accept, HttpCallback callback) {
        Observable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                // The request is built inside the callable, so url(), token() and the version code
                // are read on the IO thread when the observable runs, not when call() is invoked.
                Request request = new Request.Builder().url(url(path)).post(body)
                        .header(BaseSubscribe.KEY_TOKEN, token())
                        .header("version_code", String.valueOf(DeviceUtils.getVersionCode(mContext)))
                        .build();
                Response response = mClient.newCall(request).execute();
                // A non-2xx status closes the response and becomes an IOException such as "HTTP
                // 404", which reaches BaseSubscribe as an error instead of a body.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                // Read here, off the main thread; ParserFunc then parses it on the main thread.
                return ResponseBody.create(response.body().contentType(), response.body().bytes());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ParserFunc<>(callback))
                .subscribe(new BaseSubscribe<>(callback, accept, null));
    }
}
