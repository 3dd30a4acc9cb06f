/*
 * Shows the share QR-code screen. It sets the title, closes on back, and places a
 * FenXiangEwmFragment, built from the "imageUrl" extra, into fx_ewm_view_fl.
 */
package cn.melrirex.activity.share

import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.fragment.FenXiangEwmFragment

/**
 * 分享二维码：承载 FenXiangEwmFragment，背景图地址由 extra "imageUrl" 传入
 */
class FxEwmViewActivity : BaseActivity() {

    override fun getResourceId(): Int = R.layout.activity_fx_ewm_view

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "分享二维码"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener { finish() }
        // After recreation, the FragmentManager restores the fragment already in the container, so
        // a second one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fx_ewm_view_fl) == null) {
            // getStringExtra returns null when the extra is absent, and that null is passed
            // through unchanged.
            val fragment = FenXiangEwmFragment.newInstance(intent.getStringExtra("imageUrl"))
            supportFragmentManager.beginTransaction().add(R.id.fx_ewm_view_fl, fragment).commit()
        }
    }
}
