/*
 * Lets the user share a promotion image built from the share_rl_pic layout, which holds a code
 * bitmap of a share-page URL carrying the stored phone. onClick sends the image to WeChat friends
 * or Moments through ShareSDK, opens the share-record screen, or saves the image. Saving first
 * requests storage permissions, and a denial shows a dialog that leads to the app's settings page.
 * The activity is also the ShareSDK PlatformActionListener, and its failure and cancel callbacks
 * post their toasts through runOnUiThread so the UI is updated on the main thread.
 */
package cn.melrirex.activity.share

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog3
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import cn.melrirex.util.OpenActManager

import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

class ShareActivity : BaseActivity(), View.OnClickListener, PlatformActionListener {

    override fun getResourceId(): Int = R.layout.activity_share

    override fun initView() {
        val phone = spUtils.getString("phone")
        // Example: with stored phone p, the URL is server_ms_host +
        // "small-store/share-page?providerId=" + PROVIDER_ID + "&appId=" + APP_ID + "&mobile=p",
        // with the phone appended as is.
        val url = Constants.server_ms_host + "small-store/share-page?providerId=" + Constants.PROVIDER_ID + "&appId=" + Constants.APP_ID + "&mobile=" + phone
        findViewById<ImageView>(R.id.share_iv_code).setImageBitmap(ConvertUtil.generateBitmap(url, 100, 100))
        findViewById<TextView>(R.id.title_top_tv_right).apply {
            visibility = View.VISIBLE
            text = "分享记录"
        }
        // The same view is configured above, and its click goes to onClick, which opens
        // ShareRecordActivity.
        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener(this)
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.share_tv_wechat).setOnClickListener(this)
        findViewById<TextView>(R.id.share_tv_moments).setOnClickListener(this)
        findViewById<TextView>(R.id.share_tv_save).setOnClickListener(this)
    }

    /**
     * Takes a snapshot of the layout as it looks at click time, including the code image set in
     * initView.
     */
    private fun getBitmapForShare(): Bitmap {
        val relativeLayout: RelativeLayout = findViewById(R.id.share_rl_pic)
        return ConvertUtil.createBitmapByView(relativeLayout)
    }

    @SuppressLint("CheckResult")
    private fun requestStoragePermissions() {
        // RxPermissions emits one boolean, which is true only when both permissions are granted.
        RxPermissions(this).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            //            权限已授权
            if (it) {
                // The layout is captured again here rather than through getBitmapForShare, but the
                // result is the same view snapshot.
                val bitmap = ConvertUtil.createBitmapByView(findViewById<RelativeLayout>(R.id.share_rl_pic))
                saveMyBitmap(bitmap)
            } else {
                showPermissionsTipsDialog("在设置-应用-示例-权限中开启读写手机存储权限，以正常使用相关功能")
            }
        }
    }

    private fun saveMyBitmap(mBitmap: Bitmap) {
        val realName = spUtils.getString("realName")
        val picPath = ConvertUtil.picPath
        // The directory named by ConvertUtil.picPath sits under the external storage root, and
        // mkdirs also creates any missing parents.
        val f = File(Environment.getExternalStorageDirectory(), picPath)
        if (!f.exists()) {
            f.mkdirs()
        }
        // The file name joins realName, "share", the date and the time with no separators.
        val f2 = File(f, realName + "share" + CommUtil.getDate() + CommUtil.getTime() + ".jpg")
        try {
            // A failure here is only logged; FileOutputStream below creates the file itself if it
            // still does not exist.
            f2.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        var fOut: FileOutputStream? = null
        try {
            fOut = FileOutputStream(f2)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            // If the stream cannot be opened, the method returns without writing anything or
            // showing the toast.
            return
        }

        // Quality 100 is the highest JPEG setting, and JPEG drops any transparency from the
        // snapshot.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
        // The toast shows only the relative picPath, not the full external-storage path.
        Toast.makeText(this, "图片已保存至：" + picPath, Toast.LENGTH_LONG).show()

        try {
            fOut!!.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            fOut!!.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun shareImageForWechat() {
        val wechat: Platform = ShareSDK.getPlatform(Wechat.NAME)
        val sp: Platform.ShareParams = Platform.ShareParams()
        sp.setImageData(getBitmapForShare())
        sp.setShareType(2)
        // The listener is set on each share, so that platform's result callbacks come back to this
        // activity.
        wechat.setPlatformActionListener(this)
        wechat.share(sp)
    }

    private fun shareImageForWechatMoments() {
        val wecChatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        val sp = Platform.ShareParams()
        sp.setImageData(getBitmapForShare())
        sp.setShareType(2)
        wecChatMoments.setPlatformActionListener(this)
        wecChatMoments.share(sp)
    }

    private fun showPermissionsTipsDialog(message: String) {
        // Cancel only closes the dialog, while "去设置" closes it and opens the app-details settings
        // through CommUtil.
        CustomDialog3.Builder(this).setTitle("权限申请").setMessage(message).setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.setPositiveButton("去设置", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
                CommUtil.gotoAppDetailIntent(this@ShareActivity)
            }
        }).create().show()
    }

    /**
     * A successful share triggers no feedback.
     */
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>) {

    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable) {
        p2.printStackTrace()
        p2.toString()
        // Toasts must run on the UI thread, so the callback posts them through runOnUiThread.
        this.runOnUiThread { showToast("分享失败") }
    }

    override fun onCancel(p0: Platform?, p1: Int) {
        runOnUiThread { showToast("取消分享") }
    }

    /**
     * The clicks from initView are routed here, and any other view id is ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.title_top_iv_back -> finish()
            R.id.title_top_tv_right -> OpenActManager.get().goActivity(this, ShareRecordActivity::class.java)
            R.id.share_tv_wechat -> shareImageForWechat()
            R.id.share_tv_moments -> shareImageForWechatMoments()
            R.id.share_tv_save -> requestStoragePermissions()
            else -> {
            }
        }
    }
}
