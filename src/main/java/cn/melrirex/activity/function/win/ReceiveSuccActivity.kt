/*
 * Confirmation screen shown after a prize claim: it sets the title text, and both the title back
 * icon and the bottom button close the activity through back().
 */
package cn.melrirex.activity.function.win

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class ReceiveSuccActivity : BaseActivity() {

    private fun back() {
        finish()
    }

    override fun getResourceId(): Int {
        return R.layout.activity_receive_succ
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "完成"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener {
            back()
        }
        findViewById<Button>(R.id.receive_btn_back).setOnClickListener {
            back()
        }
    }
}
