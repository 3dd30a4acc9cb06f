/*
 * Shows one prize and lets the user claim and share it. initView reads the intent extras, builds
 * the share URL and the shared Dialog, then requests the prize info. getData(PrizeInfoModel) fills
 * the views and starts a countdown to the expiry time, which is the open date plus the validity
 * hours. The submit button sends the receive request, and getData(ReceivePrizeModel) switches the
 * screen to its claimed state. The rule and share dialogs reuse one Dialog instance, and onDestroy
 * stops the countdown.
 */
package cn.melrirex.activity.function.win

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.function.win.PrizeInfoModel
import cn.melrirex.model.function.win.ReceivePrizeModel
import cn.melrirex.presenter.function.win.prize.info.PrizeInfoImple
import cn.melrirex.presenter.function.win.prize.info.PrizeInfoListener
import cn.melrirex.presenter.function.win.prize.receive.ReceivePrizeImple
import cn.melrirex.presenter.function.win.prize.receive.ReceivePrizeListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.CountDownUtil
import cn.melrirex.util.DateUtil

import com.bumptech.glide.Glide

import java.util.HashMap

class ReceivePrizeActivity : BaseActivity(), View.OnClickListener, PlatformActionListener, PrizeInfoListener, ReceivePrizeListener {
    /**
     * Defaults to -1 when the "id" extra is absent; it is sent unchanged to both the info and
     * receive requests.
     */
    private var prizeId: Int = -1
    private var prizeInfoImple: PrizeInfoImple? = null
    private var receivePrizeImple: ReceivePrizeImple? = null

    /**
     * One Dialog serves both the rule view and the share view; it is created in initView, so
     * neither show method may run before initView.
     */
    private var dialog1: Dialog? = null
    private var shareUrl: String? = null
    /**
     * Holds the countdown started in getData so that onDestroy can stop it.
     */
    private var countDownUtil: CountDownUtil? = null


    private var rule: String = ""
    private var activityName: String = ""
    private var pictureUrl: String = ""
    private var activityId: Int = -1


    // Adds userValidity hours to openprizeDate ("yyyy-MM-dd HH:mm:ss") and returns "yyyyMMddHHmmss"
    private fun getExpireDate(openprizeDate: String, userValidity: Int): String {
        // Needs exactly one space between the date and time parts; without it, dates[1] throws.
        val dates = openprizeDate.split(" ")
        var date = dates[0].replace("-", "")
        var time = dates[1].replace(":", "")
        // Only the hour field takes the added hours; minutes and seconds are copied through
        // unchanged by substring(2).
        var newTime = time.substring(0, 2).toInt() + userValidity
        var finalReadTime: String
        // Example: time "213000" with userValidity 5 gives newTime 26, so the date advances 1 day
        // via DateUtil.getNextDate and the hour becomes 2, padded to "02", giving date + "023000".
        if (newTime >= 24) {
            //先求日
            date = DateUtil.getNextDate(date, newTime / 24)
            newTime %= 24
            var temp: Any = newTime
            if (newTime < 10) {
                temp = "0$newTime"
            }
            var time2 = time.substring(2)
            finalReadTime = temp.toString() + time2
        } else {
            var time2 = time.substring(2)
            // Pads a single-digit hour so the result always keeps the fixed 14-character layout.
            finalReadTime = (if (newTime < 10) "0$newTime" else newTime.toString()) + time2
        }
        return date + finalReadTime
    }

    private fun requestForInfo() {
        // The !! relies on initView having created the presenter; the result arrives in
        // getData(PrizeInfoModel).
        prizeInfoImple!!.prizeInfo(prizeId)
    }

    private fun requestForReceive() {
        // The result arrives in getData(ReceivePrizeModel).
        receivePrizeImple!!.receivePrize(prizeId)
    }

