/*
 * Converts between bitmaps and other forms: it loads a URL into a Bitmap through Glide, encodes
 * text as a black-and-white QR bitmap and reads QR text back with ZXing, decodes Base64 image
 * data, draws a centered logo, renders a laid-out View, and writes JPEG files. The methods are
 * independent static helpers. Their only shared state is the picPath folder name, which
 * saveMyBitmap here and FlieUtils.getFolder both resolve under the external storage root. Failed
 * downloads, QR encoding and decoding, and saving are caught and printed, then turned into a null
 * result or a failure toast instead of being thrown.
 */
package cn.melrirex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片转换：二维码生成与识别、截图、保存
 */
public class ConvertUtil {

    /**
     * 图片保存目录（外部存储根目录下）
     */
    public static String picPath = "melrirex";

    /**
     * 超过此边长的图片无法整张绘制
     */
    private static final int MAX_SIDE = 4096;

    /**
     * 下载网络图片；须在子线程调用，失败返回 null
     */
    public static Bitmap getBitmap(Context context, String url) {
        try {
            // submit().get() blocks the calling thread until Glide finishes. Any exception,
            // including an interrupted wait or a failed load, lands in the catch and yields null.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 长图按比例缩到可绘制的尺寸，未超出的原样返回
     */
    public static Bitmap getBitmapToImg(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= MAX_SIDE && height <= MAX_SIDE) {
            return bitmap;
        }
        // The longer side maps exactly to MAX_SIDE and the other side shrinks by the same ratio.
        // For example, 1080x8192 gives a scale of 0.5 and a result of 540x4096.
        float scale = (float) MAX_SIDE / Math.max(width, height);
        // Math.max(1, ...) keeps a very thin image from truncating to a side of 0, which
        // createScaledBitmap rejects with an exception.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (width * scale)), Math.max(1, (int) (height * scale)), true);
    }

    /**
     * 生成二维码图片；内容为空或生成失败返回 null
     */
    public static Bitmap generateBitmap(String content, int width, int height) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // The UTF-8 hint lets non-ASCII text such as Chinese be encoded, and MARGIN 1 keeps a
        // one-module quiet zone instead of ZXing's wider default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // QRCodeWriter returns a matrix at least as large as the requested width and height,
            // so every (x, y) read below is in range.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: (x, y) sits at y * width + x, the layout
                    // createBitmap(int[], w, h, config) expects. Set modules become black and the
                    // rest white.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 识别图片中的二维码内容；识别不到返回 null
     */
    public static String getQrText(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // getPixels copies ARGB ints with stride width. RGBLuminanceSource reads that layout into
        // grayscale, and HybridBinarizer thresholds it into black and white for the reader.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64 字符串转图片
     */
    public static Bitmap stringtoBitmap(String string) {
        // Base64.decode throws IllegalArgumentException on malformed input. decodeByteArray
        // returns null when the bytes are not an image.
        byte[] bytes = Base64.decode(string, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 在二维码中心画上 logo，logo 边长为二维码宽度的 1/5
     */
    public static Bitmap addLogo(Bitmap src, Bitmap logo) {
        if (src == null || logo == null) {
            return src;
        }
        int width = src.getWidth();
        int height = src.getHeight();
        // The side comes from the width alone. A 500x500 code gets a 100x100 logo spanning
        // (200,200) to (300,300); on a non-square source the square is still width/5.
        int side = width / 5;
        // The output is a new bitmap, and src itself is not drawn on.
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        // A null source rect draws the whole logo stretched into the square, whatever its own
        // size.
        canvas.drawBitmap(logo, null, new Rect(left, top, left + side, top + side), null);
        return result;
    }

    public static Bitmap createBitmapByResourse(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 按当前显示内容截取视图，视图须已完成测量布局
     */
    public static Bitmap createBitmapByView(View view) {
        // The size comes from the last layout pass. A view that has never been laid out has width
        // or height 0, and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw() renders the view and its children onto the bitmap-backed canvas only; the view on
        // screen is unchanged.
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 以 JPEG 存到外部存储的 picPath 目录下并提示保存位置
     */
    public static void saveMyBitmap(Context context, Bitmap bitmap, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory(), picPath);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the folder can't be made, the
            // FileOutputStream below throws and the failure toast shows.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        // try-with-resources closes the stream even when compress or flush throws. A file with the
        // same name is overwritten.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the maximum JPEG quality, and JPEG keeps no alpha, so any
            // transparency in the bitmap is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // The success toast names only the folder, not the file name or the full path.
            ToastUtils.showToast(context, "图片已保存至：" + picPath);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast(context, "图片保存失败");
        }
    }
}
