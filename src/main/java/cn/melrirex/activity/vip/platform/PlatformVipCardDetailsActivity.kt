/*
 * Shows the details of one platform VIP type. initView reads vipTypeId, name and districtName from
 * the intent, fills the title and district, and requests the details by id and provider id.
 * getData stores name, content, amount, kind and id, then fills the card views and banner. submit
 * forwards those stored values to PlatformVipCardOpenActivity. The screen closes when a
 * VIP_CARD_BUY_SUSS event arrives.
 */
package cn.melrirex.activity.vip.platform

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.VipType
import cn.melrirex.model.platformVip.PlatformVipDetailsModel
import cn.melrirex.presenter.platformVip.details.PlatformVipDetailsImple
import cn.melrirex.presenter.platformVip.details.PlatformVipDetailsListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlatformVipCardDetailsActivity : BaseActivity(), PlatformVipDetailsListener {
    /**
     * These fields are only set by a successful getData. Until then, submit forwards null, 0.0 and
     * -1.
     */
    private var name: String? = null
    private var content: String? = null
    private var amount: Double = 0.0
    private var vipKind: String? = null
    private var vipTypeId: Int = -1

    private lateinit var platformVipDetailsImple: PlatformVipDetailsImple

    override fun getResourceId(): Int {
        return R.layout.activity_platform_vip_card_detalis
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        val back_iv: ImageView = findViewById(R.id.title_top_iv_back)
        back_iv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        val submit_btn: Button = findViewById(R.id.platform_vip_card_details_btn_submit)
        submit_btn.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                submit()
            }
        })

        // The intent id defaults to -1 when absent and is still sent to the server as is.
        val vipTypeId = intent.getIntExtra("vipTypeId",-1)
        val name = intent.getStringExtra("name")
        val districtName = intent.getStringExtra("districtName")
        val name_tv: TextView = findViewById(R.id.title_top_tv_name)
        name_tv.text = name
        val districtName_tv: TextView = findViewById(R.id.platform_vip_card_details_tv_district)
        districtName_tv.text = districtName
        platformVipDetailsImple = PlatformVipDetailsImple(this, this)
        requestForPlatformVipDetails(vipTypeId)
    }

    override fun onRequestStart() {
    }

    /**
     * Failures are not shown here; only a non-"0" code in getData produces a toast.
     */
    override fun showError(error: String) {
    }

    override fun onRequestFinish() {
    }

    //请求平台VIP详情
    private fun requestForPlatformVipDetails(vipTypeId: Int) {
        val param = mutableMapOf<String, Any>()
        param["id"] = vipTypeId
        param["providerId"] = Constants.PROVIDER_ID
        platformVipDetailsImple.platformVipDetails(param)
    }

    override fun getData(platformVipDetailsModel: PlatformVipDetailsModel) {
        if ("0" != platformVipDetailsModel.code) {
            showToast(platformVipDetailsModel.message)
            return
        }
        val data = platformVipDetailsModel.data
        name = data.name
        content = data.content
        // The server amount is taken as hundredths: 19900 becomes 199.0. The !! throws if amount
        // is missing, and toInt drops any fraction before the division.
        amount = data.amount!!.toInt() / 100.0
        vipKind = data.vipKind
        // This overwrites the field with the id returned by the server, which submit then
        // forwards. The local vipTypeId in initView is a separate value.
        vipTypeId = data.id
        // Chooses the price period suffix. MONTH gives "/月" and YEAR gives "/年". PERM and any
        // unknown kind get no suffix.
        val vipKind_str = when (vipKind) {
            VipType.MONTH.name -> "/月"
            VipType.QUARTER.name -> "/季度"
            VipType.YEAR.name -> "/年"
            VipType.PERM.name -> ""
            else -> ""
        }
        val name_tv: TextView = findViewById(R.id.platform_vip_card_details_tv_card_name)
        name_tv.text = name
        val name_tv1: TextView = findViewById(R.id.platform_vip_card_details_tv_card_name1)
        name_tv1.text = name
        val content_tv: TextView = findViewById(R.id.platform_vip_card_details_tv_content)
        content_tv.text = content
        val name_tv2: TextView = findViewById(R.id.platform_vip_card_details_tv_card_name2)
        // The same card name fills three text views; the third adds a suffix.
        name_tv2.text = "$name" + "尊享权益"
        val amount_tv: TextView = findViewById(R.id.platform_vip_card_details_tv_amount)
        // For amount 199.0 and kind YEAR, "199.0" is passed to CommUtil.getCurrencyFormt, and
        // "元/年" is appended to its result.
        amount_tv.text = CommUtil.getCurrencyFormt(amount.toString()) + "元" + vipKind_str
        val imag: ImageView = findViewById(R.id.platform_vip_card_details_iv_banner)
        Glide.with(this).load(data.cardImg).into(imag)
    }

    //提交
    private fun submit() {
        // Values are passed as separate extras, so they reflect only the last successful getData.
        val intent = Intent(this, PlatformVipCardOpenActivity::class.java)
        intent.putExtra("name", name)
        intent.putExtra("content", content)
        intent.putExtra("amount", amount)
        intent.putExtra("vipKind", vipKind)
        intent.putExtra("vipTypeId", vipTypeId)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Closes the details screen once a purchase succeeds. Other messages are ignored.
     */
    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        when (msg.message) {
            ActivityType.VIP_CARD_BUY_SUSS.name -> {
                //购买会员卡成功，关闭会员卡详情
                finish()
            }
            else -> {}
        }
    }
}
