/*
 * Shows an endlessly scrolling prize carousel and a generated code image for one win activity, and
 * lets the user share a snapshot of that area to WeChat friends or Moments. initView reads the
 * WinDetailsModel.Data parcel and uses it to set the page count, activity id, adapter, dots,
 * auto-advance and share image. The carousel reports a huge page count and maps each position onto
 * a prize by modulo. A Handler and Runnable pair advances it every three seconds, and the page
 * listener, onPause and onResume start and stop that timer. Share results come back through the
 * PlatformActionListener methods and are shown as toasts.
 */
package cn.melrirex.activity.function.win

import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.fragment.WinPrizeFragment
import cn.melrirex.model.function.win.WinDetailsModel
import cn.melrirex.util.Constants
import cn.melrirex.util.ConvertUtil
import java.util.HashMap

class WinShareActivity : BaseActivity(), View.OnClickListener, PlatformActionListener {
    private var winDetails: WinDetailsModel.Data? = null
    private var platformTypeDots: Array<ImageView?>? = null
    private var prizePageNo: Int = 0
    private var mHandler: Handler? = null
    private var mRunnable: Runnable? = null
    /**
     * Stays -1 until initView copies the id from the parcel, and initShare reads it, so initShare
     * must run after that copy.
     */
    private var activityId = -1

    override fun getResourceId(): Int {
        return R.layout.activity_win_share
    }

