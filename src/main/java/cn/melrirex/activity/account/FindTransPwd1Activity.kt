/*
 * Runs the first step of recovering a trading password: it checks a phone number, requests an SMS
 * code, then passes both to FindTransPwd2Activity. getSmsCode validates the number and sends it
 * through SmsCodeImple with the template name PHONE_CHECK, and the getData callback starts a
 * 60-second TimeCount only when the reply code is "0". Unlike the login flow, errors appear as
 * toasts, and the phone and code go as separate top-level extras named mobile and smsCode.
 */
package cn.melrirex.activity.account

import android.content.Intent
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.newApi.manager.SmsCodeModel
import cn.melrirex.presenter.implpresenter.manager.SmsCodeImple
import cn.melrirex.presenter.implview.manager.SmsCodeListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_find_trans_pwd1.*

class FindTransPwd1Activity : BaseActivity(), View.OnClickListener, SmsCodeListener {

    // Both are set in initView and dereferenced with !! afterwards, so they must not be used
    // before initView has run.
    private var mSmsCodeImple: SmsCodeImple? = null
    private var time:TimeCount? = null

    override fun getResourceId(): Int {
        return R.layout.activity_find_trans_pwd1
    }

    override fun initView() {
        title_top_tv_name.text = "忘记交易密码"
        title_top_iv_back.setOnClickListener(this)
        find_trans_pwd1_btn_getSmsCode.setOnClickListener(this)
        find_trans_pwd1_btn_next.setOnClickListener(this)
        mSmsCodeImple = SmsCodeImple(this, this)
        time = TimeCount(60000,1000)
    }

    override fun onClick(v: View) {
        when(v.id){
        //返回
            R.id.title_top_iv_back->finish()
        //获取短信验证码
            R.id.find_trans_pwd1_btn_getSmsCode->getSmsCode()
        //下一步
            R.id.find_trans_pwd1_btn_next->next()
        }
    }

    private fun next() {
        var mobile:String = find_trans_pwd1_edit_mobile.text.toString().trim()
        var smsCode:String = find_trans_pwd1_edit_smsCode.text.toString().trim()
        // The phone format is checked first, and a code that is empty after trimming blocks the
        // step.
        if (!CommUtil.isMp(mobile)){
            showToast("手机号错误!")
            return
        }else if(TextUtils.isEmpty(smsCode)){
            showToast("请输入验证码!")
            return
        }
        val intent = Intent(this, FindTransPwd2Activity::class.java)
        // FindTransPwd2Activity reads smsCode back by this key and forwards it as the validation
        // code.
        intent.putExtra("mobile",mobile)
        intent.putExtra("smsCode",smsCode)
        startActivity(intent)
    }

    private fun getSmsCode() {
        val phone = find_trans_pwd1_edit_mobile.text.toString().trim()
        if (!CommUtil.isMp(phone)) {
            showToast("手机号错误!")
            return
        }
        //执行获取验证码
        val requestMap = TreeMap<String, Any>()
        requestMap["phone"] = phone
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["appId"] = Constants.APP_ID
        sendRequest(requestMap)
    }

    private fun sendRequest(requestMap: Map<String, Any>) {
        mSmsCodeImple!!.getSmsCode("PHONE_CHECK",requestMap)
    }


    //获取验证码的倒计时
    override fun getData(smsCodeModel: SmsCodeModel) {
        // Any code other than "0" shows the server message and leaves the button usable.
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
            find_trans_pwd1_btn_getSmsCode.text = "获取验证码"
            find_trans_pwd1_btn_getSmsCode.isClickable = true
        }

        /**
         * Shows the seconds remaining by integer division, so 30999 ms becomes 30 with the seconds
         * suffix; clickability returns only in onFinish.
         */
        override fun onTick(millisUntilFinished: Long) {
            find_trans_pwd1_btn_getSmsCode.isClickable = false
            find_trans_pwd1_btn_getSmsCode.text = (millisUntilFinished / 1000).toString() + "秒"
        }

    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun onDestroy() {
        // Stops the countdown so that no tick updates the views after destroy.
        time?.cancel()
        super.onDestroy()
    }




}
