/*
 * Shows a payment QR code handed over in the launching intent and lets the user save or share it.
 * initView reads the "payMethodEnum" and "data" extras, picks the wallet icon, decodes the data
 * string into the bitmap field and displays a copy with the launcher icon added as a logo. Save
 * first asks for storage permission through RxPermissions, then writes a snapshot of the
 * pay_method_rl layout. Share sends that same snapshot to WeChat through ShareSDK, or for ALIPAY
 * reads the QR text back from the stored bitmap and opens it in Alipay through its URI scheme.
 * ShareSDK reports the WeChat share result to this activity's PlatformActionListener callbacks.
 */
package cn.melrirex.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.sharesdk.alipay.friends.Alipay
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog3
import cn.melrirex.util.CommUtil
import cn.melrirex.util.ConvertUtil

import com.tbruyelle.rxpermissions2.RxPermissions

import java.util.HashMap

class PayMethodActivity : BaseActivity(), View.OnClickListener, PlatformActionListener {
    private lateinit var back: ImageView
    private lateinit var title: TextView
    private lateinit var ivMethiod: ImageView
    private lateinit var ivQr: ImageView
    private lateinit var btnShare: Button
    private lateinit var btnSave: Button
    /**
     * Plain decoded QR without the logo, kept so the Alipay path can read its text; it stays null
     * if decoding throws.
     */
    private var bitmap: Bitmap? = null
    /**
     * Expected to match WECHAT or ALIPAY; any other value leaves the icon unset and makes
     * shareImage do nothing.
     */
    private var payMethodEnum: String? = null
    private val WECHAT = "WECHAT"
    private val ALIPAY = "ALIPAY"

    override fun getResourceId(): Int {
        return R.layout.activity_pay_method
    }

    override fun initView() {
        title = findViewById(R.id.title_top_tv_name)
        title.setText("支付二维码")
        back = findViewById(R.id.title_top_iv_back)
        ivMethiod = findViewById(R.id.pay_method_iv_method)
        ivQr = findViewById(R.id.pay_method_iv)
        btnShare = findViewById(R.id.pay_method_btn_share)
        btnSave = findViewById(R.id.pay_method_btn_save)
        payMethodEnum = intent.getStringExtra("payMethodEnum")
        val data = intent.getStringExtra("data")
        // A single try covers both the icon and the decoding, so a bad data string leaves the QR
        // view empty while the click listeners below still get wired.
        try {
            if (ALIPAY == payMethodEnum) {
                ivMethiod.setImageResource(R.drawable.pay_zfb)
            } else if (WECHAT == payMethodEnum) {
                ivMethiod.setImageResource(R.drawable.pay_wx)
            }
            // The data is decoded twice: this copy stays clean for getQrText, while the second one
            // gets the logo drawn on it for display only.
            bitmap = ConvertUtil.stringtoBitmap(data)
            ivQr.setImageBitmap(ConvertUtil.addLogo(ConvertUtil.stringtoBitmap(data), ConvertUtil.createBitmapByResourse(this, R.drawable.ic_launcher)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        back.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        btnSave.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pay_method_btn_save -> {
                requestStoragePermissions()
            }
            R.id.pay_method_btn_share -> shareImage()
            R.id.title_top_iv_back -> finish()
            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermissions() {
        var rxPermissions = RxPermissions(this)
        // The single Boolean is true only when both permissions are granted; otherwise a dialog
        // points the user to the app settings.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean ->
            if (aBoolean) {
                saveImage()
            } else {
                showPermissionsTipsDialog("在设置-应用-玩味儿-权限中开启读写手机存储权限，以正常使用相关功能")
            }
        }
    }

    private fun saveImage() {
        // The file name joins the stored realName, a fixed label and the values from
        // CommUtil.getDate and getTime, with a .jpg suffix.
        ConvertUtil.saveMyBitmap(this, getBitmapForShare(), spUtils.getString("realName") + "的支付二维码" + CommUtil.getDate() + CommUtil.getTime() + ".jpg")
    }

    private fun shareImage() {
        if (payMethodEnum == WECHAT) {
            shareImageForWechat()
        } else if (payMethodEnum == ALIPAY) {
            // The Alipay branch shares no image: it decodes the payment text from the stored
            // bitmap and passes it to openUri.
            val qrText = ConvertUtil.getQrText(bitmap)
            openUri(qrText)
        }
    }

    private fun shareImageForAlipay() {
        //数据配置
        val shareImage = ShareSDK.getPlatform(Alipay.NAME)
        val sp = Platform.ShareParams()
        sp.imageData = getBitmapForShare()
        sp.shareType = Platform.SHARE_IMAGE
        shareImage.platformActionListener = this
        shareImage.share(sp)
    }

    private fun shareImageForWechat() {
        //数据配置
        val shareImage = ShareSDK.getPlatform(Wechat.NAME)
        val sp = Platform.ShareParams()
        sp.imageData = getBitmapForShare()
        sp.shareType = Platform.SHARE_IMAGE
        shareImage.platformActionListener = this
        shareImage.share(sp)
    }

    /**
     * Renders the pay_method_rl view to a bitmap, so saved and shared images show that container
     * as laid out on screen, not the bitmap field.
     */
    private fun getBitmapForShare(): Bitmap {
        //截图
        val rl = findViewById<RelativeLayout>(R.id.pay_method_rl)
        return ConvertUtil.createBitmapByView(rl)
    }

    /**
     * 通过支付宝scheme拉起支付宝并打开二维码内容
     */
    private fun openUri(url: String) {
        try {
            // Uri.encode leaves ':' and '/' as they are and percent-encodes other reserved
            // characters, so the scanned text travels as one url query value.
            val uri = "alipayqr://platformapi/startapp?appId=20000067&url=" + Uri.encode(url, ":/")
            //跳支付宝参数
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // The surrounding try also catches the ActivityNotFoundException thrown when no
            // installed app handles this scheme.
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun showPermissionsTipsDialog(content: String) {
        CustomDialog3.Builder(this)
                .setTitle("权限申请")
                .setMessage(content)
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("去设置") { dialog, _ ->
                    dialog.dismiss()
                    CommUtil.gotoAppDetailIntent(this@PayMethodActivity)
                }.create().show()
    }

    override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>) {

    }

    /**
     * Each callback wraps its toast in runOnUiThread, so the toast runs on the main thread
     * whichever thread the callback arrives on.
     */
    override fun onError(platform: Platform?, i: Int, throwable: Throwable) {
        throwable.printStackTrace()
        val message = throwable.toString()
        runOnUiThread { showToast("分享失败") }
    }

    override fun onCancel(platform: Platform?, i: Int) {
        runOnUiThread { showToast("取消分享") }
    }
}
