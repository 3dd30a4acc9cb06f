/*
 * Creates a TLS SSLContext initialised with null managers and a null random source, which JSSE
 * treats as its defaults.
 */
package cn.melrirex.http;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;

/**
 * 网络请求所用的 SSLContext：系统默认的证书校验
 */
public class SSLHelper {

    public static SSLContext getSLLContext(Context context) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, null);
            return sslContext;
        } catch (GeneralSecurityException e) {
            // A failed lookup or init becomes an unchecked exception, so callers need no try
            // block.
            throw new IllegalStateException(e);
        }
    }
}
