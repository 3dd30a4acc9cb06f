/*
 * Shows the purchase screen for a platform membership card. It fills its labels from intent extras
 * and a parcelable details model, and runs a pay tap through several checks before handing off to
 * a payment screen. initView must read the "data" extra first, because pay and showDialog later
 * read the same model and the scaled amount. pay checks a stored real-name state, then the model's
 * sale window and stock counts, and only then shows a confirmation dialog that starts
 * VipPaymentCenterActivity. The screen registers with EventBus in initView, unregisters in
 * onDestroy, and closes itself when a pay-order-created or card-bought event arrives.
 */
package cn.melrirex.activity.vip.platform

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.melrirex.R
import cn.melrirex.activity.account.Auth1Activity
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog2
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.VipType
import cn.melrirex.model.platformVip.PlatformVipDetailsModel
import cn.melrirex.util.CommUtil
import cn.melrirex.util.DateUtil
import cn.melrirex.util.OpenActManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

//会员卡开通
class PlatformVipCardOpenActivity : BaseActivity(), View.OnClickListener {

    private var dialog1: Dialog? = null
    private var data: PlatformVipDetailsModel.Data? = null
    private var amount: Double = 0.toDouble()
    /**
     * Stays -1 when no "vipTypeId" extra is passed, and it is forwarded unchanged to the payment
     * screen.
     */
    private var vipTypeId = -1
    /**
     * Suffix appended to the displayed price. It stays empty for PERM and for any vipKind that
     * matches no case.
     */
    private var unit = ""

    override fun getResourceId(): Int {
        return R.layout.activity_platform_vip_card_open
    }

    override fun initView() {
        // Pairs with the unregister in onDestroy; while registered, onEvent can finish this
        // screen.
        EventBus.getDefault().register(this)
        data = intent.getParcelableExtra("data")
        // The raw amount is divided by 100 before display and payment, so 1990 becomes 19.9. This
        // line throws if the "data" extra or its amount is missing.
        amount = data!!.amount!! / 100.0
        vipTypeId = intent.getIntExtra("vipTypeId", -1)

        val titleTv = findViewById<TextView>(R.id.title_top_tv_name)
        // A missing vipTypeId (-1) selects the renewal title; any passed id selects the card
        // title.
        titleTv.text = if (vipTypeId == -1) "续费" else "平台会员卡"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.platform_vip_card_open_tv_agreement).setOnClickListener(this)
        findViewById<TextView>(R.id.platform_vip_card_open_tv_pay).setOnClickListener(this)

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        //获取参数
        val name = intent.getStringExtra("name") ?: "尊享权益"
        val content = intent.getStringExtra("content") ?: ""
        val vipKind = intent.getStringExtra("vipKind") ?: ""


