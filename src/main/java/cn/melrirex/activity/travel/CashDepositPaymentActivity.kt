/*
 * Shows the deposit due for one activity beside the stored balance and passes the amount on to
 * PaymentCenterActActivity. initView reads activityId, sharePhone and bail from the launching
 * intent, and it reads the balance that CashDepositActivity saved under "bail". onClick sends back
 * and submit taps to their actions by view id.
 */
package cn.melrirex.activity.travel

import android.content.Intent
import android.view.View
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.CommUtil
import kotlinx.android.synthetic.main.activity_cash_deposit_payment.*

/**********************************
 * 保证金缴纳
 **********************************/
class CashDepositPaymentActivity : BaseActivity(), View.OnClickListener {


    private var activityId: String? = null
    private var sharePhone: String? = null
    private var bail: Double = 0.0

    override fun initView() {
        title_top_tv_name.text = "保证金缴纳"
        activityId = intent.getStringExtra("activityId")
        sharePhone = intent.getStringExtra("sharePhone")
        // Defaults to 0.0 when the extra is absent; a zero amount is then shown and passed on.
        bail = intent.getDoubleExtra("bail", 0.0)
        val bailTotal = spUtils.getString("bail")
        cash_deposit_payment_tv_amount_total.text = "保证金余额： ¥ $bailTotal"
        // With no balance saved yet, the text after the ¥ sign is whatever getString returns for a
        // missing key.
        cash_deposit_payment_tv_amount.text = "¥ " + CommUtil.getCurrencyFormt(bail.toString())
        title_top_iv_back.setOnClickListener(this)
        cash_deposit_payment_btn_submit.setOnClickListener(this)
    }

    /**
     * 提交支付
     */
    private fun submit() {
        val intent = Intent(this, PaymentCenterActActivity::class.java)
        intent.putExtra("activityId", activityId)
        intent.putExtra("sharePhone", sharePhone)
        // The amount is sent under the key "money", not "bail", so the receiver must read that
        // key.
        intent.putExtra("money", bail)
        startActivity(intent)
    }

    override fun getResourceId(): Int {
        return R.layout.activity_cash_deposit_payment
    }

    override fun onClick(item: View) {
        when (item.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.cash_deposit_payment_btn_submit -> {
                submit()
            }
        }
    }
}
