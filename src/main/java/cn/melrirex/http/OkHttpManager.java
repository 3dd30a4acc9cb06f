/*
 * Builds GET, DELETE, form, multipart and JSON POST requests on one shared OkHttpClient, sends
 * them asynchronously, and reports the outcome to a BaseCallBack on the main thread. The request
 * methods get, delete, post, postForUTF8 and postJson all go through getmInstance, which builds
 * the client lazily and refreshes the shared cookie, token and User-Agent headers from Constants.
 * deliveryResponse posts onStart, and once the call completes it posts onFinish before onFailure,
 * onError or onSuccess. A successful response's first Set-Cookie value is written to
 * Constants.session, and the next getmInstance call copies it into the cookie header.
 */
package cn.melrirex.http;

import android.os.Handler;
import android.os.Looper;

import cn.melrirex.util.Constants;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;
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
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpManager {
    /**
     * Null until the first getmInstance call runs the constructor.
     */
    public static OkHttpClient client;
    private static OkHttpManager mInstance;
    /**
     * Starts as GBK. postForUTF8 replaces it with UTF-8 and nothing sets it back, so later post
     * calls also send UTF-8.
     */
    private static MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=GBK");
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * Bound to the main looper, so every callback hook runs on the UI thread in the order it was
     * posted.
     */
    private Handler mHnadler;
    private Gson mGson;
    /**
     * Created in the constructor and filled by getmInstance. Entries are only added or overwritten
     * there, never removed.
     */
    private static Map<String, String> headersParams;
    /**
     * Created in the static block so it already exists when the constructor sets its level. It
     * logs through LogTools.i, so nothing appears unless debug mode is on.
     */
    private static final HttpLoggingInterceptor loggingInterceptor;

    private OkHttpManager() {
        // BODY level logs both headers and bodies of each request and response.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        mHnadler = new Handler(Looper.getMainLooper());
        mGson = new Gson();
        headersParams = new ConcurrentHashMap<>();

        // Connect and write time out after 10 seconds, and reads after 15 seconds.
        client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * These static forwarders let the anonymous OkHttp Callback reach the private posting methods
     * of the manager.
     */
    public static void dispatchFailure(OkHttpManager manager, BaseCallBack callBack, Call call, IOException e) {
        manager.onSendFailureMessage(callBack, call, e);
    }

    public static void dispatchFinish(OkHttpManager manager, BaseCallBack callBack) {
        manager.onSendFinishMessage(callBack);
    }

    public static void dispatchSuccess(OkHttpManager manager, BaseCallBack callBack, Object result) {
        manager.onSendSuccessMessage(callBack, result);
    }

    public static void dispatchError(OkHttpManager manager, BaseCallBack callBack, int code) {
        manager.onSendErrorMessage(callBack, code);
    }

    public static Gson getGson(OkHttpManager manager) {
        return manager.mGson;
    }

    public static void storeSession(OkHttpManager manager, Response response) {
        manager.setSession(response);
    }


    /**
     * The body is the URL-encoded string from getParamsByMap, sent with the current FORM media
     * type and the shared headers.
     */
    private Request buildPostRequest(String url, Map<String, Object> params) {
        RequestBody formBody = RequestBody.create(FORM, getParamsByMap(params));
        return (new Request.Builder()).url(url).headers(setHeaders(headersParams)).post(formBody).build();
    }

    /**
     * Each map entry becomes one JSON field. An entry JSONObject rejects is printed and skipped,
     * and the remaining fields are still sent.
     */
    private Request buildPostRequestForJson(String url, Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        Iterator iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<String, Object> entry = (Entry) iterator.next();
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        RequestBody formBody = RequestBody.create(JSON, jsonObject.toString());
        return (new Request.Builder()).url(url).headers(setHeaders(headersParams)).post(formBody).build();
    }

    /**
     * Each text parameter becomes an unnamed-file form part, and each file becomes a part carrying
     * its file name.
     */
    private Request buildPostRequest(String url, Map<String, String> params, HashMap<String, File> files) {
        MultipartBody.Builder multipartBuilder = (new MultipartBody.Builder()).setType(MultipartBody.FORM);
        Iterator iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            String value = params.get(key);
            multipartBuilder.addFormDataPart(key, (String) null, RequestBody.create(FORM, value));
        }

        iterator = files.keySet().iterator();

        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            File file = files.get(key);
            // The file part has no media type, so no Content-Type is set for that part.
            RequestBody fileBody = RequestBody.create((MediaType) null, file);
            multipartBuilder.addFormDataPart(key, file.getName(), fileBody);
        }

        RequestBody requestBody = multipartBuilder.build();
        return (new Request.Builder()).url(url).headers(setHeaders(headersParams)).post(requestBody).build();
    }

    /**
     * The whole list is serialized as a JSON array by a new Gson instance rather than the shared
     * mGson.
     */
    private Request buildPostRequestForJson(String url, List<Object> obj) {
        String json = (new Gson()).toJson(obj);
        RequestBody formBody = RequestBody.create(JSON, json);
        return (new Request.Builder()).url(url).headers(setHeaders(headersParams)).post(formBody).build();
    }

    /**
     * Unlike the POST builders, no shared headers are attached to this request.
     */
    private void delRequest(String url, BaseCallBack callBack) {
        deliveryResponse(new Request.Builder().url(url).delete().build(), callBack);
    }

    /**
     * Every request is sent through here, so the callback order described for the class applies to
     * all of them.
     */
    private void deliveryResponse(Request request, final BaseCallBack callBack) {
        // Posted before enqueue, so onStart is queued ahead of any outcome hook on the same
        // handler.
        onSendStartMessage(callBack);
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                // The finish message is queued before the failure message, so onFinish runs first.
                OkHttpManager.dispatchFinish(OkHttpManager.this, callBack);
                OkHttpManager.dispatchFailure(OkHttpManager.this, callBack, call, e);
            }

            public void onResponse(Call call, Response response) throws IOException {
                OkHttpManager.dispatchFinish(OkHttpManager.this, callBack);
                if (response.isSuccessful()) {
                    // The session is saved only for 2xx responses, and before the body is parsed.
                    OkHttpManager.storeSession(OkHttpManager.this, response);
                    String body = response.body().string();
                    // A null mType or String.class skips Gson and delivers the raw body text.
                    if (callBack.mType != null && callBack.mType != String.class) {
                        try {
                            OkHttpManager.dispatchSuccess(OkHttpManager.this, callBack, OkHttpManager.getGson(OkHttpManager.this).fromJson(body, callBack.mType));
                        } catch (JsonParseException e) {
                            // A body that does not match mType is reported through onFailure as a
                            // wrapped IOException, and onSuccess is not called.
                            OkHttpManager.dispatchFailure(OkHttpManager.this, callBack, call, new IOException(e));
                        }
                    } else {
                        OkHttpManager.dispatchSuccess(OkHttpManager.this, callBack, body);
                    }

                    if (response.body() != null) {
                        response.body().close();
                    }
                } else {
                    // For a non-2xx response only the status code reaches the callback, and the
                    // body is closed without being read.
                    OkHttpManager.dispatchError(OkHttpManager.this, callBack, response.code());
                    if (response.body() != null) {
                        response.body().close();
                    }
                }

            }
        });
    }

    public static void delete(String url, BaseCallBack callBack) {
        getmInstance().delRequest(url, callBack);
    }

    public static void get(String url, BaseCallBack callBack) {
        getmInstance().getRequest(url, callBack);
    }

    public static void get(String url, Map<String, Object> params, BaseCallBack callBack) {
        getmInstance().getRequest(getUrlParamsByMap(url, params), callBack);
    }

    /**
     * For {a=1, b=x&y} this gives "a=1&b=x%26y", in the map's iteration order. A null map gives
     * "". Keys are appended without escaping.
     */
    private static String getParamsByMap(Map<String, Object> params) {
        if (params == null) {
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = params.entrySet().iterator();

            while (iterator.hasNext()) {
                Entry entry = (Entry) iterator.next();
                builder.append((String) entry.getKey()).append("=").append(escapeValue(entry.getValue().toString())).append("&");
            }

            String result = builder.toString();
            // Drops the separator left after the last pair.
            if (result.endsWith("&")) {
                result = result.substring(0, result.length() - 1);
            }

            return result;
        }
    }

    /**
     * The % sign is replaced first so the %XX sequences added afterwards are not escaped again:
     * "50%+" becomes "50%25%2B". Spaces and non-ASCII text pass through unchanged.
     */
    private static String escapeValue(String value) {
        return value.replace("%", "%25").replace("&", "%26").replace("=", "%3D").replace("+", "%2B");
    }

    /**
     * Like delRequest, this request carries no shared headers.
     */
    private void getRequest(String url, final BaseCallBack callBack) {
        Request request = (new Request.Builder()).url(url).build();
        deliveryResponse(request, callBack);
    }

    /**
     * A null map returns the URL unchanged. An empty map gives the URL followed by a bare "?".
     */
    public static String getUrlParamsByMap(String url, Map<String, Object> params) {
        return params == null ? url : url + "?" + getParamsByMap(params);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The headers are
     * refreshed on every call, not just the first.
     */
    private static synchronized OkHttpManager getmInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManager();
        }

        String cook = Constants.session;

        // A null or empty session leaves any earlier cookie entry in the map.
        if (cook != null && !"".equals(cook)) {
            headersParams.put("cookie", Constants.session);
        }

        String token = Constants.token;
        if (token != null && !"".equals(token)) {
            headersParams.put("token", Constants.token);
        }

        headersParams.put("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
        return mInstance;
    }

    /**
     * All five posting methods wrap one hook in a Runnable on mHnadler, so no hook runs on the
     * OkHttp thread.
     */
    private void onSendErrorMessage(final BaseCallBack callBack, final int code) {
        this.mHnadler.post(new Runnable() {
            public void run() {
                callBack.onError(code);
            }
        });
    }

    private void onSendFailureMessage(final BaseCallBack callBack, final Call call, final IOException e) {
        this.mHnadler.post(new Runnable() {
            public void run() {
                callBack.onFailure(call, e);
            }
        });
    }

    private void onSendFinishMessage(final BaseCallBack callBack) {
        this.mHnadler.post(new Runnable() {
            public void run() {
                callBack.onFinish();
            }
        });
    }

    private void onSendStartMessage(final BaseCallBack callBack) {
        this.mHnadler.post(new Runnable() {
            public void run() {
                callBack.onStart();
            }
        });
    }

    private void onSendSuccessMessage(final BaseCallBack callBack, final Object result) {
        this.mHnadler.post(new Runnable() {
            public void run() {
                callBack.onSuccess(result);
            }
        });
    }

    private void postRequest(String url, Map<String, Object> obj, BaseCallBack callBack) {
        deliveryResponse(buildPostRequest(url, obj), callBack);
    }

    private void postRequestForJson(String url, Map<String, Object> obj, BaseCallBack callBack) {
        deliveryResponse(buildPostRequestForJson(url, obj), callBack);
    }

    public static void post(String url, Map<String, Object> params, BaseCallBack callBack) {
        getmInstance().postRequest(url, params, callBack);
    }

    /**
     * Sets the shared FORM type before sending, so this request and every later form post use
     * UTF-8.
     */
    public static void postForUTF8(String url, Map<String, Object> params, BaseCallBack callBack) {
        FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
        getmInstance().postRequest(url, params, callBack);
    }

    public static void postJson(String url, Map<String, Object> params, BaseCallBack callBack) {
        getmInstance().postRequestForJson(url, params, callBack);
    }

    /**
     * A null map yields an empty header set, and each entry is added under its key.
     */
    private static Headers setHeaders(Map<String, String> map) {
        Headers.Builder builder = new Headers.Builder();
        if (map != null) {
            Iterator iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                String name = (String) iterator.next();
                builder.add(name, (String) map.get(name));
            }
        }

        Headers headers = builder.build();
        return headers;
    }

    /**
     * Keeps only the first Set-Cookie header, cut at its first semicolon: "sid=abc; Path=/"
     * becomes "sid=abc". A response with no Set-Cookie leaves the stored session unchanged.
     */
    private void setSession(Response response) {
        List<String> cookies = response.headers().values("Set-Cookie");
        if (cookies.size() != 0) {
            String cookie = cookies.get(0);
            int end = cookie.indexOf(";");
            Constants.session = end >= 0 ? cookie.substring(0, end) : cookie;
        }
    }

    /**
     * Multipart upload: the string parameters and files are combined into one form body by the
     * three-argument buildPostRequest.
     */
    public static void post(String url, HashMap<String, String> params, HashMap<String, File> files, BaseCallBack callBack) {
        getmInstance().postRequest(url, params, files, callBack);
    }

    /**
     * Sends the list as a JSON array body rather than as a JSON object.
     */
    public static void postJson(String url, List<Object> list, BaseCallBack callBack) {
        getmInstance().postRequestForJson(url, list, callBack);
    }

    private void postRequest(String url, Map<String, String> params, HashMap<String, File> files, BaseCallBack callBack) {
        deliveryResponse(this.buildPostRequest(url, params, files), callBack);
    }

    private void postRequestForJson(String url, List<Object> list, BaseCallBack callBack) {
        deliveryResponse(this.buildPostRequestForJson(url, list), callBack);
    }

    static {
        // Runs when the class loads, before any constructor, and routes the interceptor's lines to
        // LogTools under the "OkHttpManager" tag.
        loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            public void log(String message) {
                LogTools.i("OkHttpManager", message);
            }
        });
    }
}
