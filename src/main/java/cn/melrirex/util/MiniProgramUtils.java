package cn.melrirex.util;

import android.content.Context;
import android.util.Log;

/**
 * 微信小程序支付入口。微信 SDK 是支付服务，这里不接入：不拉起小程序，订单保持未支付
 */
public class MiniProgramUtils {

    private static final String TAG = "MiniProgramUtils";

    /**
     * 小程序支付页路径，参数以 ?key=value 拼在后面
     */
    public static final String WX_PATH = "pages/pay/pay";

    /**
     * 用户端小程序原始 id
     */
    public static final String ORIGINAL_ID = "gh_000000000000";

    /**
     * 商家端小程序原始 id
     */
    public static final String ORIGINAL_ID_SELLER = "gh_000000000001";

    /**
     * 打开小程序 originalId 的 path 页面；未接入微信，只记录日志
     */
    public static void toMiniPay(Context context, String originalId, String path) {
        Log.i(TAG, "mini program not available: " + originalId + " " + path);
    }
}
