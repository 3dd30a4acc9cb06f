// Stand-in for ShareSDK's WeChat platform. Sign-in (showUser) reports onError unless an account
// was set in code with setAccount; then it reports onComplete with a copy of that user info.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    private static HashMap<String, Object> account;

    /** Sets (or, with null, clears) the WeChat user info that sign-in reports, e.g. openid. */
    public static void setAccount(HashMap<String, Object> userInfo) {
        account = userInfo;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public void showUser(String user) {
        PlatformActionListener listener = getPlatformActionListener();
        if (account != null && listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(account));
        } else {
            super.showUser(user);
        }
    }
}
