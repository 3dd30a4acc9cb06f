/*
 * Shows a web page whose address and title come from the url and title extras. The page is loaded
 * once in initView with JavaScript and DOM storage turned on. A hideTitle extra of true removes
 * the title bar.
 */
package cn.melrirex.activity

import android.view.View
import android.webkit.WebViewClient

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

import kotlinx.android.synthetic.main.activity_web_view.*

/**
 * 网页：extras 为 url、title，hideTitle 为 true 时不显示标题栏
 */
open class WebViewActivity : BaseActivity() {

    override fun getResourceId(): Int {
        return R.layout.activity_web_view
    }

    override fun initView() {
        title_top_tv_name.text = intent.getStringExtra("title")
        title_top_iv_back.setOnClickListener { finish() }
        if (intent.getBooleanExtra("hideTitle", false)) {
            web_view_rl_title.visibility = View.GONE
        }
        web_view_wv.settings.javaScriptEnabled = true
        web_view_wv.settings.domStorageEnabled = true
        // 链接在本页内打开
        web_view_wv.webViewClient = WebViewClient()
        // When the url extra is missing, an empty string is loaded.
        web_view_wv.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