        // Picks the per-kind description by comparing vipKind with the enum names. An unknown kind
        // gives an empty string, and a null model field is turned into an empty string at the
        // label below.
        val iamount2 = when {
            vipKind == VipType.MONTH.name -> data!!.monthContent
            vipKind == VipType.QUARTER.name -> data!!.quarterContent
            vipKind == VipType.YEAR.name -> data!!.yearContent
            vipKind == VipType.PERM.name -> data!!.permContent
            else -> ""
        }
        when {
            vipKind == VipType.MONTH.name -> {
                findViewById<TextView>(R.id.platform_vip_card_open_tv_type).setText("月卡")
                unit  = "/月"

            }
            vipKind == VipType.QUARTER.name -> {
                findViewById<TextView>(R.id.platform_vip_card_open_tv_type).setText("季卡")
                unit = "/季度"
            }
            vipKind == VipType.YEAR.name -> {
                findViewById<TextView>(R.id.platform_vip_card_open_tv_type).setText("年卡")
                unit = "/年"
            }
            vipKind == VipType.PERM.name -> {
                findViewById<TextView>(R.id.platform_vip_card_open_tv_type).setText("永久")
                unit = ""
            }
        }
        findViewById<TextView>(R.id.platform_vip_card_open_tv_name).setText("$name"+"尊享权益")
        findViewById<TextView>(R.id.platform_vip_card_open_tv_content).setText(content)
        findViewById<TextView>(R.id.platform_vip_card_open_tv_unit_amount).setText(iamount2 ?: "")
        // For example, an amount of 19.9 with MONTH shows "¥", then CommUtil's formatting of
        // "19.9", then "/月". The pay button shows the same price without the unit.
        findViewById<TextView>(R.id.platform_vip_card_open_tv_amount).setText("¥" + CommUtil.getCurrencyFormt(amount.toString())+unit)
        findViewById<TextView>(R.id.platform_vip_card_open_tv_pay).setText("立即支付 ¥" + CommUtil.getCurrencyFormt(amount.toString()))

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back ->
                // 返回
                finish()
            R.id.platform_vip_card_open_tv_pay -> {
                // 支付
                pay()
            }
            R.id.platform_vip_card_open_tv_agreement ->
                // 查看协议
                agreement()
        }
    }

    private fun agreement() {

    }

    private fun pay() {
        // An empty or "F" state asks for real-name verification, "S" goes on to the sale checks,
        // and any other value shows the under-review toast.
        val realState = spUtils.getString("realState")
        if (TextUtils.isEmpty(realState) || realState == "F") {
            showAuthDialog()
        } else if (realState == "S") {
            val startDate = data!!.startDate
            val endDate = data!!.endDate
            val nowDate = DateUtil.getNowDate(DateUtil.DatePattern.ALL_TIME)
            // Blocks purchase when compareDate(now, start) or compareDate(end, now) returns -1.
            // Any other result, including equality, lets the flow continue.
            if (DateUtil.compareDate(nowDate, startDate) == -1 || DateUtil.compareDate(endDate, nowDate) == -1) {
                showToast("不在售卖时间内，不能购买")
                return
            }

            // A null haveNum counts as 0. A null getNum becomes -1, which disables the sold-out
            // check, so with getNum 100 and haveNum 100 the card is sold out, while with getNum
            // null it never is.
            val haveNum = if (data!!.haveNum == null) 0 else data!!.haveNum!!
            val getNum = if (data!!.getNum == null) -1 else data!!.getNum!!
            if (getNum != -1 && getNum <= haveNum) {
                showToast("会员卡已售罄")
                return
            }

            showDialog()
        } else {
            showToast("您的实名正在审核中")
        }
    }

    private fun showAuthDialog() {
        CustomDialog2.Builder(this)
                .setTitle("提示")
                .setMessage("该功能是会员服务，需要实名认证！")
                .setPositiveButton("确认") { dialog, which ->
                    dialog.dismiss()
                    // Opens the verification screen on top and leaves this one open, so the user
                    // returns here afterwards.
                    OpenActManager.get().goActivity(this@PlatformVipCardOpenActivity, Auth1Activity::class.java)
                }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .create().show()
    }

    private fun showDialog() {
        CustomDialog2.Builder(this)
                .setTitle("温馨提示")
                .setMessage("需要支付¥" + CommUtil.getCurrencyFormt(amount.toString()))
                .setPositiveButton("确定") { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(this@PlatformVipCardOpenActivity, VipPaymentCenterActivity::class.java)
                    // Passes the already divided Double amount, not the raw model value.
                    intent.putExtra("amount", amount)
                    intent.putExtra("vipTypeId", vipTypeId)
                    startActivity(intent)
                }
                .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                .create().show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(msg: MyEventBusEvent) {
        val message = msg.message
        // Either success event closes this screen, so after a purchase the user does not land back
        // on it.
        if (message == ActivityType.PAY_ORDER_CREATE_SUSS.name || message == ActivityType.VIP_CARD_BUY_SUSS.name) {
            finish()
        }
    }
}
