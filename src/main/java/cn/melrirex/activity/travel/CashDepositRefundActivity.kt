/*
 * Shows the deposit-refund confirmation screen and submits the refund request. initView reads the
 * "bail" amount and "activityOrderNo" from the launching intent, shows the amount, and creates
 * ActivityRefundImple with this screen as its listener. Submit sends the order number.
 * ActivityRefundImple then calls onRequestStart and onRequestFinish to show and hide loadingView,
 * and reports results through getData or showError.
 */
package cn.melrirex.activity.travel

import android.content.Intent
import android.view.View

import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.activity.ActivityRefundModel
import cn.melrirex.presenter.activity.refund.ActivityRefundImple
import cn.melrirex.presenter.activity.refund.ActivityRefundListener
import kotlinx.android.synthetic.main.activity_cash_deposit_refund.*

class CashDepositRefundActivity : BaseActivity(), View.OnClickListener, ActivityRefundListener {

    override fun getResourceId(): Int = R.layout.activity_cash_deposit_refund

    private var bail: String? = null
    private var activityOrderNo: String? = null

    private var activityRefundImple: ActivityRefundImple? = null

    override fun initView() {
        title_top_tv_name.text = "保证金退还"
        bail = intent.getStringExtra("bail")
        activityOrderNo = intent.getStringExtra("activityOrderNo")
        cash_deposit_refund_tv_amount.text = "¥ $bail"
        title_top_iv_back.setOnClickListener(this)
        cash_deposit_refund_btn_submit.setOnClickListener(this)
        cash_deposit_refund_btn_cancel.setOnClickListener(this)

        // Built after the extras are read; requestForRefund force-unwraps it, which holds because
        // clicks can only arrive after initView returns.
        activityRefundImple = ActivityRefundImple(this, this)

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back,
            R.id.cash_deposit_refund_btn_cancel -> finish()
            R.id.cash_deposit_refund_btn_submit -> submit()
        }
    }

    private fun requestForRefund() {
        // Passes the order number exactly as read from the intent, so it is null if the extra was
        // missing.
        activityRefundImple!!.activityRefund(activityOrderNo)
    }

    private fun submit() {
        requestForRefund()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun getData(activityRefundModel: ActivityRefundModel) {

        // Any code other than "0", including a null code, is treated as failure and only the
        // server message is shown.
        if ("0" != activityRefundModel.code) {
            showToast(activityRefundModel.message)
            return
        }

        // The runtime type of data picks the path: any Boolean, true or false alike, goes straight
        // to the main screen, while anything else, including null, opens the success screen.
        if (activityRefundModel.data is Boolean) {
            showToast("退款成功")
            toMain()
        } else {
            // This screen is not finished here, so it stays on the back stack beneath the success
            // screen.
            val intent = Intent(this@CashDepositRefundActivity, CashDepositRefundSuccActivity::class.java)
            intent.putExtra("bail", bail)
            startActivity(intent)
        }


    }

    private fun toMain() {
        val intent = Intent(this@CashDepositRefundActivity, MainActivity::class.java)
        // A new MainActivity object is constructed only to read MINE_TAB for the "tab" extra.
        intent.putExtra("tab", MainActivity().MINE_TAB)
        startActivity(intent)

    }

    override fun showError(error: String) {
        showToast(error)
    }
}
