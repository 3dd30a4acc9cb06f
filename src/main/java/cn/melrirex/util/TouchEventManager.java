/*
 * Maps a menu label string to an action. setTouchEvent gets the singleton with the caller's
 * context and passes the label to startActivity. Its switch starts WebViewActivity or
 * ShareActivity through explicit Intents, hands other screens to OpenActManager, opens the phone
 * dialog from TelPhoneUtils, or shows a toast. Stored profile values from SPUtils gate one entry
 * and fill its web URL. A label with no matching case does nothing.
 */
package cn.melrirex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.melrirex.activity.DynamicActivity;
import cn.melrirex.activity.PersonalInfoActivity;
import cn.melrirex.activity.SettingActivity;
import cn.melrirex.activity.WebViewActivity;
import cn.melrirex.activity.address.AddressUsualActivity;
import cn.melrirex.activity.coupon.CouponActivity;
import cn.melrirex.activity.favorite.FavoriteStoreActivity;
import cn.melrirex.activity.integral.IntegralActivity;
import cn.melrirex.activity.order.OrderActivity;
import cn.melrirex.activity.pension.PensionCardTypeActivity;
import cn.melrirex.activity.share.ShareActivity;
import cn.melrirex.activity.travel.CashDepositActivity;
import cn.melrirex.activity.travel.TravelActivity;
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity;
import cn.melrirex.activity.welfare.WelfareActivity;
import cn.melrirex.base.BaseApplication;

public class TouchEventManager {

    /**
     * Context used for every launch. getInstance overwrites it on each call, so it always belongs
     * to the latest caller.
     */
    private Context context;
    private static TouchEventManager touchEventManager;
    /**
     * Taken from BaseApplication once, when the single instance is built, and reused for all later
     * lookups.
     */
    private SPUtils spUtils;

    private TouchEventManager(Context context) {
        this.context = context;
        spUtils = BaseApplication.getSpUtils();
    }

    /**
     * Creates the single instance lazily. The context from each call replaces the stored one and
     * is used for that launch.
     */
    private static synchronized TouchEventManager getInstance(Context context) {
        if (touchEventManager == null) {
            touchEventManager = new TouchEventManager(context);
        }
        touchEventManager.context = context;
        return touchEventManager;
    }

    /**
     * Entry point for callers. index must match one case label exactly: for example, "设置" opens
     * SettingActivity, while any other text falls through the switch with no effect.
     */
    public static void setTouchEvent(Context context, String index) {
        getInstance(context).startActivity(index);
    }

    private void startActivity(String index) {
        // The four profile values are read on every call, before the label is checked, though only
        // the "云商合" case uses them.
        String realState = spUtils.getString("realState", "");
        String phone = spUtils.getString("phone", "");
        String realName = spUtils.getString("realName", "");
        String idCard = spUtils.getString("idCard", "");
        try {
            // A null index makes the String switch throw NullPointerException, which the catch
            // below prints and swallows.
            switch (index) {
                case "云商合":
                    // Only an exact "S" in realState passes; any other value shows a toast and
                    // returns before any screen opens.
                    if (!realState.equals("S")) {
                        ToastUtils.showToast(context, "只有实名通过才可以使用，请先实名！");
                        return;
                    }
                    Intent intent_yunshanghe = new Intent(context, WebViewActivity.class);
                    // The URL is base_url + "pay/dis2?providerId=" + PROVIDER_ID, then &mobile=,
                    // &idCard= and &realName= filled URI-encoded from the stored profile.
                    intent_yunshanghe.putExtra("url", Constants.base_url + "pay/dis2?providerId=" + Constants.PROVIDER_ID + "&mobile=" + Uri.encode(phone) + "&idCard=" + Uri.encode(idCard) + "&realName=" + Uri.encode(realName));
                    intent_yunshanghe.putExtra("title", "云商合");
                    context.startActivity(intent_yunshanghe);
                    break;
                case "帮助中心":
                    Intent intent_helpcenter = new Intent(context, WebViewActivity.class);
                    intent_helpcenter.putExtra("url", "");
                    intent_helpcenter.putExtra("title", "帮助中心");
                    context.startActivity(intent_helpcenter);
                    break;
                case "品播":
                    Intent intent_channelpub = new Intent(context, WebViewActivity.class);
                    intent_channelpub.putExtra("url", "");
                    intent_channelpub.putExtra("title", "品播");
                    context.startActivity(intent_channelpub);
                    break;
                // OpenActManager handles the launch for these labels, and no extras are attached
                // here.
                case "福利包":
                    OpenActManager.get().goActivity(context, CustomerVipCardListActivity.class);
                    break;
                case "设置":
                    OpenActManager.get().goActivity(context, SettingActivity.class);
                    break;
                case "我的收藏":
                    OpenActManager.get().goActivity(context, FavoriteStoreActivity.class);
                    break;
                // Shares its target with "优惠" below; both open CouponActivity.
                case "我的优惠券":
                    OpenActManager.get().goActivity(context, CouponActivity.class);
                    break;
                // "分享注册" opens ShareActivity directly with type "1" and a title extra, unlike
                // "分享好友", which goes through OpenActManager with no extras here.
                case "分享注册":
                    Intent intent_register = new Intent(context, ShareActivity.class);
                    intent_register.putExtra("type", "1");
                    intent_register.putExtra("title", "注册页分享");
                    context.startActivity(intent_register);
                    break;
                case "动态":
                    OpenActManager.get().goActivity(context, DynamicActivity.class);
                    break;
                // Same target as "养老卡" further down.
                case "养老":
                    OpenActManager.get().goActivity(context, PensionCardTypeActivity.class);
                    break;
                case "旅游":
                    OpenActManager.get().goActivity(context, TravelActivity.class);
                    break;
                case "分享好友":
                    OpenActManager.get().goActivity(context, ShareActivity.class);
                    break;
                case "订单":
                    OpenActManager.get().goActivity(context, OrderActivity.class);
                    break;
                case "客服":
                    // Uses the one-argument dialog, so the number comes from the stored "tel"
                    // value, not from this class's profile fields.
                    TelPhoneUtils.telPhone(context);
                    break;
                case "个人信息":
                    OpenActManager.get().goActivity(context, PersonalInfoActivity.class);
                    break;
                case "积分":
                    OpenActManager.get().goActivity(context, IntegralActivity.class);
                    break;
                case "关于我们":
                    Intent intent_about = new Intent(context, WebViewActivity.class);
                    // Loads a page bundled in the app's assets folder rather than a remote URL.
                    intent_about.putExtra("url", "file:///android_asset/contact.html");
                    intent_about.putExtra("title", "关于我们");
                    context.startActivity(intent_about);
                    break;
                case "消息中心":
                    // Only a toast; no screen opens for this label.
                    ToastUtils.showToast(context, "暂未开通");
                    break;
                case "保证金":
                    OpenActManager.get().goActivity(context, CashDepositActivity.class);
                    break;
                case "优惠":
                    OpenActManager.get().goActivity(context, CouponActivity.class);
                    break;
                case "我的福利":
                    OpenActManager.get().goActivity(context, WelfareActivity.class);
                    break;
                case "养老卡":
                    OpenActManager.get().goActivity(context, PensionCardTypeActivity.class);
                    break;
                case "我的地址":
                    OpenActManager.get().goActivity(context, AddressUsualActivity.class);
                    break;
            }
        } catch (Exception e) {
            // Any launch failure, such as ActivityNotFoundException for an unresolved Intent, is
            // printed and swallowed, so setTouchEvent gives its caller no sign of it.
            e.printStackTrace();
        }
    }

}
