/*
 * Shows the result screen after a withdrawal. The boolean extra "cloud" picks which of two success
 * messages appears. Both the title back arrow and the back button only finish the activity.
 */
package cn.melrirex.activity.cloud

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class DepositSuccActivity : BaseActivity() {
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "提现"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                back()
            }
        })
        findViewById<Button>(R.id.deposit_btn_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                back()
            }
        })
        val intent = intent
        // A missing extra defaults to false, which gives the plain success text.
        val cloud = intent.getBooleanExtra("cloud", false)
        findViewById<TextView>(R.id.deposit_tv_content).text = if (cloud) "提现云账户成功" else "提现成功"
    }

    private fun back() {
        finish()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_deposit_succ
    }
}
