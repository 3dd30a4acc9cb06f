/*
 * Shows the screen that follows a completed verification, titled accordingly. Both the back arrow
 * and the complete button only finish this activity, which returns to whatever activity is below
 * it in the back stack.
 */
package cn.melrirex.activity

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class AuthSuccessActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_auth_succ
    }
    
    /**
     * Despite its name, this starts no activity and only closes this one.
     */
    private fun toMain() {
        finish()
    }

    override fun initView() {
        val title = findViewById<View>(R.id.title_top_tv_name) as TextView
        title.text = "实名完成"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.auth_suss_btn_complete).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back, R.id.auth_suss_btn_complete -> toMain()
        }
    }
}
