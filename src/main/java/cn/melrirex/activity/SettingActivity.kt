/*
 * Drives the settings screen: `initView` binds the rows, agreement links and quit button to one
 * click handler, and creates the three presenters that every request method dereferences with
 * `!!`. Logging out takes two requests in a chain: confirming the dialog sets `logOut` and calls
 * customer quit, whose success starts member logout, whose success runs `clearData`. While
 * `logOut` is set, an error from either request also runs `clearData` instead of showing a toast.
 * The version check compares the installed version code with the server's version string after its
 * dots are removed.
 */
package cn.melrirex.activity

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.account.AccountActivity
import cn.melrirex.activity.account.LoginActivity
import cn.melrirex.activity.address.AddressUsualActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.CustomerQuiteModel
import cn.melrirex.model.account.member.MemberLogoutModel
import cn.melrirex.model.version.VersionInfoModel
import cn.melrirex.presenter.account.logOut.CustomerQuiteImple
import cn.melrirex.presenter.account.logOut.CustomerQuiteListener
import cn.melrirex.presenter.member.logout.MemberLogoutImple
import cn.melrirex.presenter.member.logout.MemberLogoutListener
import cn.melrirex.presenter.version.VersionInfoImple
import cn.melrirex.presenter.version.VersionInfoListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CustomView

import java.util.HashMap

/**
 * 设置
 */
