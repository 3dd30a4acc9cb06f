/*
 * Shows the company description from its layout under a fixed title; the only behaviour is that
 * the back arrow finishes the activity.
 */
package cn.melrirex.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class CompanyDescActivity : BaseActivity() {
    override fun getResourceId(): Int {
        return R.layout.activity_company_desc
    }
    
    override fun initView() {
        val title = findViewById<View>(R.id.title_top_tv_name) as TextView
        title.text = "公司简介"
        // This uses an anonymous listener because the class does not implement
        // View.OnClickListener itself.
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }
}
