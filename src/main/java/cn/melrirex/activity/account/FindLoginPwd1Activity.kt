/*
 * Runs the first step of resetting a login password: the user enters a phone number, requests an
 * SMS code and moves on with both. getCode checks the number and sends it through SmsCodeImple,
 * whose getData callback starts a 60-second TimeCount that locks the code button, while next
 * checks phone and code and opens Register3Activity. The screen stays open until an EventBus event
 * reports a finished password change, so the register in initView is paired with the unregister in
 * onDestroy.
 */
package cn.melrirex.activity.account

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MessageTemp
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_find_login_pwd1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FindLoginPwd1Activity : BaseActivity(),View.OnClickListener, SmsCodeListener {
    /**
     * Both are created in initView, and later calls dereference them with !!, so they rely on
     * initView having run first.
     */
    private var smsCodeImple: SmsCodeImple? = null
    private var time:TimeCount? = null
    override fun initView() {
        EventBus.getDefault().register(this)
        find_pwd_iv_back.setOnClickListener(this)
        find_pwd_iv_clear.setOnClickListener(this)
        find_pwd_tv_get_code.setOnClickListener(this)
        find_pwd_btn_login.setOnClickListener(this)
        smsCodeImple = SmsCodeImple(this,this)
        time = TimeCount(60000,1000)
    }

    override fun onClick(v: View) {
        when(v.id){
            //清空手机号
            R.id.find_pwd_iv_clear->find_pwd_et_phone.setText("")
            //获取验证码
            R.id.find_pwd_tv_get_code->getCode()
            //下一步
            R.id.find_pwd_btn_login->next()
            //返回
            R.id.find_pwd_iv_back->finish()
        }
    }
    private fun next() {
        var phone = find_pwd_et_phone.text.toString().trim()
        var code = find_pwd_et_code.text.toString().trim()
        // The phone check runs before the code check, so when both inputs are wrong only the phone
        // tip is shown.
        if (!CommUtil.isMp(phone)) {
            find_pwd_tv_tips.text="请输入有效手机号"
            return
        }else if(code==""){
            find_pwd_tv_tips.text="请输入验证码"
            return
        }
        find_pwd_tv_tips.text=""
        val bundle = Bundle()
        bundle.putString("phone",phone)
        bundle.putString("code",code)
        // Phone, code and resetPwd travel together in one Bundle under the extra key bundle, not
        // as top-level extras.
        bundle.putBoolean("resetPwd",true)
        val intent = Intent(this, Register3Activity::class.java)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    private fun getCode() {
        val phone = find_pwd_et_phone.text.toString().trim()
        if (!CommUtil.isMp(phone)) {
            find_pwd_tv_tips.text="请输入有效手机号"
            return
        }
        find_pwd_tv_tips.text=""
        //执行获取验证码
        val map = TreeMap<String, Any>()
        map["phone"] = phone
        map["providerId"] = Constants.PROVIDER_ID
        map["appId"] = Constants.APP_ID
        requestForCode(map)
    }

    //执行获取验证码
    private fun requestForCode(requestMap: TreeMap<String, Any>) {
        smsCodeImple!!.getSmsCode(MessageTemp.PHONE_CHECK.name,requestMap)
    }

    //获取验证码的倒计时
    override fun getData(smsCodeModel: SmsCodeModel) {
        // Only a reply code of "0" starts the countdown; any other code shows the server message
        // and leaves the button clickable.
        if ("0" != smsCodeModel.code) {
            showToast(smsCodeModel.message)
            return
        }
        time!!.start()
    }

    //获取验证码的倒计时
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) //参数依次为总时长,和计时的时间间隔
    {
        override fun onFinish() {
            find_pwd_tv_get_code.text = "获取验证码"
            find_pwd_tv_get_code.isClickable = true
        }

        /**
         * Each tick shows the whole seconds left by integer division, so 59400 ms gives 59S; the
         * button stays unclickable until onFinish restores its label.
         */
        override fun onTick(millisUntilFinished: Long) {
            find_pwd_tv_get_code.isClickable = false
            find_pwd_tv_get_code.text = (millisUntilFinished / 1000).toString() + "S"
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_find_login_pwd1
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String?) {
        if (error != null) {
            showToast(error)
        }
    }

    override fun onDestroy() {
        // Cancelling stops pending ticks from touching the views of a destroyed screen.
        time?.cancel()
        super.onDestroy()
        //销毁EventBus
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        // Closes this step once a later screen posts the password-changed event.
        if(messageEvent.message== ActivityType.PWD_MODIFY_SUCC.name){
            finish()
        }
    }
}
