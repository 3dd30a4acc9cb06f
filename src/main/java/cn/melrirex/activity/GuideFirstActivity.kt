/*
 * Steps through a fixed set of guide images, one per tap on the image view. After the last image,
 * or when the skip text is tapped, it moves on to LoginActivity through OpenActManager. count is
 * the only state and indexes the images array.
 */
package cn.melrirex.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.activity.account.LoginActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.util.OpenActManager

class GuideFirstActivity : BaseActivity() {
    /**
     * Index into images; each tap raises it before the lookup, e.g. with two images the first tap
     * shows guide_first_2 and the second reaches 2 and leaves.
     */
    private var count = 0
    private var images = intArrayOf(R.drawable.guide_first_1, R.drawable.guide_first_2)

    /**
     * Swipe-back is enabled on this screen.
     */
    override fun isSwipeBackEnabled(): Boolean = true

    override fun initView() {
        findViewById<TextView>(R.id.guide_first_tv_pass)
                .setOnClickListener { toMain() }
        findViewById<ImageView>(R.id.guide_first_iv).setOnClickListener {
            guide()
        }
    }

    override fun getResourceId(): Int {
        return R.layout.activity_guide_first
    }

    private fun guide() {
        count++
        if (count == images.size) {
            toMain()
        } else {
            val resId = images[count]
            findViewById<ImageView>(R.id.guide_first_iv).setImageResource(resId)
        }
    }

    private fun toMain() {
        OpenActManager.get().goActivityKill(this, LoginActivity::class.java)
    }
}
