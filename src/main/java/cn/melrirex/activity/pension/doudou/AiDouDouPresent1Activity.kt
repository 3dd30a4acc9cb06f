/*
 * Collects a recipient phone number and a gift count, checks both locally, then asks the server
 * for the recipient's details through FindCustomerInfoByPhoneImple. A successful lookup hands the
 * phone, count and recipient details to AiDouDouPresent2Activity, the screen that sends the gift
 * request. The available count is read once from stored preferences in initView and serves as both
 * the input hint and the value for the fill-all button. The screen stays registered on EventBus
 * from initView to onDestroy, so a success event posted after the gift closes it.
 */
package cn.melrirex.activity.pension.doudou

import android.content.Intent
import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.FindCustomerInfoByPhoneModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.pension.PensionPresentModel
import cn.melrirex.presenter.account.findCustomerInfoByPhone.FindCustomerInfoByPhoneImple
import cn.melrirex.presenter.account.findCustomerInfoByPhone.FindCustomerInfoByPhoneListener
import cn.melrirex.presenter.pension.doudou.present.PensionPresentImple
import cn.melrirex.presenter.pension.doudou.present.PensionPresentListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_ai_dou_dou_present1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AiDouDouPresent1Activity : BaseActivity(), View.OnClickListener, FindCustomerInfoByPhoneListener,PensionPresentListener {

    /**
     * 收礼人手机号
     */
    private var mobile: String? = null
    /**
     * 需要赠送的养老金
     */
    private var pension: String? = null
    private var findCustomerInfoByPhoneImple: FindCustomerInfoByPhoneImple? = null
    private var pensionPresentImple: PensionPresentImple? = null
    /**
     * Available count read from the "addNum" preference in initView; the fill-all button copies it
     * into the input.
     */
    private var num :String? = null

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.add_present_tv_all -> add_present_et_num.setText(num.toString())
            R.id.add_present_btn_confirm -> confirm() //确认赠送
        }

    }

    /**
     * 确认赠送
     */
    private fun confirm() {
        // Both fields are trimmed first, so input made only of spaces counts as empty below.
        mobile = add_present_et_mobile.text.toString().trim()
        pension = add_present_et_num.text.toString().trim()
        if (mobile == "") {
            showToast("请输入对方手机号！")
            return
        }
        // Checks run in order and the first failure shows its toast and stops, so no lookup is
        // sent until every check passes.
        if (!CommUtil.isMp(mobile)) {
            showToast("手机号格式不正确")
            return
        }
        if (pension == "") {
            showToast("请输入赠送个数")
            return
        }
        // A count made only of zeros, however many, is turned down by this check.
        if (pension!!.all { it == '0' }) {
            showToast("请输入有效个数")
            return
        }
        /* 根据手机号，查询相应数据 */
        val requestMap = TreeMap<String, Any>()
        requestMap.put("phone", mobile!!) //收礼人手机号码
        requestMap.put("providerId", Constants.PROVIDER_ID)
        requestForReceiveInfo(requestMap)
    }

    /**
     * 赠送
     */
    private fun present(data: FindCustomerInfoByPhoneModel.Data) {
        // Extra keys must match the ones AiDouDouPresent2Activity reads with getStringExtra; the
        // count is passed as the trimmed text, not as a number.
        val intent = Intent(this, AiDouDouPresent2Activity::class.java)
        intent.putExtra("mobile", mobile) //手机号
        intent.putExtra("avatar", data.headIcon) //头像
        intent.putExtra("username", data.username) //姓名
        intent.putExtra("pension", pension) //赠送的个数
        intent.putExtra("toCustomerId", data.memberId) //收礼人的id
        startActivity(intent)
    }

    /**
     * 请求赠送
     */
    private fun requestForPresent(toCustomerId: String) { //收礼人的id
        val requestMap = TreeMap<String, Any>()
        requestMap.put("pension", pension!!.toLong())
        requestMap.put("fromCustomerId", spUtils.getString("customerId")) //送礼人id
        requestMap.put("toCustomerId", toCustomerId) //收礼人id
        pensionPresentImple!!.pensionPresent(requestMap)
    }


    /**
     * 请求收礼人信息
     */
    private fun requestForReceiveInfo(requestMap: Map<String, Any>) {
        findCustomerInfoByPhoneImple!!.findCustomerInfoByPhone(requestMap)
    }

    /**
     * 返回收礼人信息
     */
    override fun getData(findCustomerInfoByPhoneModel: FindCustomerInfoByPhoneModel) {
        // A code other than "0" is treated as failure and the server message is shown instead of
        // moving on.
        if ("0" != findCustomerInfoByPhoneModel.code) {
            showToast(findCustomerInfoByPhoneModel.message)
            return
        }
        // Any exception while reading the recipient data or starting the next screen becomes a
        // "数据异常" toast rather than a crash.
        try {
            val data = findCustomerInfoByPhoneModel.data //收礼人信息
            present(data)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("数据异常")
        }

    }

    override fun isTopBarEnabled(): Boolean = true

    override fun getResourceId(): Int = R.layout.activity_ai_dou_dou_present1

    override fun initView() {
        // "0" is the fallback when no count is stored, giving a hint of zero available.
        num = spUtils.getString("addNum", "0")
        title_top_tv_name.text = "赠送玩豆豆"
        add_present_et_num.hint = "可赠送玩豆豆${num}个"
        // Registered here and unregistered in onDestroy, so events are only received while this
        // screen exists.
        EventBus.getDefault().register(this)
        title_top_iv_back.setOnClickListener(this)
        add_present_tv_all.setOnClickListener(this)
        add_present_btn_confirm.setOnClickListener(this)
        findCustomerInfoByPhoneImple = FindCustomerInfoByPhoneImple(this, this)
        pensionPresentImple = PensionPresentImple(this,this)
    }

    /**
     * 赠送成功后关闭页面
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        // AiDouDouPresent2Activity posts this event after a successful gift, so the input screen
        // closes along with it; other messages are ignored.
        if(messageEvent.message == ActivityType.PENSION_PRESENT_SUSS.name)
            finish()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Success needs both code "0" and a true data flag; code "0" with false data does nothing.
     */
    override fun getData(pensionPresentModel: PensionPresentModel) {
        if ("0" != pensionPresentModel.code) {
            showToast(pensionPresentModel.message)
            return
        }
        if(pensionPresentModel.data){
            OpenActManager.get().goActivity(this,AiDouDouPresentSussActivity::class.java)
            finish()
        }
    }

    override fun onRequestStart() {
    }

    override fun onRequestFinish() {
    }
}
