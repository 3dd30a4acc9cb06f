/*
 * Shows the user's pension card. Cached type id, type name and virtual card number are read from
 * spUtils, the card is labelled by type, and card info is fetched for the stored customerId. The
 * reply fills the balance fields and writes the returned typeId back to spUtils. The activity
 * registers with EventBus in initView and unregisters in onDestroy. A recharge-success event
 * triggers a refetch, and a purchase-success event closes the screen. Taps open recharge, detail,
 * open-card and web-view screens.
 */
package cn.melrirex.activity.pension

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.WebViewActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.PensionCardInfoModel
import cn.melrirex.presenter.implpresenter.info.PensionCardInfoImple
import cn.melrirex.presenter.implview.info.PensionCardInfoListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PensionCardActivity : BaseActivity(), View.OnClickListener, PensionCardInfoListener {


    private var pensionCardInfoImple: PensionCardInfoImple? = null
    /**
     * Defaults to -1 when nothing is cached. A value of 1 selects one card label and any other
     * value the other; 2 blocks the upgrade action.
     */
    private var typeId = -1
    private var typeName: String? = null

    /**
     * provide the resource layout id to parent
     */
    override fun getResourceId(): Int = R.layout.activity_pension_card

    /**
     * request start
     */
    override fun onRequestStart() {
    }

    /**
     * request finish
     */
    override fun onRequestFinish() {
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name)!!.text = "养老卡"
        // Read only once here; getData later updates the stored preference but not this field, so
        // the label and the upgrade check keep the value read at this point.
        typeId = spUtils.getInt("pensionTypeId", -1)
        typeName = spUtils.getString("pensionTypeName", "")
        val virtualCardNo = spUtils.getString("virtualCardNo", "")
        findViewById<TextView>(R.id.pension_tv_card_num).text = virtualCardNo
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        pensionCardInfoImple = PensionCardInfoImple(this, this)
        findViewById<TextView>(R.id.pcard_tv_tyk_label).text = if (typeId == 1) "标准卡" else "体验卡"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pcard_ll_recharge).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pcard_ll_detail).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pcard_ll_upgrade).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pcard_ll_near).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pcard_ll_compute).setOnClickListener(this)
        requestForCardInfo()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.pcard_ll_recharge -> {
                OpenActManager.get().goActivity(this, PensionRechargeActivity::class.java)
            }

            R.id.pcard_ll_detail -> {
                OpenActManager.get().goActivity(this, PensionDetailActivity::class.java)
            }
            // For typeId 2 a toast naming the cached typeName is shown and nothing opens. Any
            // other value, including -1, opens the open-card screen with typeId as an extra.
            R.id.pcard_ll_upgrade -> {
                if (typeId == 2) {
                    showToast("您已经是$typeName，无需再升级！")
                    return
                }
                val intent = Intent(this, PensionOpenCardActivity::class.java)
                intent.putExtra("typeId", typeId)
                startActivity(intent)
            }
            R.id.pcard_ll_near -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "http://www.aeonlife.com.cn/")
                intent.putExtra("title", "养老金查询")
                startActivity(intent)
            }
            // The page address is built from Constants.server_ms_host plus a fixed path, and is
            // passed along with a title extra.
            R.id.pcard_ll_compute -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "${Constants.server_ms_host}small-store/ka-calc")
                intent.putExtra("title", "养老金计算")
                startActivity(intent)
            }
        }
    }

    private fun requestForCardInfo() {
        // Needs initView to have created the presenter, because of the !!.
        pensionCardInfoImple!!.pensionCardInfo(spUtils.getString("customerId"))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Matches the event message against enum constant names; any other message is ignored.
     * Recharge success refreshes the card info in place.
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        val message = messageEvent.message
        if (message == ActivityType.PENSION_CARD_BUY_SUSS.name) {
            finish()
        } else if (message == ActivityType.PENSION_RECHARGE_SUSS.name) {
            requestForCardInfo()
        }
    }

    /**
     * A code other than "0" only shows the message. Otherwise the typeId is persisted first and
     * then the three amounts are shown with a "¥" prefix. A null data throws at !! before anything
     * is written, is caught and printed, and leaves the views unchanged.
     */
    override fun getData(pensionCardInfoModel: PensionCardInfoModel) {

        if (pensionCardInfoModel.code != "0") {
            showToast(pensionCardInfoModel.message)

        } else {
            try {
                spUtils.putInt("pensionTypeId", pensionCardInfoModel.data!!.typeId)
                //养老卡余额
                findViewById<TextView>(R.id.pcard_tv_total).text = "¥" + pensionCardInfoModel.data.amount
                //已投保
                findViewById<TextView>(R.id.pcard_tv_insure).text = "已投保  ¥" + pensionCardInfoModel.data.insuredAmount
                //未投保
                findViewById<TextView>(R.id.pcard_tv_noninsurance).text = "未投保  ¥" + pensionCardInfoModel.data.uninsuredAmount

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }
}