class SettingActivity : BaseActivity(), View.OnClickListener, CustomerQuiteListener,
    VersionInfoListener, MemberLogoutListener {
    /**
     * These stay null until `initView` runs, so a request method called before it would throw.
     */
    private var customerQuiteImple: CustomerQuiteImple? = null
    private var memberLogoutImple: MemberLogoutImple? = null
    private var versionInfoImple: VersionInfoImple? = null

    // 标识是否是注销
    private var logOut: Boolean = false

    override fun getResourceId(): Int {
        return R.layout.activity_setting
    }

    override fun initView() {
        val setting_btn_quit = R.id.setting_btn_quit
        val setting_tv_privacy = R.id.setting_tv_privacy

        findViewById<TextView>(R.id.title_top_tv_name).text = "设置"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        findViewById<CustomView>(R.id.customView1).setOnClickListener(this)
        findViewById<CustomView>(R.id.customView2).setOnClickListener(this)
        findViewById<CustomView>(R.id.customView3).setOnClickListener(this)
        findViewById<CustomView>(R.id.customView4).setOnClickListener(this)
        findViewById<CustomView>(R.id.customView5).setOnClickListener(this)
        findViewById<CustomView>(R.id.customView6).setOnClickListener(this)

        findViewById<TextView>(R.id.setting_tv_agreement).setOnClickListener(this)
        findViewById<TextView>(setting_tv_privacy).setOnClickListener(this)
        findViewById<Button>(setting_btn_quit).setOnClickListener(this)

        // Assigning `flags` replaces every existing paint flag, so anti-aliasing is set again here
        // next to the underline.
        findViewById<TextView>(R.id.setting_tv_agreement).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        findViewById<TextView>(setting_tv_privacy).paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        this.customerQuiteImple = CustomerQuiteImple(this, this)
        this.memberLogoutImple = MemberLogoutImple(this, this)

        this.versionInfoImple = VersionInfoImple(this, this)
    }

    /**
     * 退出登录
     */
    private fun quit() {
        // The positive button is the one labelled cancel, and the negative button is the one that
        // logs out.
        CustomDialog.Builder(this).setTitle("确认退出").setMessage("退出当前账号？")
            .setPositiveButton("取消") { dialogInterface, _ -> dialogInterface.dismiss() }
            .setNegativeButton("退出") { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The flag is set before the request starts, so a failure in either logout step
                // still clears the credentials through `showError`.
                logOut = true
                requestForCustomerQuite()
            }.create().show()
    }

    /**
     * 退出登录
     */
    private fun requestForCustomerQuite() {
        // This is step one of logout; on success the presenter calls
        // `getData(CustomerQuiteModel)`, which moves on to member logout.
        this.customerQuiteImple!!.customerQuite(Constants.token)
    }

    /**
     * 退出登录
     */
    private fun requestForMemberLogout() {
        // This is step two of logout; on success the presenter calls `getData(MemberLogoutModel)`,
        // which clears the local data.
        this.memberLogoutImple!!.memberLogout()
    }

    private fun requestForVersionInfo() {
        val map = HashMap<String, Any>()
        // The app id is the only parameter sent; the reply arrives in `getData(VersionInfoModel)`.
        map["id"] = Constants.APP_ID
        this.versionInfoImple!!.versionInfo(map)
    }

    /**
     * 清除数据
     */
    private fun clearData() {
        // The stored passwords and token are blanked and the flag is reset before the login screen
        // opens.
        spUtils.putString("loginPwdEncrypt", "")
        spUtils.putString("loginPwd", "")
        Constants.token = ""
        logOut = false
        startActivity(Intent(this, LoginActivity::class.java))
    }


    private fun web(title: String, url: String) {
        val bundle = Intent(this, WebViewActivity::class.java)
        bundle.putExtra("title", title)
        bundle.putExtra("url", url)
        startActivity(bundle)
    }

    override fun onRequestStart() {}

    override fun onRequestFinish() {}


    /**
     * These overloads are told apart only by their model type, and each presenter's listener
     * interface calls its own one.
     */
    override fun getData(customerQuiteModel: CustomerQuiteModel) {
        requestForMemberLogout()
    }

    override fun getData(memberLogoutModel: MemberLogoutModel) {
        clearData()
    }

    override fun getData(versionInfoModel: VersionInfoModel) {
        // Replies with any other code are ignored, with no toast or dialog.
        if ("0" == versionInfoModel.code) {
            try {
                val pm = packageManager
                val packageInfo = pm.getPackageInfo(application.packageName, 0)
                val currentVersionCode = packageInfo.versionCode // 1.0.0版本号=100
                val androidVersion: String = versionInfoModel.data.androidVersion
                // For example, "1.2.3" becomes "123" and then 123, and an installed code of 120 is
                // lower, so the update dialog is shown. A string that is not numeric after the
                // dots are removed throws a NumberFormatException, which is caught below and only
                // printed.
                val version = androidVersion.replace(".", "").toInt()
                if (currentVersionCode >= version) {
                    this.showToast("您已经是最新版本了!")
                    return
                }
                val androidUrl: String = versionInfoModel.data.androidUrl

                val builder = CustomDialog.Builder(this)
                builder.setTitle("版本更新")
                builder.setMessage("存在最新的版本，是否更新！")
                // The dialog is not dismissed here; the server URL opens in whatever activity
                // handles ACTION_VIEW for it.
                builder.setPositiveButton("更新") { _, _ ->
                    val intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(androidUrl)
                    )
                    startActivity(intent)
                }
                builder.setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    override fun showError(error: String?) {
        // Once logout has been confirmed, an error from any request clears credentials instead of
        // showing a toast. The flag is reset once the data has been cleared.
        if (logOut) {
            clearData()
        } else {
            showToast(error)
        }

    }

    override fun onClick(v: View) {
        // Ids not listed here fall through, and the click does nothing.
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.customView1 -> OpenActManager.get().goActivity(this, AccountActivity::class.java)
            R.id.customView2 -> OpenActManager.get().goActivity(this, AddressUsualActivity::class.java)
            R.id.customView3 -> OpenActManager.get().goActivity(this, FeedBackActivity::class.java)
            // Opens this app's own store page in the named market app.
            R.id.customView4 -> launchAppDetail("cn.melrirex", "com.tencent.android.qqdownloader")
            R.id.customView5 -> requestForVersionInfo()
            R.id.customView6 -> OpenActManager.get().goActivity(this, ContactActivity::class.java)
            R.id.setting_tv_agreement -> web("用户协议", "file:///android_asset/agreement.html")
            R.id.setting_tv_privacy -> web("隐私政策", "file:///android_asset/privacy.html")
            R.id.setting_btn_quit -> quit()
        }
    }


    fun launchAppDetail(appPkg: String, marketPkg: String?) {
        try {
            // An empty package name returns without opening anything.
            if (TextUtils.isEmpty(appPkg)) return

            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If `marketPkg` is null or empty, no package is set, so any app that handles market
            // links may open the page.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            showToast("应用宝版本过低或未安装应用宝，请下载安装最新版应用宝！")
            e.printStackTrace()
        }

    }

}
