/*
 * Lets the user pick balance or "doudou" payment for a web checkout page. The page address comes
 * in the "url" extra. Tapping a row appends payType and the stored customerId as query parameters
 * and opens WebViewActivity with a matching title.
 */
package cn.melrirex.activity

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class PayTypeActivity : BaseActivity(), View.OnClickListener {
    private var url: String? = null
    /**
     * These are the payType values sent to the page; pension is the value for the doudou row.
     */
    private val balance = "balance"
    private val pension = "pension"

    override fun getResourceId(): Int {
        return R.layout.activity_pay_type
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.title_top_tv_name)
        tvTitle.text = "选择付款类型"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pay_type_rl_balance).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.pay_type_rl_doudou).setOnClickListener(this)
        url = intent.getStringExtra("url")
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.pay_type_rl_balance -> //余额支付
                webview(balance)
            R.id.pay_type_rl_doudou -> //豆豆支付
                webview(pension)
            R.id.title_top_iv_back -> finish()
            else -> {
            }
        }
    }

    private fun webview(type: String) {
        val customerId = spUtils.getString("customerId")
        //参数连接符
        val paramsType = if (url!!.contains("?")) "&" else "?"
        //参数
        val params = "$paramsType" + "payType=" + type + "&customerId=" + customerId
        //标题
        val title = if (type == balance) {
            "余额支付"
        } else {
            "豆豆支付"
        }

        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("url", url + params)
        intent.putExtra("title", title)
        startActivity(intent)
    }
}
