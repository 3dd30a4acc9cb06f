/*
 * Mutable pair of an image URL and the colour BannerImageLoader extracts from that image.
 */
package cn.melrirex.util;

/**
 * 轮播图片及从图中取出的主色
 */
public class ColorInfo {

    /**
     * Key that BannerImageLoader compares with the string form of the loaded path.
     */
    private String imgUrl;

    /**
     * 图片加载前为 0
     */
    private int vibrantColor;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getVibrantColor() {
        return vibrantColor;
    }

    public void setVibrantColor(int vibrantColor) {
        this.vibrantColor = vibrantColor;
    }
}
