/*
 * Reads QR codes either from the live camera preview or from one picture picked from the album,
 * then routes the decoded text in onScanResult. onResume opens the camera and registers this
 * activity for preview frames. surfaceCreated attaches the preview surface and starts it, and
 * onPause detaches the callback and releases the camera. Each frame goes through zxing in
 * onPreviewFrame. The scanned flag stops later frames from being decoded once a text is found, and
 * onScanResult clears it again when the text leads nowhere.
 */
package cn.melrirex.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.text.TextUtils
import android.view.SurfaceHolder

import cn.melrirex.R
import cn.melrirex.activity.goods.GoodsDetailsActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.ConvertUtil

import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import kotlinx.android.synthetic.main.activity_scanning.*

import me.nereo.multi_image_selector.MultiImageSelector

import java.io.IOException

/**
 * 扫一扫：相机预览帧用 zxing 识别，识别出的文字交给 onScanResult；也可从相册选一张二维码图片识别
 */
class ScanningActivity : BaseActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request code for the album picker, checked again in onActivityResult.
     */
    private val PIC_CODE = 1

    private var camera: Camera? = null

    // 识别到一次就不再识别后面的帧
    private var scanned = false

    override fun getResourceId(): Int {
        return R.layout.activity_scanning
    }

    override fun initView() {
        title_top_tv_name.text = "扫一扫"
        title_top_iv_back.setOnClickListener { finish() }
        scanning_tv_album.setOnClickListener {
            MultiImageSelector.create().count(1).start(this, PIC_CODE)
        }
        scanning_sv_preview.holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Camera.open throws a RuntimeException when the camera cannot be opened; that case leaves
        // camera null and ends setup with a toast.
        camera = try {
            Camera.open()
        } catch (e: RuntimeException) {
            null
        }
        if (camera == null) {
            showToast("相机打开失败")
            return
        }
        // Rotates only the on-screen preview by 90 degrees; the frame bytes handed to
        // onPreviewFrame are not rotated by this call.
        camera!!.setDisplayOrientation(90)
        camera!!.setPreviewCallback(this)
    }

    override fun onPause() {
        super.onPause()
        // The frame callback is cleared before the camera is released, and camera is set to null
        // so later ?. calls do nothing until onResume opens it again.
        camera?.setPreviewCallback(null)
        camera?.stopPreview()
        camera?.release()
        camera = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            camera?.setPreviewDisplay(holder)
            camera?.startPreview()
        } catch (e: IOException) {
            showToast("相机打开失败")
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.stopPreview()
    }

    /**
     * 预览帧（NV21）的亮度部分即灰度图，交给 zxing
     */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        if (scanned) {
            return
        }
        val size = camera.parameters.previewSize
        // The crop rectangle covers the whole frame, so the full preview image is searched.
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        val text = try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
        if (!TextUtils.isEmpty(text)) {
            scanned = true
            onScanResult(text!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the album picker that carries data is handled.
        if (requestCode != PIC_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val paths = data.getStringArrayListExtra("select_result")
        if (paths.isNullOrEmpty()) {
            return
        }
        // Only the first selected path is used, matching count(1) when the picker was started.
        val bitmap = BitmapFactory.decodeFile(paths[0])
        if (bitmap == null) {
            showToast("图片读取失败")
            return
        }
        decode(bitmap)
    }

    /**
     * 识别图片中的二维码
     */
    fun decode(bitmap: Bitmap) {
        val text = ConvertUtil.getQrText(bitmap)
        if (TextUtils.isEmpty(text)) {
            showToast("未识别到二维码")
            return
        }
        onScanResult(text)
    }

    /**
     * 按扫到的内容打开页面：商品分享码进商品详情，其他网址用网页打开，别的内容只提示
     */
    fun onScanResult(text: String) {
        val uri = Uri.parse(text)
        // getQueryParameter throws on opaque URIs, where the scheme is followed directly by text
        // with no slash, so goodsNo is looked up only for hierarchical ones.
        val goodsNo = if (uri.isHierarchical) uri.getQueryParameter("goodsNo") else null
        // Example: text containing share-from-app-download with the query goodsNo=123&shopId=9
        // opens goods details for goods 123 in shop 9. The same text without goodsNo falls through
        // to the web or toast branches.
        if (text.contains("share-from-app-download") && !TextUtils.isEmpty(goodsNo)) {
            val intent = Intent(this, GoodsDetailsActivity::class.java)
            intent.putExtra("goodsNo", goodsNo)
            intent.putExtra("shopId", uri.getQueryParameter("shopId"))
            startActivity(intent)
            finish()
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", text)
            intent.putExtra("title", "扫一扫")
            startActivity(intent)
            finish()
        } else {
            showToast(text)
            // Clearing the flag lets the preview keep scanning after unusable text has been shown.
            scanned = false
        }
    }
}