    private fun shareImageForWechat() {
        // Both share methods send the same title, image and URL and differ only in the target
        // platform; results come back through this activity's PlatformActionListener callbacks.
        val plat = ShareSDK.getPlatform(Wechat.NAME)
        val sp = Platform.ShareParams()
        sp.setShareType(4) //网页分享
        sp.setTitle(activityName)
        sp.setImageUrl(pictureUrl)
        sp.setUrl(shareUrl)
        plat.setPlatformActionListener(this)
        plat.share(sp)
    }

    private fun shareImageForWechatMoments() {
        val plat = ShareSDK.getPlatform(WechatMoments.NAME)
        val sp = Platform.ShareParams()
        sp.setShareType(4) //网页分享

        sp.setTitle(activityName)
        sp.setImageUrl(pictureUrl)
        sp.setUrl(shareUrl)
        plat.setPlatformActionListener(this)
        plat.share(sp)
    }

    private fun showRuleDialog() {
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_rule_win, null)//获取自定义布局
        val tvContent = v.findViewById<TextView>(R.id.dialog_rule_tv_content)
        val ivCancel = v.findViewById<ImageView>(R.id.dialog_rule_iv_cancel)
        tvContent.text = rule
        // The close icon dismisses the shared dialog, which can then be reused by either view.
        ivCancel.setOnClickListener {
            dialog1!!.dismiss()
        }
        // setContentView replaces whatever view the shared dialog held before, so rule and share
        // content never overlap.
        dialog1!!.setContentView(v)//将布局设置给Dialog
        val dialogWindow = dialog1!!.window
        dialogWindow.setGravity(Gravity.CENTER)//居中显示

        //获得窗体的属性
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度为屏幕宽度

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置窗体的属性
        lp.x = 0 //设置x坐标
        lp.y = 0//设置y坐标

        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    private fun showShareDialog() {
        val screenWidth = windowManager.defaultDisplay.width
        val screenHeight = windowManager.defaultDisplay.height
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.dialog_share, null)//获取自定义布局
        val ivWechat = v.findViewById<TextView>(R.id.dialog_share_wx)
        val ivPyq = v.findViewById<TextView>(R.id.dialog_share_pyq)
        ivWechat.setOnClickListener {
            shareImageForWechat()
        }
        ivPyq.setOnClickListener {
            shareImageForWechatMoments()
        }

        dialog1!!.setContentView(v)//将布局设置给Dialog
        val dialogWindow = dialog1!!.getWindow()
        dialogWindow!!.setGravity(Gravity.BOTTOM)//从底部弹出

        //获得窗体的属性
        val lp = dialogWindow.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度为屏幕宽度

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置窗体的属性
        lp.x = 0 //设置x坐标
        lp.y = 0//设置y坐标

