/*
 * Shows the account, initial password and web console address for a shop under review, and offers
 * three ways onward. The load button launches the installed seller app through a deep link. If
 * that app's package is not installed, it instead asks the server for the app's Android download
 * address and opens it with a view intent. The third button opens a mini program through
 * MiniProgramUtils.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.version.VersionInfoModel
import cn.melrirex.util.Constants
import cn.melrirex.util.MiniProgramUtils
import okhttp3.Call
import java.io.IOException

/**
 *开店审核状态
 */
class ShopOpenStateActivity : BaseActivity() {

    /**
     * The console address is built by appending this path to the shared base URL.
     */
    private var pcUrl = Constants.base_url + "shop-console/"

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. That
     * exception is caught, leaving packageInfo null, so the check returns false.
     */
    private fun checkPackInfo(packname: String): Boolean {
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(packname, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return packageInfo != null
    }

    private fun load() {
        if (!checkPackInfo("com.melrirex.seller")) {
            requestForAppInfo()
            return
        }
        try {
            // The intent carries only a data URI, so the system resolves the target by scheme. A
            // failure such as no matching activity is caught and shown as a toast.
            val intent = Intent()
            intent.data = Uri.parse("melrirex://seller/seller?id=1")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("示例店商家版版本过低或未安装示例店商家版，请下载安装最新版示例店商家版！")
        }
    }

    private fun mini() {
        MiniProgramUtils.toMiniPay(this, MiniProgramUtils.ORIGINAL_ID_SELLER, MiniProgramUtils.WX_PATH)
    }

    private fun requestForAppInfo() {
        val map = HashMap<String, Any>()
        map["id"] = Constants.SHOP_APP_ID
        // onStart and onFinish show and hide the loading view around the request, and a non-"0"
        // code shows the server message.
        OkHttpManager.postJson(Constants.server_app_info, map, object : BaseCallBack<VersionInfoModel>() {

            override fun onFailure(call: Call?, e: IOException?) {
                showToast(e!!.message)
            }

            override fun onSuccess(versionInfoModel: VersionInfoModel) {
                if ("0" != versionInfoModel.code) {
                    showToast(versionInfoModel.message)
                    return
                }
                val url = versionInfoModel.data.androidUrl
                // ACTION_VIEW on the returned URL lets the system choose the app that opens the
                // download link.
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                startActivity(intent)
            }

            override fun onStart() {
                loadingView.show()
            }

            override fun onFinish() {
                loadingView.dismiss()
            }

            override fun onError(code: Int) {
                showToast("网络错误")
            }
        }
        )
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "我要开店"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener { finish() }
        findViewById<Button>(R.id.shop_open_state_btn_load).setOnClickListener { load() }
        findViewById<Button>(R.id.shop_open_state_btn_mini).setOnClickListener { mini() }

        val phone = spUtils.getString("phone")
        findViewById<TextView>(R.id.shop_open_state_tv_account).text = phone
        // 初始密码为手机号后六位
        val pwd = phone.substring(phone.length - 6)
        findViewById<TextView>(R.id.shop_open_state_tv_pwd).text = pwd
        findViewById<TextView>(R.id.shop_open_state_tv_url).text = pcUrl
    }

    override fun getResourceId(): Int {
        return R.layout.activity_shop_open_state
    }

}
