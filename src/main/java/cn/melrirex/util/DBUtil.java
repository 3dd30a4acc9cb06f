/*
 * Reads a whole asset file into a String.
 */
package cn.melrirex.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的数据文件
 */
public class DBUtil {

    /**
     * 以 UTF-8 读出 assets 下 fileName 的全部内容
     */
    public static String getJson(String fileName, Context context) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // The loop copies in 4 KB chunks until read returns -1, and writes only len bytes
            // because a read can fill part of the buffer.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Decoding happens once at the end, so a multi-byte UTF-8 character split across two
            // chunks is still read correctly.
            return out.toString("UTF-8");
        }
    }
}