        dialogWindow.attributes = lp
        dialog1!!.show()

    }


    override fun getResourceId(): Int {
        return R.layout.activity_receive_prize
    }

    override fun initView() {
        // The three string extras below must be present, because a null from getStringExtra cannot
        // be assigned to the non-null String fields.
        prizeId = intent.getIntExtra("id", -1)
        activityId = intent.getIntExtra("activityId", -1)
        activityName = intent.getStringExtra("activityName")
        pictureUrl = intent.getStringExtra("pictureUrl")
        rule = intent.getStringExtra("rule")
        findViewById<TextView>(R.id.receive_prize_tv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.receive_prize_iv_share).setOnClickListener(this)
        findViewById<ImageView>(R.id.receive_prize_iv_rule).setOnClickListener(this)
        findViewById<Button>(R.id.receive_prize_btn_submit).setOnClickListener(this)
        prizeInfoImple = PrizeInfoImple(this, this)
        receivePrizeImple = ReceivePrizeImple(this, this)
        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        // The share link carries the app id, the stored customerId and activityId, so activityId
        // must be read before this line.
        shareUrl = (Constants.base_url + "small-store/all-win-activity-info-platform?appId=" + Constants.APP_ID
                + "&customerId=" + spUtils.getString("customerId")
                + "&id=" + activityId.toString())
        requestForInfo()
    }

    override fun onRequestStart() {

    }

    override fun onRequestFinish() {

    }

    override fun showError(error: String?) {

    }

    override fun getData(prizeInfoModel: PrizeInfoModel) {
        // Code "0" means success; any other code shows the server message and leaves the views
        // unfilled with no countdown.
        if ("0" != prizeInfoModel.code) {
            showToast(prizeInfoModel.message)
            return
        }
        val data = prizeInfoModel.data
        Glide.with(this).load(data.sfagprctureUrl).into(findViewById<ImageView>(R.id.receive_prize_iv_pic))
        findViewById<TextView>(R.id.receive_prize_tv_goods_name).text = data.sfagName
        findViewById<TextView>(R.id.receive_prize_tv_price).text = "¥" + CommUtil.getCurrencyFormt(data.giftPrice.toString())
        findViewById<TextView>(R.id.receive_prize_tv_quote).text = "奖励名额" + data.gifttotalNumber + "人"
        // The expiry string is compact "yyyyMMddHHmmss"; DateUtil.addBarAndColonToDateString
        // converts it into the form that initEndTime is given.
        val endTime = getExpireDate(data.openprizeDate, data.userValidity)
        val bUtil = CountDownUtil()
        countDownUtil = bUtil
        bUtil.initEndTime(DateUtil.addBarAndColonToDateString(endTime))
        bUtil.calcTime()
        bUtil.startRun()
        bUtil.setOnTimeListener(object : CountDownUtil.onTimeListener {
            override fun onTime(day: String, hour: String, minute: String, second: String) {
                // Days are folded into hours, so day "1" and hour "05" show 29. Totals below 10
                // are padded, for example 7 becomes "07".
                var temp0 = day.toInt() * 24 + hour.toInt()
                var temp: Any = temp0
                if (temp0 < 10) {
                    temp = "0$temp"
                }
                findViewById<TextView>(R.id.receive_prize_tv_hour).text = temp.toString()
                findViewById<TextView>(R.id.receive_prize_tv_minute).text = minute
                findViewById<TextView>(R.id.receive_prize_tv_second).text = second
            }
        })
    }

    override fun getData(receivePrizeModel: ReceivePrizeModel) {
        // Uses the same success rule as the info response; on failure the button stays active, so
        // the claim can be retried.
        if ("0" != receivePrizeModel.code) {
            showToast(receivePrizeModel.message)
            return
        }
        // On success the countdown rows are hidden and the button is relabelled, greyed and made
        // unclickable, which blocks repeated receive requests.
        findViewById<TextView>(R.id.textView7).visibility = View.GONE
        findViewById<LinearLayout>(R.id.linearLayout2).visibility = View.GONE
        findViewById<TextView>(R.id.receive_prize_tv_state).text = "成功参与，已领取"
        findViewById<Button>(R.id.receive_prize_btn_submit).text = "已领取"
        findViewById<Button>(R.id.receive_prize_btn_submit).setBackgroundResource(R.drawable.bg_solid_gray99)
        findViewById<Button>(R.id.receive_prize_btn_submit).isClickable = false

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.receive_prize_tv_back -> finish()
            R.id.receive_prize_iv_rule -> showRuleDialog()
            R.id.receive_prize_iv_share -> showShareDialog()
            R.id.receive_prize_btn_submit -> requestForReceive()
        }
    }

    /**
     * A completed share produces no feedback; only cancel and error show a toast.
     */
    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>) {
    }

    override fun onCancel(p0: Platform?, p1: Int) {
        // Posted through runOnUiThread so that the toast runs on the main thread, whichever thread
        // delivers the callback.
        runOnUiThread { showToast("取消分享") }
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable) {
        runOnUiThread {
            showToast("分享失败")
        }
    }

    override fun onDestroy() {
        // The safe call covers the case where prize info never succeeded and no countdown was
        // started.
        countDownUtil?.stopRun()
        super.onDestroy()
    }

}
