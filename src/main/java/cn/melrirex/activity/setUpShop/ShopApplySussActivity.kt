/*
 * Shows the submitted-for-review screen. On creation it posts an OPEN_SHOP_SUCC event on the
 * default EventBus so subscribers can react. The back arrow and the complete button both hand
 * navigation to OpenActManager, targeting SetUpShop3Activity.
 */
package cn.melrirex.activity.setUpShop

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.util.OpenActManager

import org.greenrobot.eventbus.EventBus

class ShopApplySussActivity : BaseActivity(), View.OnClickListener {
    override fun getResourceId(): Int {
        return R.layout.activity_shop_apply_suss
    }

    override fun initView() {
        val titleTv = findViewById<TextView>(R.id.title_top_tv_name)
        titleTv.text = "提交审核"
        // Posted from initView, so the event fires each time this screen is created, even before
        // any tap.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.OPEN_SHOP_SUCC.name))
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<Button>(R.id.shop_apply_suss_btn_complete).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The title back arrow does not simply finish this screen; it takes the same route as
            // the complete button.
            R.id.title_top_iv_back, R.id.shop_apply_suss_btn_complete -> {
                toLogin()
            }
        }
    }

    /**
     * 返回我要开店首页
     */
    private fun toLogin() {
        OpenActManager.get().goActivityKill(this, SetUpShop3Activity::class.java)

    }

}
