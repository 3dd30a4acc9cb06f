/*
 * Shows the activity hub screen: the back arrow closes it, the main image opens
 * ActivityListActivity, and a right-side title link opens CashDepositActivity, both through
 * OpenActManager.
 */
package cn.melrirex.activity.travel

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

class TravelActivity : BaseActivity(), View.OnClickListener {

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "活动"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        // The right title view is hidden by default in the shared title bar, so it is made visible
        // here and labelled as the deposit link.
        findViewById<TextView>(R.id.title_top_tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.title_top_tv_right).text = "保证金"
        findViewById<TextView>(R.id.title_top_tv_right).setOnClickListener(this)
        findViewById<ImageView>(R.id.travel_iv).setOnClickListener(this)
    }

    /**
     * Dispatches by view id; any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()//返回键
            R.id.travel_iv -> OpenActManager.get().goActivity(this, ActivityListActivity::class.java)//活动信息
            R.id.title_top_tv_right -> OpenActManager.get().goActivity(this, CashDepositActivity::class.java)//保证金
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_travel
    }
}
