/*
 * Collects a phone number for the WeChat login flow, asks the server for an SMS code through
 * SmsCodeImple, and on a success reply opens LoginWechatSmsActivity with that phone and the WeChat
 * extras this screen was started with. SmsCodeImple reports back through the SmsCodeListener
 * methods: onRequestStart and onRequestFinish show and hide the loading view, while showError and
 * getData deliver the outcome. The screen stays registered on EventBus while alive, so a
 * LOGIN_SUCC event posted after the later SMS step closes it.
 */
package cn.melrirex.activity.account

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import java.util.TreeMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LoginWechatActivity : BaseActivity(), View.OnClickListener, SmsCodeListener {
    private var smsCodeImple: SmsCodeImple? = null
    private var phone = ""

    /**
     * 获取短信验证码
     */
    private fun getSmsCode() {
        val phone1 =findViewById<EditText>(R.id.login_wechat_et_phone).text.toString()
        // The trim predicate drops leading and trailing characters whose code is at or below a
        // space, so pasted tabs or newlines do not reach the check.
        phone = phone1.trim { it <= ' ' }
        if (!CommUtil.isMp(phone)) {
            showToast("请输入手机号！")
            return
        }
        // The TreeMap keeps the request parameters sorted by key, so phone comes before
        // providerId.
        val requestMap: TreeMap<String, Any> = TreeMap()
        requestMap["phone"] = phone
        requestMap["providerId"] = Constants.PROVIDER_ID
        sendRequest(requestMap)
    }
    /**
     * 发送验证码请求
     */
    private fun sendRequest(requestMap: TreeMap<String, Any>) {
        smsCodeImple!!.getSmsCode("PHONE_CHECK", requestMap)
    }

    override fun getData(smsCodeModel: SmsCodeModel) {
        // Only code "0" counts as success; any other code shows the server message and leaves the
        // user on this screen.
        if ("0" != smsCodeModel.code) {
            showToast(smsCodeModel.message)
            return
        }
        val userJson = intent.getStringExtra("userInfo")
        val weChat = intent.getBooleanExtra("weChat", false)

        // This local val shadows the Activity's intent property, so the incoming extras must be
        // read above it.
        val intent = Intent(this, LoginWechatSmsActivity::class.java)
        intent.putExtra("phone", phone)
        intent.putExtra("weChat", weChat)
        intent.putExtra("userInfo", userJson)
        startActivity(intent)
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        findViewById<ImageView>(R.id.login_wechat_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.login_wechat_btn_next).setOnClickListener(this)
        smsCodeImple = SmsCodeImple(this, this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.login_wechat_btn_next -> getSmsCode()
            R.id.login_wechat_iv_back -> finish()
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_login_wechat
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        if(messageEvent.message == ActivityType.LOGIN_SUCC.name){
            finish()
        }
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }
}
