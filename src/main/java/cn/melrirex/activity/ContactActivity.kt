/*
 * Builds the about screen with a title, a back arrow, two CustomView rows that open QuaActivity
 * and CompanyDescActivity, and the app's version name. Every click is routed to onClick and chosen
 * by view id.
 */
package cn.melrirex.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager
import cn.melrirex.view.CustomView

class ContactActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_contact
    }

    override fun initView() {
        val title = findViewById<View>(R.id.title_top_tv_name) as TextView
        title.text = "关于"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        (findViewById<View>(R.id.customView1) as CustomView).setOnClickListener(this)
        (findViewById<View>(R.id.customView2) as CustomView).setOnClickListener(this)
        val pm = packageManager
        // Flags 0 fetch only the basic package info for this app's own package, which includes
        // versionName.
        val info = pm.getPackageInfo(application.packageName, 0)
        val curVersionName = info.versionName

        val version = findViewById<View>(R.id.contact_tv_version) as TextView
        // If versionName is null, the string template shows the text "null".
        version.text = "当前版本：$curVersionName"
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            // goActivity is used here rather than goActivityKill, so this screen stays open
            // beneath the opened one.
            R.id.customView1 -> OpenActManager.get().goActivity(this, QuaActivity::class.java)
            R.id.customView2 -> OpenActManager.get().goActivity(this, CompanyDescActivity::class.java)
        }
    }

}
