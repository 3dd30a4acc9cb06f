/*
 * Requests a signing link for the member agreement and opens it in WebViewYstActivity. Tapping
 * sign sends the customer id, the source constant and a jump URL built from Constants.base_url to
 * CloudSignImple. On a code of "0", the returned data is passed as the "url" extra and this screen
 * finishes.
 */
package cn.melrirex.activity.cloud

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.WebViewYstActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.cloud.CloudSignModel
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.presenter.cloud.sign.CloudSignImple
import cn.melrirex.presenter.cloud.sign.CloudSignListener
import cn.melrirex.util.Constants

/**
 * 签约协议
 */
class SignAgreementActivity : BaseActivity(), View.OnClickListener, CloudSignListener {
    /**
     * Sent as "source" in the sign request. CloudCreateActivity sends the same literal 1 as its
     * source.
     */
    private val MOBILE = 1
    private var cloudSignImple: CloudSignImple? = null
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "签约会员协议"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.sign_agreement_btn_sign).setOnClickListener(this)
        cloudSignImple = CloudSignImple(this, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> this.finish()
            R.id.sign_agreement_btn_sign -> this.requestForSign()
        }
    }

    private fun requestForSign() {
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["identity"] = IdentityType.CUSTOMER.name
        val customerId = spUtils.getString("customerId")
        requestMap["relateId"] = customerId
        // No separator is added between the two parts, so any slash before the path has to come
        // from base_url itself.
        requestMap["jumpUrl"] = Constants.base_url + "small-store/yst-app-jump"
        requestMap["source"] = MOBILE
        cloudSignImple!!.cloudSign(requestMap)
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getData(cloudSignModel: CloudSignModel) {
        if ("0" != cloudSignModel.code) {
            showToast(cloudSignModel.message)
            return
        }
        val url = cloudSignModel.data
        val intent = Intent(this, WebViewYstActivity::class.java)
        intent.putExtra("url", url)
        startActivity(intent)
        // Finishing after starting the web view removes this screen from the back stack, so going
        // back from the web page skips the sign screen.
        finish()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_sign_agreement
    }
}
