package cn.melrirex.activity

/**
 * 轮播图链接的网页，extras 与 WebViewActivity 相同（url、title）
 */
class WebdkViewActivity : WebViewActivity()
