/*
 * Turns a bank name into a drawable resource id to show as that bank's logo.
 */
package cn.melrirex.util;

import android.content.Context;

import cn.melrirex.R;

/**
 * 银行图标
 */
public class BankUtil {

    /**
     * 按银行名取图标；各银行暂无单独的图标，统一用应用图标
     */
    public static int getBankLogoByName(Context context, String bankName) {
        return R.drawable.ic_launcher;
    }
}
