/*
 * Shows the share-registration screen. It sets the title, closes on back, and places a
 * FenXiangZcFragment, built from the "imageUrl" extra, into fx_zc_view_fl.
 */
package cn.melrirex.activity.share

import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.fragment.FenXiangZcFragment

/**
 * 分享注册：承载 FenXiangZcFragment，背景图地址由 extra "imageUrl" 传入
 */
class FxZcViewActivity : BaseActivity() {

    override fun getResourceId(): Int = R.layout.activity_fx_zc_view

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "分享注册"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener { finish() }
        // A fragment restored by the FragmentManager after recreation already sits in the
        // container, so a new one is added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fx_zc_view_fl) == null) {
            // A missing extra yields null from getStringExtra, which is handed to newInstance as
            // is.
            val fragment = FenXiangZcFragment.newInstance(intent.getStringExtra("imageUrl"))
            supportFragmentManager.beginTransaction().add(R.id.fx_zc_view_fl, fragment).commit()
        }
    }
}
