/*
 * Minimal screen: it supplies its layout, sets the shared title text to empty and closes when the
 * back icon is tapped, with no requests or state of its own.
 */
package cn.melrirex.activity.pension

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity

class PensionApplyActivity : BaseActivity() {

    /**
     * provide the resource layout id to parent
     */
    override fun getResourceId(): Int = R.layout.activity_pension_apply

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = ""
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
    }
}
