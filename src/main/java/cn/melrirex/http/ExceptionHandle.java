/*
 * Turns any throwable from a request into a ResponeThrowable that carries a numeric code and a
 * short user-facing message. handleException tests the type against each branch in turn and falls
 * back to UNKNOWN. HTTP failures keep the server's status code, so a caller sees either an HTTP
 * status or one of the 1000-range constants below.
 */
package cn.melrirex.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * 请求异常处理：把请求中抛出的异常转换为可以提示给用户的信息
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponeThrowable handleException(Throwable e) {
        LogTools.e("ExceptionHandle", String.valueOf(e));
        if (e instanceof HttpException) {
            // Uses the response status, e.g. a 404 gives code 404; standard statuses lie in the
            // 100 to 599 range and cannot collide with the constants above.
            return new ResponeThrowable(e, ((HttpException) e).code(), "网络错误");
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        } else if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "连接超时");
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "连接失败");
        } else if (e instanceof SSLException) {
            return new ResponeThrowable(e, SSL_ERROR, "证书验证失败");
        }
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * Keeps the original throwable as cause for its stack trace; callers read code and message
     * directly from the public fields.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
