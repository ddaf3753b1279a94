package com.common.http.base;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.common.http.bean.ApiResult;
import com.common.http.callback.HttpCallback;
import com.google.gson.Gson;
import com.library.host.HostHelper;

import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/*
 * <pre>
 *     desc   : ParserFunc
 * </pre>
 */
public class ParserFunc<T> implements Function<ResponseBody,ApiResult<T>> {

    private final String TAG = "ParserFunc";
    public static final String EMPTY_JSON = "{}";
    public static final String ARRAYS_JSON = "[]";
    public static final String ARRAYS_RESULT = "java.util.List";

    private HttpCallback<T> mCallback;
    public static final int UN_LOGIN = 14004;
    public ParserFunc(HttpCallback<T>  callback) {
        this.mCallback = callback;
    }

    @Override
    public ApiResult<T> apply(ResponseBody responseBody) throws Exception {

        String responseDta = responseBody.string();//请求回数据，{}
        Log.e(TAG, responseDta);
        ApiResult<T> result = new ApiResult<>();

        // A body that is not a JSON object throws here, before the try block, so the error reaches
        // the subscriber's onError.
        JSONObject json = new JSONObject(responseDta);
        String data = json.optString("data");


        // code_int is read but never used; the result code is only set when "code" is present and
        // not null.
        int code_int = json.optInt("code");
        if (!json.isNull("code")) {
            result.setCode(json.getInt("code"));
        }
        if (!json.isNull("msg")) {
            result.setMsg(json.getString("msg"));
        }
        try {

            // When data is empty or there is no callback, the raw string is stored unchanged for a
            // String callback or none; other types get null. An absent "data" key becomes "".
            if (!TextUtils.isEmpty(data) && mCallback!=null) {

                data = tryFixs(data,mCallback);

                // A String callback gets the raw string; every other type is parsed with Gson.
                if(mCallback.getType() == String.class){
                    result.setData((T) data);
                }else {
                    result.setData(new Gson().fromJson(data,mCallback.getType()));
                }
            }else if (mCallback == null || mCallback.getType() == String.class) {
                result.setData((T)data);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (HostHelper.getInstance().isDebug()) {
                Toast.makeText(HostHelper.getInstance().getAppContext(), "解析数据data转换类型失败", Toast.LENGTH_SHORT).show();
            }
            // On a success code the callback gets the error instead of null data.
            if (result.isOk()) throw e;
        }

        return result;
    }

    /**
     * Only a data value of exactly "{}" is changed. It becomes "[]" when the callback type name
     * contains java.util.List, so Gson can parse it as an empty list.
     */
    public static <T> String tryFixs(String data,HttpCallback<T> mCallback) {
        try {
            if(EMPTY_JSON.equals(data)){
                //如果data中为返回大括号 ，需要判断类型，需要如果为空认为解析的类型是列表，则进行修复
                String type = mCallback.getType().toString();
                System.out.println("类型不匹配命中:"+type);//java.util.List<com.core.net.NetTestActivity$RmRelateInfo>
                String tem = "" + type;
                if(tem.contains(ARRAYS_RESULT)){
                    data = ARRAYS_JSON;
                }
            }
        } catch (Exception e) {
        }
        return data;
    }
}
