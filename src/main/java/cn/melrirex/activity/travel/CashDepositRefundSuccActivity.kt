/*
 * Confirms a submitted refund by showing the "bail" amount passed in the intent followed by a
 * refund-in-progress note. Both the title back arrow and the back button open MainActivity with
 * the "tab" extra set to MINE_TAB instead of finishing this screen.
 */
package cn.melrirex.activity.travel

import android.content.Intent
import android.view.View

import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.base.BaseActivity
import kotlinx.android.synthetic.main.activity_cash_deposit_refund_succ.*

class CashDepositRefundSuccActivity : BaseActivity(),View.OnClickListener {

    override fun getResourceId(): Int = R.layout.activity_cash_deposit_refund_succ

    override fun initView() {
        title_top_tv_name.text = "提交成功"
        title_top_iv_back.setOnClickListener(this)
        cash_deposit_refund_succ_btn_back.setOnClickListener(this)
        val bail = intent.getStringExtra("bail")
        // If the "bail" extra is absent, the template prints the text "null" before the note.
        cash_deposit_refund_tv_amount.text = "${bail}元，退款中"
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back,
            R.id.cash_deposit_refund_succ_btn_back -> {
                toMain()
            }
        }
    }

    private fun toMain(){
        val intent = Intent(this@CashDepositRefundSuccActivity, MainActivity::class.java)
        intent.putExtra("tab", MainActivity().MINE_TAB)
        startActivity(intent)
    }

}
