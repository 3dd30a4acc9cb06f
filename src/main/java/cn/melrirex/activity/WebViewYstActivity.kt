/*
 * Shows the signing agreement page from the url extra under a fixed title, with JavaScript turned
 * on. Views are looked up by id rather than through synthetic properties.
 */
package cn.melrirex.activity

import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

/**
 * 云账户签约页：显示 extra "url" 给出的网页
 */
class WebViewYstActivity : BaseActivity() {

    override fun getResourceId(): Int {
        return R.layout.activity_web_view_yst
    }

    override fun initView() {
        // The !! makes a layout that lacks these ids fail here at startup.
        findViewById<TextView>(R.id.title_top_tv_name)!!.text = "签约会员协议"
        findViewById<ImageView>(R.id.title_top_iv_back)!!.setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_view_yst_wv)!!
        webView.settings.javaScriptEnabled = true
        // 签约页的跳转留在本页内
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
