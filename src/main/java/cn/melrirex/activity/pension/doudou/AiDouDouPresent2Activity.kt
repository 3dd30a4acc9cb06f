/*
 * Shows the recipient chosen on the previous screen and sends the gift request when the user
 * confirms. Phone, name, avatar, count and recipient id all arrive as intent extras read in
 * initView. On a successful reply it posts PENSION_PRESENT_SUSS on EventBus, which closes
 * AiDouDouPresent1Activity, and then finishes itself.
 */
package cn.melrirex.activity.pension.doudou

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.pension.PensionPresentModel
import cn.melrirex.presenter.pension.doudou.present.PensionPresentImple
import cn.melrirex.presenter.pension.doudou.present.PensionPresentListener

import com.bumptech.glide.Glide

import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_ai_dou_dou_present2.*

import org.greenrobot.eventbus.EventBus

/**
 * 确认赠送玩豆豆
 */
class AiDouDouPresent2Activity : BaseActivity(), View.OnClickListener,PensionPresentListener{
    /**
     * 赠送pension数量
     */
    private var pension: String? = null
    /**
     * Created in initView, which must run before any click reaches requestForPresent.
     */
    private var pensionPresentImple: PensionPresentImple? = null
    /**
     * 收礼人的id
     */
    private var toCustomerId: String? = null


    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back -> finish()
            R.id.add_present_btn_confirm2 -> confirm()//确认赠送
        }
    }

    private fun confirm() {
        requestForPresent()
    }


    /**
     * 请求赠送
     */
    private fun requestForPresent() {
        val requestMap = TreeMap<String, Any>()
        // The count string was checked as non-empty and not all zeros on the previous screen
        // before being passed here; the request sends it as a Long.
        requestMap.put("pension", pension!!.toLong())
        // The sender id comes from stored preferences under "customerId", not from the intent.
        requestMap.put("fromCustomerId", spUtils.getString("customerId"))//送礼人id
        requestMap.put("toCustomerId", toCustomerId!!)//收礼人id
        pensionPresentImple!!.pensionPresent(requestMap)
    }

    override fun getResourceId(): Int = R.layout.activity_ai_dou_dou_present2

    override fun initView() {
        title_top_tv_name.text = "赠送玩豆豆"

        pensionPresentImple = PensionPresentImple(this,this)

        val mobile = intent.getStringExtra("mobile")//手机号码
        val avatar = intent.getStringExtra("avatar")//头像
        val username = intent.getStringExtra("username")//姓名
        pension = intent.getStringExtra("pension")//赠送的个数
        toCustomerId = intent.getStringExtra("toCustomerId")//收礼人的id

        add_present_tv_mobile.text = mobile
        add_present_tv_name.text = username
        // When the avatar cannot be loaded, the default head drawable is shown instead.
        Glide.with(this)
                .load(avatar)
                .error(R.drawable.mine_head)
                .into(add_present_iv_head)

        title_top_iv_back.setOnClickListener(this)
        add_present_btn_confirm2.setOnClickListener(this)
    }

    override fun onRequestStart() {
    }

    override fun showError(error: String) {
        showToast(error)
    }

    override fun getData(pensionPresentModel: PensionPresentModel) {
        // A code other than "0" shows the server message; with code "0" the event is posted only
        // if data is true.
        if ("0" != pensionPresentModel.code) {
            showToast(pensionPresentModel.message)
            return
        }
        if(pensionPresentModel.data){
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.PENSION_PRESENT_SUSS.name))
            finish()
        }
    }

    override fun onRequestFinish() {
    }


}
