/*
 * Collects a top-up amount, checks it, and hands it to PensionPaymentActivity as the "money" extra
 * with payType 0. The screen stays registered on the default EventBus from initView until
 * onDestroy. It closes itself when a PENSION_RECHARGE_SUSS event arrives, so it leaves the back
 * stack once the payment flow reports success.
 */
package cn.melrirex.activity.pension

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.util.CommUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PensionRechargeActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_pension_recharge
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "充值"
        // This registration is paired with the unregister in onDestroy; without that pairing the
        // bus keeps a reference to this activity after it is gone.
        EventBus.getDefault().register(this)

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.pr_btn_recharge).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish() //返回
            R.id.pr_btn_recharge -> recharge() //充值
        }
    }

    private fun recharge() {
        //金额
        val amount = findViewById<EditText>(R.id.pr_et_amount).text.toString().trim()
        // The text is trimmed first, so input made only of spaces counts as empty here.
        if ("" == amount) {
            showToast("请输入充值金额")
            return
        }
        // Any amount whose numeric value is zero is rejected here, and this check runs before the
        // format check below.
        if (amount.toBigDecimalOrNull()?.signum() == 0) {
            showToast("输入金额不能为0")
            return
        }
        // Non-numeric text gets past the zero check because toBigDecimalOrNull returns null, and
        // null?.signum() is not 0. For example, "abc" passes the zero check and is rejected here.
        if (!CommUtil.isNumberCanWithDot(amount)) {
            showToast("充值金额不是标准的金额格式")
            return
        }

        //跳转到支付页面
        val intent = Intent(this, PensionPaymentActivity::class.java)
        // The amount goes on as the trimmed string, not as a parsed number.
        intent.putExtra("money", amount)
        intent.putExtra("payType", 0)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * EventBus发送的消息
     *
     * @param messageEvent 消息实体
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        // The match is against the enum constant's name, so a sender must post exactly that string
        // for this screen to close.
        if (messageEvent.message == ActivityType.PENSION_RECHARGE_SUSS.name) {
            finish() //结束页面
        }
    }
}
