/*
 * Shows the payment-complete screen. Both the back arrow and the complete button run toLogin.
 * toLogin posts PAY_ORDER_CREATE_SUSS so that the subscribed VIP card list closes, then opens
 * MainActivity through OpenActManager.goActivityKill.
 */
package cn.melrirex.activity.vip.platform

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.util.OpenActManager

import org.greenrobot.eventbus.EventBus

class PaymentSuccActivity : BaseActivity(),View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_payment_succ
    }
    override fun initView() {
        val name_tv : TextView = findViewById(R.id.title_top_tv_name)
        name_tv.text = "支付完成"
        val back_iv : ImageView = findViewById(R.id.title_top_iv_back)
        back_iv.setOnClickListener(this)

        val complete_btn : Button = findViewById(R.id.payment_suss_btn_complete)
        complete_btn.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when(view.id){
            // Back is handled the same as completing, so the user cannot return to the payment
            // flow from here.
            R.id.title_top_iv_back,R.id.payment_suss_btn_complete ->toLogin()
            else ->{}
        }
    }
    /**
     * The event is posted before navigating, so a subscribed card list closes itself as part of
     * leaving this screen.
     */
    private fun toLogin(){
        //通知会员卡列表关闭
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.PAY_ORDER_CREATE_SUSS.name))
        //前往主页
        OpenActManager.get().goActivityKill(this,MainActivity::class.java)
    }
}
