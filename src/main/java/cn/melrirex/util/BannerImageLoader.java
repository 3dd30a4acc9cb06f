/*
 * Loads banner images as bitmaps with Glide. Once a bitmap is set on its ImageView, Palette
 * extracts a colour from it asynchronously. That colour is written into every ColorInfo in the
 * caller's list whose URL matches the loaded path. Callers then read colours by index through
 * getVibrantColor, so the order of the caller's list decides which colour an index returns.
 */
package cn.melrirex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * 轮播图加载器：加载图片的同时取出图片主色，记到 colorList 中同一图片的条目
 */
public class BannerImageLoader extends ImageLoader {

    /**
     * Held by reference from the constructor and not copied here, so entries the caller holds
     * change in place as colours arrive.
     */
    private final List<ColorInfo> colorList;

    public BannerImageLoader(List<ColorInfo> colorList) {
        this.colorList = colorList;
    }

    @Override
    public void displayImage(Context context, final Object path, ImageView imageView) {
        Glide.with(context).asBitmap().load(path).into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                if (resource != null) {
                    // String.valueOf turns the path into the key compared with each entry's
                    // imgUrl, so only entries whose imgUrl equals that exact string get the
                    // colour.
                    pickColor(String.valueOf(path), resource);
                }
            }
        });
    }

    /**
     * 取不到鲜艳色时用图片的主色
     */
    private void pickColor(final String url, Bitmap bitmap) {
        Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                if (palette == null) {
                    return;
                }
                // Uses the vibrant swatch first, falls back to the dominant colour, and gives 0
                // when the palette has neither.
                int color = palette.getVibrantColor(palette.getDominantColor(0));
                for (ColorInfo info : colorList) {
                    // Every matching entry is updated, so duplicate URLs in the list all receive
                    // the same colour.
                    if (url.equals(info.getImgUrl())) {
                        info.setVibrantColor(color);
                    }
                }
            }
        });
    }

    /**
     * colorList 中第 position 张图片的主色，图片未加载时为 0
     */
    public int getVibrantColor(int position) {
        // Throws IndexOutOfBoundsException when position falls outside the list.
        return colorList.get(position).getVibrantColor();
    }
}
