/*
 * Locates the app's folder under the external storage root and saves bitmaps into subfolders of it
 * as JPEG. saveFile resolves the folder through getFolder, creates the subfolder, writes the file,
 * and then toasts the full path. Unlike ConvertUtil.saveMyBitmap, it lets IOException reach the
 * caller, and no toast is shown in that case.
 */
package cn.melrirex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 应用文件目录与图片保存
 */
public class FlieUtils {

    /**
     * 外部存储下的应用目录（与 ConvertUtil.picPath 相同），不存在时创建
     */
    public static String getFolder() {
        File dir = new File(Environment.getExternalStorageDirectory(), ConvertUtil.picPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so the path is returned even if the folder
            // could not be created.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 图片以 JPEG 存入应用目录下的 dirName 子目录并提示保存位置
     */
    public static void saveFile(Bitmap bitmap, String fileName, String dirName, Context context) throws IOException {
        File dir = new File(getFolder(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // try-with-resources closes the stream on success and on failure. A file with the same
        // name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        }
        // Reached only after the stream has been written and closed without an exception.
        ToastUtils.showToast(context, "图片已保存至：" + file.getAbsolutePath());
    }
}
