/*
 * Shows the user's pension card entry screen. On start it asks the card-info presenter for the
 * card of the customer stored in shared preferences. The reply records the card type in the
 * activity and in shared preferences, picks the card image and shows the spaced card number.
 * Tapping the card opens the purchase screen while typeId is -1, and otherwise the card detail
 * screen. An EventBus subscription, registered in initView and dropped in onDestroy, re-runs the
 * card query after a purchase-success event. Separately, an incentive reply of true triggers a
 * reward request, and a successful reward reply shows a confirmation dialog.
 */
package cn.melrirex.activity.pension

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IncentiveType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.incentive.GetIncentiveByProviderModel
import cn.melrirex.model.incentive.HasIncentiveByProviderModel
import cn.melrirex.model.info.PensionCardInfoModel
import cn.melrirex.presenter.implpresenter.info.PensionCardInfoImple
import cn.melrirex.presenter.implview.info.PensionCardInfoListener
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderImple
import cn.melrirex.presenter.incentive.getIncentiveByProvider.GetIncentiveByProviderListener
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderImple
import cn.melrirex.presenter.incentive.hasIncentiveByProvider.HasIncentiveByProviderListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 类描述：养老卡类型
 */
class PensionCardTypeActivity : BaseActivity(), View.OnClickListener,
    PensionCardInfoListener,
    HasIncentiveByProviderListener,
    GetIncentiveByProviderListener {
    /**
     * The presenters are created in initView, and the request helpers dereference them with !!, so
     * those helpers must only run after initView.
     */
    private var pensionCardInfoImple: PensionCardInfoImple? = null
    /**
     * Holds the card type from the last successful reply. The value -1 means no card, and both
     * onClick and the card-info callback branch on it.
     */
    private var typeId = -1
    private var customerId: String? = null
    /**
     * Stored already formatted with spaces, and passed unchanged to PensionCardActivity.
     */
    private var virtualCardNo: String? = null
    private var hasIncentiveByProviderImple: HasIncentiveByProviderImple? = null
    private var getIncentiveByProviderImple: GetIncentiveByProviderImple? = null

    override fun getResourceId(): Int {
        return R.layout.activity_pension_card_type
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = ("养老卡")
        // Paired with unregister in onDestroy; without that call this activity would stay
        // subscribed after it is destroyed.
        EventBus.getDefault().register(this)
        // Read once here and reused both for the card query and for the reward request parameters.
        customerId = spUtils.getString("customerId")
        pensionCardInfoImple = PensionCardInfoImple(this, this)
        hasIncentiveByProviderImple = HasIncentiveByProviderImple(this, this)
        getIncentiveByProviderImple = GetIncentiveByProviderImple(this, this)

        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.mw_iv_ylk).setOnClickListener(this)
        requestForCardInfo()
    }


    override fun onRequestStart() {}

    override fun onRequestFinish() {}

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mw_iv_ylk -> {
                // typeId is -1 either at start or after a reply with no data, and in that case the
                // card image opens the purchase flow.
                when (typeId) {
                    -1 -> {
                        //没有购买过养老卡
                        OpenActManager.get().goActivity(this@PensionCardTypeActivity, PensionOpenCardActivity::class.java)
                    }
                    else -> {
                        //购买过养老卡
                        val bundle = Intent(this@PensionCardTypeActivity, PensionCardActivity::class.java)
                        bundle.putExtra("typeId", typeId)
                        bundle.putExtra("virtualCardNo", virtualCardNo)
                        startActivity(bundle)
                    }
                }
            }
            R.id.title_top_iv_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 买完卡之后重新查询养老卡信息
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {

        // Only the purchase-success message triggers a fresh query; every other event message is
        // ignored.
        if (messageEvent.message == ActivityType.PENSION_CARD_BUY_SUSS.name) {
            requestForCardInfo()
        }
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * 养老卡信息返回
     * data 为空代表没有开卡
     */
    override fun getData(pensionCardInfoModel: PensionCardInfoModel) {
        when (pensionCardInfoModel.code) {
            "0" -> {
                // Null data means no card. The early return leaves the image and card number text
                // as they were, whether from the layout or from an earlier reply.
                if (pensionCardInfoModel.data == null) {
                    typeId = -1
                    spUtils.putInt("pensionTypeId", -1)
                    return
                } else {
                    typeId = pensionCardInfoModel.data.typeId
                    val typeName = pensionCardInfoModel.data.typeName
                    // Saved under pensionTypeId and pensionTypeName in shared preferences.
                    spUtils.putInt("pensionTypeId", typeId)
                    spUtils.putString("pensionTypeName", typeName)
                }
                val mw_iv_ylk = findViewById<ImageView>(R.id.mw_iv_ylk)
                // For example, typeId 1 shows ylk_tyk, 2 shows ylk_wkt, and any other value, such
                // as 3, shows ylk_dd.
                when (typeId) {
                    1 -> {
                        mw_iv_ylk.setImageResource(R.drawable.ylk_tyk)
                    }
                    2 -> {
                        mw_iv_ylk.setImageResource(R.drawable.ylk_wkt)
                    }
                    else -> {
                        mw_iv_ylk.setImageResource(R.drawable.ylk_dd)
                    }
                }
                // Kept in the field so the click handler passes the same spaced string that is
                // displayed.
                virtualCardNo = CommUtil.addSpaceToBankCardNo(pensionCardInfoModel.data.virtualCardNo)
                findViewById<TextView>(R.id.mw_tv_card_no).text = (virtualCardNo)
            }
            else -> {
                // On a non-"0" code the server message is shown and typeId keeps its previous
                // value.
                showToast(pensionCardInfoModel.message)
            }
        }

    }

    /**
     * 开卡信息有没有奖励
     */
    override fun getData(hasIncentiveByProviderModel: HasIncentiveByProviderModel) {
        // The reward request is made only when the code is "0" and data is true; other codes are
        // dropped without a message.
        when (hasIncentiveByProviderModel.code) {
            "0" -> {
                if (hasIncentiveByProviderModel.data) {
                    val params = HashMap<String, Any>()
                    params["customerId"] = customerId!!
                    params["providerId"] = Constants.PROVIDER_ID
                    // The share type is sent as the enum constant's name string.
                    params["shareTypeEnum"] = IncentiveType.PENSION_CARD.name
                    requestForGetIncentiveByProvider(params)
                }
            }
        }
    }

    /**
     * 领卡奖励，弹窗 ~
     */
    override fun getData(getIncentiveByProviderModel: GetIncentiveByProviderModel) {
        // The dialog appears only on code "0"; any other reply is ignored silently.
        when (getIncentiveByProviderModel.code) {
            "0" -> {

                CustomDialog.Builder(this@PensionCardTypeActivity)
                    .setTitle("提示")
                    .setMessage("恭喜获得开卡奖励，请在【我的】查看！")
                    .setPositiveButton("确认") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create().show()
            }
        }
    }

    /**
     * 查询养老卡信息
     */
    private fun requestForCardInfo() {
        // customerId is passed as read from preferences and may be null.
        pensionCardInfoImple!!.pensionCardInfo(customerId)
    }

    /**
     * 查询是否有开卡奖励
     */
    private fun requestForHasIncentiveByProvider(requestMap: MutableMap<String, Any>) {
        hasIncentiveByProviderImple!!.hasIncentiveByProvider(requestMap)
    }

    /**
     * 获取奖励
     */
    private fun requestForGetIncentiveByProvider(requestMap: MutableMap<String, Any>) {
        getIncentiveByProviderImple!!.getIncentiveByProvider(requestMap)
    }
}
