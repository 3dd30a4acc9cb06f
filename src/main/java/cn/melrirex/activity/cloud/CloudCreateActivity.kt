/*
 * Opens a cloud account for the stored customer. Tapping submit builds a request map and hands it
 * to CloudAccountCreateImple, which reports back through the listener callbacks this activity
 * implements. onRequestStart and onRequestFinish show and hide the loading view, getData checks
 * the response code, and showError toasts the message. On a code of "0" the flow moves on to
 * PhoneVerificationActivity through OpenActManager.
 */
package cn.melrirex.activity.cloud

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.cloud.CloudAccountCreateModel
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateImple
import cn.melrirex.presenter.cloud.accountCreate.CloudAccountCreateListener
import cn.melrirex.util.OpenActManager

class CloudCreateActivity : BaseActivity(), View.OnClickListener, CloudAccountCreateListener {
    private var cloudAccountCreateImple: CloudAccountCreateImple? = null
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "提现"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.cloud_create_btn_submit).setOnClickListener(this)
        // Created last in initView and given this activity for both constructor arguments.
        // requestForCloudAccountCreate dereferences it with !!, so a submit relies on initView
        // having run first.
        cloudAccountCreateImple = CloudAccountCreateImple(this, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> this.finish()
            R.id.cloud_create_btn_submit -> this.cloudAccountCreate()
        }
    }

    /**
     * 开通云账户
     */
    private fun cloudAccountCreate() {
        val requestMap: MutableMap<String, Any> = HashMap()
        requestMap["identity"] = IdentityType.CUSTOMER.name
        requestMap["memberType"] = "PERSONAL"
        requestMap["source"] = 1
        // relateId ties the new account to the customerId kept in spUtils. The other cloud screens
        // read the same key.
        val relateId = spUtils.getString("customerId")
        requestMap["relateId"] = relateId
        requestForCloudAccountCreate(requestMap)
    }

    private fun requestForCloudAccountCreate(requestMap: Map<String, Any>) {
        cloudAccountCreateImple!!.cloudAccountCreate(requestMap)
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun getData(cloudAccountCreateModel: CloudAccountCreateModel) {
        // Only code "0" counts as success; any other code shows the server message and leaves the
        // user on this screen.
        if ("0" != cloudAccountCreateModel.code) {
            showToast(cloudAccountCreateModel.message)
            return
        }
        OpenActManager.get().goActivityKill(this, PhoneVerificationActivity::class.java)
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_cloud_create
    }
}
