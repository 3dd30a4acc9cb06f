/*
 * Static screen for the business-licence layout, titled "营业执照", whose only action is the back
 * arrow that finishes it.
 */
package cn.melrirex.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class QuaActivity : BaseActivity() {
    override fun getResourceId(): Int {
        return R.layout.activity_qualification
    }

    override fun initView() {
        val tvTitle = findViewById<TextView>(R.id.title_top_tv_name)
        tvTitle.text = "营业执照"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener { finish() }
    }
}
