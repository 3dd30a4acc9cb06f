/*
 * Singleton HTTP helper built on OkHttp. Static entry points obtain the lazily created instance
 * and build a GET, DELETE, form, JSON or multipart request, then deliveryResponse enqueues it and
 * reports through a BaseCallBack. Every callback is posted to a Handler on the main looper, so
 * onStart runs first, then onFinish, then onSuccess, onFailure or onError, all on the UI thread.
 * Response bodies are handed back as strings or parsed with Gson into the callback's captured
 * type. The static form media type and the headers map are shared by every request built
 * afterwards.
 */
package com.zaaach.citypicker.utils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpManager {
    /**
     * Assigned by the constructor when getmInstance first runs, with 10 s connect and write
     * timeouts and a 15 s read timeout.
     */
    public static OkHttpClient client;
    private static OkHttpManager mInstance;
    /**
     * Bound to the main looper, so every Runnable posted here, and with it each callback method,
     * runs on the UI thread in the order posted.
     */
    private Handler mHnadler;
    private Gson mGson;
    /**
     * Its entries become the headers of every POST request built here; GET and DELETE requests are
     * built without it.
     */
    private static Map<String, String> headersParams;
    /**
     * Not final: postForUTF8 replaces it, and the change stays in effect for all later form and
     * multipart posts.
     */
    private static MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=GBK");
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Runs once via getmInstance; besides the instance fields it assigns the static client and
     * replaces headersParams with an empty map.
     */
    private OkHttpManager() {
        headersParams = new HashMap<>();
        mHnadler = new Handler(Looper.getMainLooper());
        mGson = new Gson();
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 重载get方法
     *
     * @param url
     * @param baseCallBack
     */
    public static void get(String url, BaseCallBack baseCallBack) {
        getmInstance().getRequest(url, baseCallBack);
    }

    /**
     * 重载get方法
     *
     * @param url
     * @param params
     * @param baseCallBack
     */
    public static void get(String url, Map<String, Object> params, BaseCallBack baseCallBack) {
        // Parameters go into the query string via getUrlParamsByMap; a null map leaves the URL as
        // given.
        getmInstance().getRequest(getUrlParamsByMap(url, params), baseCallBack);
    }

    /**
     * 重载post方法
     *
     * @param url
     * @param params
     * @param callBack
     */
    public static void post(String url, Map<String, Object> params, BaseCallBack callBack) {
        getmInstance().postRequest(url, params, callBack);
    }

    /**
     * 发送delete请求
     *
     * @param url
     * @param callBack
     */
    public static void delete(String url, BaseCallBack callBack) {
        getmInstance().delRequest(url, callBack);
    }

    /**
     * 拼接Get方法的Url
     *
     * @param url
     * @param param
     * @return
     */

    public static String getUrlParamsByMap(String url, Map<String, Object> param) {
        if (param == null) {
            return url;
        }
        // An empty map still appends "?", so a url "/p" becomes "/p?".
        return url + "?" + getParamsByMap(param);
    }

    /**
     * 将Map中的参数拼接成String
     *
     * @param param
     * @return
     */
    private static String getParamsByMap(Map<String, Object> param) {
        if (param == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry entry : param.entrySet()) {
            // Keys and values are joined as their toString gives them, without URL encoding, in
            // the map's iteration order; a null value throws NullPointerException. Example: a
            // LinkedHashMap {a=1, b=x} builds "a=1&b=x&".
            stringBuilder.append((String) entry.getKey()).append("=").append(entry.getValue().toString()).append("&");
        }
        String s = stringBuilder.toString();
        // Drops the trailing & left by the loop, so "a=1&b=x&" becomes "a=1&b=x"; an empty map
        // gives "".
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private void getRequest(String url, final BaseCallBack callBack) {
        Request request = new Request.Builder().url(url).build();
        deliveryResponse(request, callBack);
    }

    private void delRequest(String url, final BaseCallBack callBack) {
        Request request = new Request.Builder().url(url).delete().build();
        deliveryResponse(request, callBack);
    }

    /**
     * 处理返回数据
     *
     * @param request        URL请求
     * @param callBack 回调
     */
    private void deliveryResponse(final Request request, final BaseCallBack callBack) {
        // Posted before the call is enqueued, so onStart is queued on the main thread ahead of any
        // result callback.
        onSendStartMessage(callBack);
        // enqueue runs the call on OkHttp's dispatcher threads, and the Callback methods below run
        // there rather than on the UI thread, so each result is forwarded through the Handler.
        client.newCall(request).enqueue(new Callback() {

            // Network failure, cancellation or timeout: posts onFinish, then onFailure with
            // OkHttp's own call and exception.
            @Override
            public void onFailure(final Call call, final IOException e) {
                //发送完成的执行方法
                OkHttpManager.notifyFinish(OkHttpManager.this,callBack);
                //在主线程回调失败
                OkHttpManager.notifyFailure(OkHttpManager.this,callBack,call,e);
            }

            // Any HTTP response lands here. Only codes 200 to 299 count as success; any other code
            // posts onError with the status, so a 404 gives onError(404). onFinish is posted first
            // either way.
            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                //发送完成的执行方法
                OkHttpManager.notifyFinish(OkHttpManager.this,callBack);
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    // mType is null when the callback's superclass has no type arguments. In that
                    // case, or when T is String, the body text is passed on as is; otherwise Gson
                    // parses it into mType.
                    if (callBack.mType == null || callBack.mType == String.class) {
                        OkHttpManager.notifySuccess(OkHttpManager.this,callBack,res);
                    } else {
                        try {
                            OkHttpManager.notifySuccess(OkHttpManager.this,callBack, OkHttpManager.getGson(OkHttpManager.this).fromJson(res, callBack.mType));
                        } catch (JsonParseException e) {
                            // A body that does not fit mType is reported through onFailure, with
                            // the JsonParseException wrapped in an IOException, after onFinish has
                            // already been posted.
                            OkHttpManager.notifyFailure(OkHttpManager.this,callBack,call,new IOException(e));
                        }
                    }
                    if (response.body() != null) {
                        response.body().close();
                    }

                }else{
                    OkHttpManager.notifyError(OkHttpManager.this,callBack,response.code());
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * synchronized so that concurrent first calls from several threads create only one instance.
     */
    private static synchronized OkHttpManager getmInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManager();
        }
        return mInstance;
    }
    /**
     * 将Header参数构建成Headers
     * @param params
     * @return
     */
    private static Headers setHeaders(Map<String, String> params) {
        Headers.Builder builder = new Headers.Builder();
        // A null map gives an empty Headers, so no headers are added.
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
        return builder.build();
    }
    /**
     * 成功回调执行方法
     * @param callBack
     * @param obj
     */
    private void onSendSuccessMessage(final BaseCallBack callBack, final Object obj) {
        // obj is either the raw body string or the Gson result, and it is passed to onSuccess(T)
        // without a type check.
        mHnadler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(obj);
            }
        });
    }
    /**
     * 发送完成的执行方法
     * @param callBack
     */
    private void onSendFinishMessage(final BaseCallBack callBack) {
        mHnadler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFinish();
            }
        });
    }
    /**
     * 发送开始的执行方法
     * @param callBack
     */
    private void onSendStartMessage(final BaseCallBack callBack) {
        mHnadler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
    }
    /**
     * 失败返回的执行方法
     * @param callBack
     * @param call
     * @param e
     */
    private void onSendFailureMessage(final BaseCallBack callBack, final Call call, final IOException e) {
        mHnadler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }
    /**
     * 错误或异常的发送执行方法
     * @param callBack
     * @param status
     */
    private void onSendErrorMessage(final BaseCallBack callBack, final int status) {
        mHnadler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(status);
            }
        });
    }

    /**
     * 使用从表单方式提交数据
     * @param url
     * @param param
     * @param baseCallBack
     */
    private void postRequest(String url, Map<String, Object> param, final BaseCallBack baseCallBack) {
        deliveryResponse(buildPostRequest(url, param), baseCallBack);
    }

    /**
     * 使用Json方式提交数据
     * @param url
     * @param param
     * @param baseCallBack
     */
    private void postRequestForJson(String url, List<Object> param, final BaseCallBack baseCallBack) {
        deliveryResponse(buildPostRequestForJson(url, param), baseCallBack);
    }

    /**
     * 使用Json方式提交数据
     * @param url
     * @param param
     * @param baseCallBack
     */
    private void postRequestForJson(String url, Map<String, Object> param, final BaseCallBack baseCallBack) {
        deliveryResponse(buildPostRequestForJson(url, param), baseCallBack);
    }

    /**
     * 重载postJson方法：支持Json方式提交数据。
     * @param url
     * @param params
     * @param baseCallBack
     */
    public static void postJson(String url, List<Object> params, BaseCallBack baseCallBack) {

        getmInstance().postRequestForJson(url, params, baseCallBack);
    }

    /**
     * 重载postJson方法：支持Json方式提交数据。
     * @param url
     * @param params
     * @param baseCallBack
     */
    public static void postJson(String url, Map<String, Object> params, BaseCallBack baseCallBack) {

        getmInstance().postRequestForJson(url, params, baseCallBack);
    }

    /**
     * 以表单提交方式，提交数据
     * @param url
     * @param param
     * @return
     */
    private Request buildPostRequest(String url, Map<String, Object> param) {
        // The body is the same "a=1&b=x" string used for GET queries, labelled with FORM. OkHttp
        // encodes the text in that media type's charset, which is GBK unless postForUTF8 has run.
        RequestBody body = RequestBody.create(FORM, getParamsByMap(param));
        return new Request.Builder()
                .url(url)
                .headers(setHeaders(headersParams))
                .post(body)
                .build();
    }

    /**
     * 使用Json格式，序列化对象参数，传递到服务器端
     * @param url
     * @param param
     * @return
     */
    private Request buildPostRequestForJson(String url, List<Object> param) {

        // Uses a new Gson rather than mGson; the list is serialized as a JSON array, e.g. [1,"x"].
        Gson gson = new Gson();
        String strEntiry = gson.toJson(param);
        RequestBody body = RequestBody.create(JSON, strEntiry);

        return new Request.Builder()
                .url(url)
                .headers(setHeaders(headersParams))
                .post(body)
                .build();
    }


    /**
     * 使用Json格式，序列化对象参数，传递到服务器端
     * @param url
     * @param param
     * @return
     */
    private Request buildPostRequestForJson(String url, Map<String, Object> param) {

        JSONObject obj = new JSONObject();
        // param must not be null. Each entry becomes a field of one JSON object; an entry that put
        // rejects with a JSONException is printed and left out, and the rest are still sent.
        for (Map.Entry entry : param.entrySet()) {

            try {
                obj.put((String) entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        RequestBody body = RequestBody.create(JSON, obj.toString());

        return new Request.Builder()
                .url(url)
                .headers(setHeaders(headersParams))
                .post(body)
                .build();
    }

    public static void postForUTF8(String url, Map<String, Object> params, BaseCallBack baseCallBack) {
        // The static FORM is replaced and never set back, so every later form post and multipart
        // field also uses UTF-8, not only this call.
        FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
        post(url, params, baseCallBack);
    }

    /**
     * Returns the instance's Gson, which deliveryResponse uses to parse response bodies.
     */
    public static Gson getGson(OkHttpManager mOkHttpManager) {
        return mOkHttpManager.mGson;
    }


    /**
     * Forwards to the instance's onSendFinishMessage, which posts onFinish to the main thread;
     * notifyFailure, notifySuccess and notifyError below forward in the same way.
     */
    public static void notifyFinish(OkHttpManager mOkHttpManager, BaseCallBack baseCallBack) {
        mOkHttpManager.onSendFinishMessage(baseCallBack);
    }

    public static void notifyFailure(OkHttpManager mOkHttpManager, BaseCallBack baseCallBack, Call call, IOException e) {
        mOkHttpManager.onSendFailureMessage(baseCallBack,call,e);
    }

    public static void notifySuccess(OkHttpManager mOkHttpManager, BaseCallBack baseCallBack, Object res) {
        mOkHttpManager.onSendSuccessMessage(baseCallBack,res);
    }

    public static void notifyError(OkHttpManager mOkHttpManager, BaseCallBack baseCallBack, int code) {
        mOkHttpManager.onSendErrorMessage(baseCallBack, code);
    }

    /**
     * Multipart upload: each string param becomes a plain form field and each files entry a file
     * part named by its key, sent with the shared headers.
     */
    public static void post(String url, HashMap<String, String> params, HashMap<String, File> files, BaseCallBack callBack) {
        getmInstance().postRequest(url,params,files,callBack);
    }

    private void postRequest(String url, Map<String, String> params, HashMap<String, File> files, BaseCallBack callBack) {
        deliveryResponse(buildPostRequest(url, params, files), callBack);
    }
    /**
     * 以multipart表单形式提交参数和文件
     * @param url
     * @param params
     * @param files
     * @return
     */
    private Request buildPostRequest(String url,Map<String, String> params, HashMap<String, File> files) {

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // formData
        for (String key : params.keySet()) {
            String value = params.get(key);

            // A null filename makes this a plain field. Its body uses FORM, so the text is encoded
            // in GBK unless postForUTF8 has run. params must not be null.
            builder.addFormDataPart(key, null, RequestBody.create(FORM, value));
        }

        for (String key : files.keySet()) {
            File file = files.get(key);
            // The part takes the file's own name as its filename and has no media type; files must
            // not be null.
            builder.addFormDataPart(key, file.getName(), RequestBody.create(null, file));
        }

        // If params and files are both empty, build throws an IllegalStateException, because
        // OkHttp requires at least one part.
        MultipartBody requestBody = builder.build();
        return new Request.Builder().url(url).headers(setHeaders(headersParams)).post(requestBody).build();

    }
}
