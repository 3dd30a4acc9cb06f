/*
 * Reads a text file from the app's assets into one string, decoding it with the platform default
 * charset.
 */
package com.zaaach.citypicker.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DBUtils {

    public static String getJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Line breaks are dropped: a file with the lines "a" and "b" yields "ab".
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On an IOException, such as a missing asset, the error is only printed and the text
            // read so far is returned, which may be the empty string.
            e.printStackTrace();
        } finally {
            // bf stays null if opening failed, so only a reader that was actually created gets
            // closed.
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

}
