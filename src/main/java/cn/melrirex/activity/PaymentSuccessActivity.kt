/*
 * Confirmation screen after a payment that offers two ways out. The first button moves to
 * OrderActivity through OpenActManager.goActivityKill. The second button and the back arrow both
 * go through toMain.
 */
package cn.melrirex.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView

import cn.melrirex.R
import cn.melrirex.activity.order.OrderActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

class PaymentSuccessActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_payment_success
    }

    override fun initView() {
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.payment_succ_btn1).setOnClickListener(this)
        findViewById<Button>(R.id.payment_succ_btn2).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.payment_succ_btn1 -> OpenActManager.get().goActivityKill(this, OrderActivity::class.java)
            R.id.payment_succ_btn2 -> toMain()
            R.id.title_top_iv_back -> toMain()
            else -> {
            }
        }
    }

    /**
     * Starts MainActivity and then finishes this screen, so pressing back from the main screen
     * does not return here.
     */
    private fun toMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
