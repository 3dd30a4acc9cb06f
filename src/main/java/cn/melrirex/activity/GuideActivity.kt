/*
 * Opening screen with links to the user agreement and the privacy policy, an agree button and a
 * refund button. The two links open WebViewActivity on a local asset page, with a title passed in
 * the intent extras. The refund button simply closes this screen. Agreeing checks the "_first"
 * flag in spUtils, so GuideFirstActivity is shown only until the flag has been set to "N", and
 * later runs go straight to LoginActivity.
 */
package cn.melrirex.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.activity.account.LoginActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

class GuideActivity : BaseActivity(), View.OnClickListener {


    override fun initView() {
        findViewById<TextView>(R.id.guide_tv_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.guide_tv_privacy).setOnClickListener(this)
        findViewById<TextView>(R.id.guide_tv_agree).setOnClickListener(this)
        findViewById<TextView>(R.id.guide_tv_refund).setOnClickListener(this)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_guide
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.guide_tv_agreement -> agreement()
            R.id.guide_tv_privacy -> privacy()
            R.id.guide_tv_agree -> {
                next()
            }
            R.id.guide_tv_refund -> finish()
        }
    }

    private fun agreement() {
        // WebViewActivity receives the page through the "url" extra and its heading through the
        // "title" extra.
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", "file:///android_asset/agreement.html")
        intent.putExtra("title", "用户协议")
        startActivity(intent)
    }

    private fun privacy() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", "file:///android_asset/privacy.html")
        intent.putExtra("title", "隐私政策")
        startActivity(intent)
    }

    fun next() {
        // Any value other than "N", including an unset one, counts as a first run; the flag is
        // written before GuideFirstActivity starts, so the intro shows once.
        if ("N" != spUtils.getString("_first")) {
            val intent = Intent(this@GuideActivity, GuideFirstActivity::class.java)
            spUtils.putString("_first", "N")
            startActivity(intent)
            finish()
        } else {
            // Later runs hand off to LoginActivity through OpenActManager's goActivityKill.
            OpenActManager.get().goActivityKill(this, LoginActivity::class.java)
        }
    }
}
