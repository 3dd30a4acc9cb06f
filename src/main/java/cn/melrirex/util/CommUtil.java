/*
 * A set of static helpers with no shared state of their own. isPension is the exception: it reads
 * the app's shared preferences. The helpers format money, phone and card numbers for display and
 * validate phone and amount input. They also derive logged-in, merchant and real-name flags from
 * stored strings, give date and time stamps, open the app's settings page and look up a local IPv4
 * address.
 */
package cn.melrirex.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import cn.melrirex.base.BaseApplication;

/**
 * 通用工具：金额格式、校验、登录与身份状态
 */
public class CommUtil {

    /**
     * 金额保留两位小数，如 "12.5" 得 "12.50"；空值为 "0.00"，非数字原样返回
     */
    public static String getCurrencyFormt(String money) {
        // TextUtils.isEmpty covers both null and the empty string.
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            // Trimming first lets " 3.456 " parse, and HALF_UP turns it into "3.46". Exponent
            // input such as "1E3" is accepted and gives "1000.00".
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            // Text that does not parse, such as "abc" or "12,5", comes back unchanged instead of
            // throwing.
            return money;
        }
    }

    /**
     * 已开店（存有开店 id）即为商家
     */
    public static boolean isMer(String openShopId) {
        return !TextUtils.isEmpty(openShopId);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMp(String mobile) {
        // The second digit must be 3 to 9, so "12812345678" fails. A null argument returns false
        // instead of throwing.
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 实名状态 "S" 为已认证
     */
    public static boolean isAuth(String realState) {
        // Calling equals on the constant means a null state gives false.
        return "S".equals(realState);
    }

    /**
     * Decided only by whether the customer id is non-empty.
     */
    public static boolean isLogin(String customerId) {
        return !TextUtils.isEmpty(customerId);
    }

    /**
     * 已开养老卡：PensionCardTypeActivity 存下的卡类型不为 -1
     */
    public static boolean isPension() {
        // -1 is the default when the key is absent, so a device that never saved a type reads as
        // not opened.
        return BaseApplication.getSpUtils().getInt("pensionTypeId", -1) != -1;
    }

    /**
     * 金额格式：整数或最多两位小数，如 "10"、"0.5"、"12.34"
     */
    public static boolean isNumberCanWithDot(String number) {
        // Rejects leading zeros ("01"), a bare trailing dot ("5.") and three decimals ("1.234").
        // "0.50" and "0" pass.
        return number != null && number.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    }

    /**
     * 打开本应用的系统设置页（开启权限）
     */
    public static void gotoAppDetailIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package Uri chooses whose details page opens, here this app's own.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * 当前日期，如 "20200501"
     */
    public static String getDate() {
        // Builds a new formatter on every call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared across threads. Locale.CHINA keeps the output the same on any
        // device locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 当前时间，如 "083000"
     */
    public static String getTime() {
        // HH is the 24-hour clock, so 2 pm gives "14".
        return new SimpleDateFormat("HHmmss", Locale.CHINA).format(new Date());
    }

    /**
     * 隐藏手机号中间四位，如 "13812345678" 得 "138****5678"；不足 11 位原样返回
     */
    public static String addBarToMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // Keeps indices 0–2 and everything from index 7 on, so a 12-character "138123456789"
        // becomes "138****56789".
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 每四位加一个空格，如 "6222021234567890" 得 "6222 0212 3456 7890"
     */
    public static String addSpaceToBankCardNo(String cardNo) {
        if (cardNo == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNo.length(); i++) {
            // Puts a space before each index that is a nonzero multiple of four, so "1234567890"
            // becomes "1234 5678 90" with no leading or trailing space.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(cardNo.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 本机 IPv4 地址（首个非回环网卡）；取不到时为 "127.0.0.1"
     */
    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces can return null when no interfaces are found, and this check
            // handles that case.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    // The first match in enumeration order wins. Loopback and IPv6 addresses are
                    // skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // After a failure, control falls through to the loopback default below.
            e.printStackTrace();
        }
        return "127.0.0.1";
    }
}