    override fun initView() {
        (findViewById<View>(R.id.title_top_tv_name) as TextView).text = "您购物，我送礼"
        winDetails = intent.getParcelableExtra("winDetails")
        activityId = winDetails!!.activityId
        (findViewById<View>(R.id.title_top_tv_back) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.win_share_tv_wx) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.win_share_tv_pyq) as TextView).setOnClickListener(this)

        // Every page position is mapped onto this count by modulo, both to pick the fragment and
        // to pick the highlighted dot.
        prizePageNo = winDetails!!.listGiftgoodsVo.size
        (findViewById<View>(R.id.win_share_rv_prize) as ViewPager).adapter = WinPrizeAdapter(supportFragmentManager)
        (findViewById<View>(R.id.win_share_rv_prize) as ViewPager).currentItem = 1000
        // Must be allocated before initPrizeDots runs, because that method fills one slot per
        // prize.
        platformTypeDots = arrayOfNulls(prizePageNo)
        initPrizeDots((findViewById<View>(R.id.win_share_rv_prize) as ViewPager).currentItem % prizePageNo)

        initAutoLoop()
        initShare()
        addListener()
    }


    private fun initShare() {
        // The link carries the app id, the stored customerId and this activity's id.
        // ConvertUtil.generateBitmap turns it into a 100x100 bitmap for the image view.
        val content = Constants.base_url + "small-store/all-win-activity-info-platform?" +
                "appId=" + Constants.APP_ID +
                "&customerId=" + spUtils.getString("customerId") +
                "&id=" + activityId
        (findViewById<View>(R.id.win_share_iv_qrcode) as ImageView).setImageBitmap(ConvertUtil.generateBitmap(content, 100, 100))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_tv_back -> finish()
            R.id.win_share_tv_wx -> shareImageForWechat()
            R.id.win_share_tv_pyq -> shareImageForWechatMoments()
        }
    }

    //分享到微信好友
    private fun shareImageForWechat() {
        // The share uses a bitmap captured at tap time, and the result comes back to this activity
        // through its onCancel and onError overrides.
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        val sp = cn.sharesdk.framework.Platform.ShareParams()
        sp.imageData = getBitmapForShare()//分享内容
        sp.shareType = cn.sharesdk.framework.Platform.SHARE_IMAGE//shareType设置为Platform.SHARE_IMAGE
        wechat.platformActionListener = this//设置分享事件回调
        wechat.share(sp)//执行分享
    }

    //分享到微信朋友圈
    private fun shareImageForWechatMoments() {
        val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
        val sp = cn.sharesdk.framework.Platform.ShareParams()
        sp.imageData = getBitmapForShare()//分享内容
        sp.shareType = cn.sharesdk.framework.Platform.SHARE_IMAGE//shareType设置为Platform.SHARE_IMAGE
        wechatMoments.platformActionListener = this//设置分享事件回调
        wechatMoments.share(sp)//执行分享
    }

    /**
     * The Runnable does not repost itself. It is posted again from onPageScrollStateChanged when
     * the scripted scroll settles, and that is what makes the advance repeat every 3000 ms.
     */
    private fun initAutoLoop() {
        mHandler = object : Handler() {
            override fun handleMessage(msg: Message) {
                (findViewById<View>(R.id.win_share_rv_prize) as ViewPager).setCurrentItem((findViewById<View>(R.id.win_share_rv_prize) as ViewPager).currentItem + 1, true)
            }
        }
        mRunnable = Runnable {
            val message = Message()
            mHandler!!.sendMessage(message)
        }
        mHandler!!.postDelayed(mRunnable, 3000)
    }


    private fun addListener() {
        (findViewById<View>(R.id.win_share_rv_prize) as ViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                val i = position % prizePageNo
                initPrizeDots(i)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // Dragging cancels the pending advance so the timer does not move the page under
                // the user's finger. Releasing the page enters SETTLING, which posts the advance
                // again.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (mHandler != null) {
                        mHandler!!.removeCallbacks(mRunnable)
                    }
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    if (mHandler != null) {
                        // This branch also runs after every automatic advance, because the smooth
                        // setCurrentItem passes through SETTLING.
                        mHandler!!.postDelayed(mRunnable, 3000)
                    }
                }
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Stops the advance while the screen is not in front. onResume removes the callback before
        // posting it, so only one run is left pending.
        if (mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        // Restarts the auto-advance when the screen comes back.
        if (mHandler != null && mRunnable != null) {
            mHandler!!.removeCallbacks(mRunnable)
            mHandler!!.postDelayed(mRunnable, 3000)
        }
    }

    /**
     * Clears and rebuilds every dot on each call. Only the dot at index is left enabled, which
     * marks the current page. index must lie in 0 until prizePageNo.
     */
    private fun initPrizeDots(index: Int) {
        val lp = LinearLayout.LayoutParams(10, 10)
        lp.setMargins(10, 0, 10, 0)
        (findViewById<View>(R.id.win_share_ll_top) as LinearLayout).removeAllViews()
        for (i in 0 until prizePageNo) {
            platformTypeDots!![i] = ImageView(this)
            platformTypeDots!![i]!!.layoutParams = lp
            platformTypeDots!![i]!!.setBackgroundResource(R.drawable.dot_red)
            platformTypeDots!![i]!!.isEnabled = false
            platformTypeDots!![i]!!.tag = i
            (findViewById<View>(R.id.win_share_ll_top) as LinearLayout).addView(platformTypeDots!![i])
        }
        platformTypeDots!![index]!!.isEnabled = true
    }

    inner class WinPrizeAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // FragmentStatePagerAdapter asks for a fragment per position. For example, position
            // 1004 with 3 prizes gives listGiftgoodsVo[2].
            return WinPrizeFragment.newInstance(winDetails!!.listGiftgoodsVo[position % prizePageNo])
        }

        override fun getCount(): Int {
            return Int.MAX_VALUE
        }
    }


    override fun onComplete(p0: cn.sharesdk.framework.Platform?, p1: Int, p2: HashMap<String, Any>) {
    }

    override fun onCancel(p0: cn.sharesdk.framework.Platform?, p1: Int) {
        // runOnUiThread makes the toast run on the main thread, whichever thread delivers the
        // callback.
        runOnUiThread { showToast("取消分享") }
    }

    override fun onError(p0: cn.sharesdk.framework.Platform?, p1: Int, p2: Throwable) {
        runOnUiThread { showToast("分享失败") }
    }


    private fun getBitmapForShare(): Bitmap {
        // The shared image is a render of the win_share_rl_img layout as it is shown, so it
        // captures whichever prize page and code image are visible at tap time.
        return ConvertUtil.createBitmapByView(findViewById(R.id.win_share_rl_img) as RelativeLayout)
    }
}
