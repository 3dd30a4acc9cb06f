/*
 * Checks run before writing a tag. A null technology object or empty content becomes an
 * IOException carrying a message, just like tag I/O errors.
 */
package com.unionpay.tag.tagpay;

import android.text.TextUtils;

import java.io.IOException;

/**
 * 写标签前的检查
 */
public class TagUtils {

    /**
     * 标签不支持所需的技术时 Ndef.get / NfcA.get 返回 null
     */
    public static void checkTagNotEmpty(Object tagTech) throws IOException {
        if (tagTech == null) {
            throw new IOException("Tag不支持该操作");
        }
    }

    public static void checkContentNotEmpty(String content) throws IOException {
        // TextUtils.isEmpty treats null and "" alike.
        if (TextUtils.isEmpty(content)) {
            throw new IOException("写入内容为空");
        }
    }
}
