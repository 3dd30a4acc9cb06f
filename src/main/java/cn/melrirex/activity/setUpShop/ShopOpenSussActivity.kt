/*
 * Shows the screen that appears after a shop application succeeds, with the shop name passed in
 * the intent and a code image built from a shop URL. On start, initView creates the
 * ShopUrlFindImple presenter and asks it for the URL of the stored openShopId. The presenter calls
 * back through onRequestStart, onRequestFinish and getData to toggle the loading view and draw the
 * image. The load button launches the seller app through a data-URI intent if its package is
 * installed; otherwise it fetches app info and opens the returned Android download URL.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.http.BaseCallBack
import cn.melrirex.http.OkHttpManager
import cn.melrirex.model.info.shop.ShopUrlFindModel
import cn.melrirex.model.version.VersionInfoModel
import cn.melrirex.presenter.implpresenter.info.shop.ShopUrlFindImple
import cn.melrirex.presenter.implview.info.shop.ShopUrlFindListener
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil

import java.io.IOException

import okhttp3.Call

class ShopOpenSussActivity : BaseActivity(), ShopUrlFindListener {
    /**
     * Called by the presenter around the shop-URL request to show the shared loading view.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String?) {

    }

    override fun getResourceId(): Int {
        return R.layout.activity_shop_apply_suss
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "我要开店"
        val shopName = intent.getStringExtra("shopName") ?: ""
        findViewById<TextView>(R.id.shop_apply_suss_tv_shop_name).text = shopName
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.shop_apply_suss_tv_load).setOnClickListener {
            load()
        }
        // Must run before requestForShopUrl, which dereferences the presenter with !!; swapping
        // the two lines would throw.
        shopUrlFindImple = ShopUrlFindImple(this, this)
        requestForShopUrl()
    }

    private fun requestForShopUrl() {
        // openShopId comes from shared preferences and is not set in this screen.
        shopUrlFindImple!!.shopUrlFind(spUtils.getString("openShopId"))
    }

    private fun load() {
        // The installed check picks between launching the seller app and downloading it.
        val hasInstalled = checkPackInfo("com.melrirex.seller")
        if (hasInstalled) {
            try {
                val actionViewIntent = Intent().apply {
                    data = Uri.parse("melrirex://seller/seller?id=1")
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // If nothing handles the intent, startActivity throws, which lands in the catch
                // and shows a toast instead of crashing.
                startActivity(actionViewIntent)

            } catch (e: Exception) {
                e.printStackTrace()
                showToast("示例商家版版本过低或未安装示例商家版，请下载安装最新版示例商家版！")
            }
        } else {
            requestForAppInfo()
        }
    }

    private fun requestForAppInfo() {
        // The JSON body is {"id": SHOP_APP_ID}, and onStart and onFinish bracket the call with the
        // loading view.
        OkHttpManager.postJson(Constants.server_app_info, hashMapOf<String, Any>("id" to Constants.SHOP_APP_ID), object : BaseCallBack<VersionInfoModel>() {
            override fun onSuccess(t: VersionInfoModel) {
                // Code "0" means success; any other code shows the server message and opens
                // nothing.
                if ("0" == t.code) {
                    val url = t.data.androidUrl
                    // ACTION_VIEW with the download URL hands it to whatever app handles that URI,
                    // usually a browser.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)

                } else {
                    showToast(t.message)
                }
            }

            override fun onError(code: Int) {
                showToast("网络错误")
            }

            override fun onStart() {
                loadingView.show()
            }

            override fun onFinish() {
                loadingView.dismiss()
            }

            override fun onFailure(call: Call?, e: IOException?) {
                showToast(e!!.message)
            }
        })
    }

    /**
     * With flags 0, getPackageInfo throws NameNotFoundException when the package is absent, which
     * leaves packageInfo null and returns false.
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

    private var shopUrlFindImple: ShopUrlFindImple? = null

    /**
     * Only a "0" code whose data contains "http" is drawn; for example, data "abc" returns early,
     * and the ImageView stays blank without any message.
     */
    override fun getData(t: ShopUrlFindModel) {
        if ("0" == t.code) {
            if (!t.data.contains("http")) {
                return
            }
            val url = t.data
            // ConvertUtil encodes the URL into a 200×200 bitmap.
            findViewById<ImageView>(R.id.shop_apply_suss_iv_code).setImageBitmap(ConvertUtil.generateBitmap(url, 200, 200))

        }
    }
}
