/*
 * Shows a result screen whose title comes from the "title" intent extra. Both the back arrow and
 * the complete button only close this activity.
 */
package cn.melrirex.activity.pension

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

class PensionRechargeSussActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_pension_recharge_suss
    }

    override fun initView() {
        //接收数据
        var title = intent.getStringExtra("title")
        // A missing extra leaves title null, and it is replaced with an empty string so the
        // TextView always gets a non-null value.
        if (title == null || title == "") title = ""

        findViewById<TextView>(R.id.title_top_tv_name).text = title
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.prs_btn_complete).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish() //返回
            R.id.prs_btn_complete -> finish() //完成
        }
    }

    private fun complete() {
        //结束所有页面并打开养老卡页
        OpenActManager.get().goActivityKill(this, PensionCardActivity::class.java)
    }
}
