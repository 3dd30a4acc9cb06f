/*
 * A Runnable that gets a Bitmap for url through ConvertUtil.getBitmap on whatever thread runs it.
 * When that yields a bitmap, it posts the activity's imgHandler to set the converted image on the
 * ImageView.
 */
package cn.melrirex.activity.welfare

import android.graphics.Bitmap
import android.widget.ImageView

import cn.melrirex.util.ConvertUtil

/**
 * 加载图片后通过imgHandler设置到ImageView
 */
class ImgLoadRunnable(
    private var activity: GoodsDetailsIntegralActivity,
    private var url: String,
    imageView: ImageView
) : Runnable {
    private var imageView : ImageView?= imageView

    override fun run() {
        var b: Bitmap?= ConvertUtil.getBitmap(activity, url)
        if(b == null) return
        activity.imgHandler!!.post(object : Runnable {
            override fun run() {
                imageView!!.setImageBitmap(ConvertUtil.getBitmapToImg(b!!))
            }
        })
    }

}
