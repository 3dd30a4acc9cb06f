/*
 * Shows a screen with a title bar whose back arrow closes it and three image buttons, each opening
 * another screen through OpenActManager. The activity registers itself as the one click listener
 * in initView, and onClick dispatches on the clicked view's id.
 */
package cn.melrirex.activity.welfare

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.coupon.CouponActivity
import cn.melrirex.activity.travel.ActivityListActivity
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

/**
 * 福利
 */
class WelfareActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int = R.layout.activity_welfare

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text="我的福利"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        findViewById<ImageView>(R.id.welfare_iv_yhq).setOnClickListener(this)
        findViewById<ImageView>(R.id.welfare_iv_lyk).setOnClickListener(this)
        findViewById<ImageView>(R.id.welfare_iv_pthyk).setOnClickListener(this)
    }

    /**
     * A click from a view whose id matches none of these branches does nothing.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.title_top_iv_back->finish()
            R.id.welfare_iv_yhq->{
                // Each branch passes this activity and the target class to the instance from
                // OpenActManager.get(), which does the actual opening.
                OpenActManager.get().goActivity(this, CouponActivity::class.java)
            }
            R.id.welfare_iv_lyk->{
                OpenActManager.get().goActivity(this, ActivityListActivity::class.java)
            }
            R.id.welfare_iv_pthyk->{
                OpenActManager.get().goActivity(this, CustomerVipCardListActivity::class.java)
            }
        }
    }
}
