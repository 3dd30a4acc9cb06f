// Stand-in for ShareSDK: hands out the platforms by name (see Platform for what they do here).
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.alipay.friends.Alipay;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** Returns null for a platform this stand-in does not know. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        }
        if (Alipay.NAME.equals(name)) {
            return new Alipay();
        }
        return null;
    }

    /** No effect: there is no sign-in screen to host. */
    public static void setActivity(Activity activity) {
    }
}
