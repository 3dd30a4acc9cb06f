/*
 * Screen shown after a gift succeeds: it sets the title and finishes itself when the back arrow or
 * the complete button is tapped.
 */
package cn.melrirex.activity.pension.doudou

import android.view.View

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

import kotlinx.android.synthetic.main.activity_ai_dou_dou_present_suss.*

/**
 * 赠送玩豆豆成功
 */
class AiDouDouPresentSussActivity : BaseActivity(), View.OnClickListener {

    override fun onClick(v: View) {
        when (v.id) {
            // Both ids share one branch, so either tap simply closes this screen.
            R.id.title_top_iv_back, R.id.add_present_btn_complete -> {
                finish()
            }
        }

    }

    override fun getResourceId(): Int = R.layout.activity_ai_dou_dou_present_suss
    override fun initView() {
        title_top_tv_name.text = "赠送玩豆豆"
        title_top_iv_back.setOnClickListener(this)
        add_present_btn_complete.setOnClickListener(this)
    }

}
