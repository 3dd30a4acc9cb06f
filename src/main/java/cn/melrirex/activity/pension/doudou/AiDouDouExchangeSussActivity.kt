/*
 * Confirmation screen shown after a pension exchange: it sets the title and closes itself when
 * either the back arrow or the complete button is tapped.
 */
package cn.melrirex.activity.pension.doudou

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

import kotlinx.android.synthetic.main.activity_ai_dou_dou_exchange_suss.*

/**
 * 兑换养老金成功
 */
class AiDouDouExchangeSussActivity : BaseActivity(), View.OnClickListener {

    // Both ids share one branch, so either button just finishes this screen.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back, R.id.add_exchange_btn_complete -> {
                finish()
            }
        }

    }

    override fun getResourceId(): Int = R.layout.activity_ai_dou_dou_exchange_suss
    override fun initView() {

        title_top_tv_name.text = "兑换养老金"
        title_top_iv_back.setOnClickListener(this)
        add_exchange_btn_complete.setOnClickListener(this)
    }

}
