/*
 * Shows the user's balance and points, a paged transaction list that can be filtered by type, and
 * a gate in front of withdrawal. initView builds the presenters, and each presenter reports back
 * through one of the overloaded getData callbacks in this activity. onResume and the
 * recharge-complete event reload the balance and restart the list at page 1. The deposit button
 * relies on the haveCard and deposit flags, which earlier asynchronous callbacks set. Only when
 * both are true does it fetch the cloud account and send the user to the first unfinished setup
 * step.
 */
package cn.melrirex.activity.cloud

import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.activity.MainActivity
import cn.melrirex.activity.vip.platform.CustomerVipCardListActivity
import cn.melrirex.adapter.BalanceAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.balance.TransLogModel
import cn.melrirex.model.account.cloud.CloudAccountInfoModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.model.platformVip.CustomerVipListModel
import cn.melrirex.model.platformVip.WithdrawalStateModel
import cn.melrirex.presenter.balance.transLog.TransLogImple
import cn.melrirex.presenter.balance.transLog.TransLogListener
import cn.melrirex.presenter.cloud.accountInfo.CloudAccountInfoImple
import cn.melrirex.presenter.cloud.accountInfo.CloudAccountInfoListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.presenter.platformVip.customer.list.CustomerVipListImple
import cn.melrirex.presenter.platformVip.customer.list.CustomerVipListListener
import cn.melrirex.presenter.platformVip.withdrawalstate.WithdrawalStateImple
import cn.melrirex.presenter.platformVip.withdrawalstate.WithdrawalStateListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils

import com.alibaba.fastjson.JSON
import com.google.android.material.tabs.TabLayout

import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_balance.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * @Description: 我的账户
 */
class BalanceActivity : BaseActivity(), View.OnClickListener, TransLogListener, CustomerInfoListener, CustomerVipListListener, CloudAccountInfoListener, WithdrawalStateListener {
    //收支记录列表
    private var itemList: MutableList<Map<String, Any>>? = null
    //查询收支记录请求接口
    private var transLogImple: TransLogImple? = null
    //收支类型
    private var payOrIncome: String? = null

    /**
     * Built over the same itemList reference, so rows added to itemList appear after
     * notifyDataSetChanged.
     */
    private var balanceAdapter: BalanceAdapter? = null

    /**
     * Page counter starting at 1. refreshRecordData resets it and load-more increments it.
     */
    private var pageNo = 1
    private val pageSize = 20

    //支出
    private var pay = "pay"
    //收入
    private var income = "income"

    //查询用户详情
    private var customerInfoImple: CustomerInfoImple? = null

    /**
     * Read from spUtils in initView. The VIP and cloud-account requests dereference it with !!, so
     * it must be non-null by then.
     */
    private var customerId: String? = null

    private var customerVipListImple: CustomerVipListImple? = null

    //查询云账户信息请求接口
    private var cloudAccountInfoImple: CloudAccountInfoImple? = null


    //手机号是否验证
    private var isPhoneChecked: String? = null
    //身份证是否验证
    private var isIdentityChecked: String? = null
    //是否签约
    private var isSignContract: String? = null
    //是否有平台会员卡
    private var haveCard = false

    //是否是可提现
    private var deposit = false


    private var withdrawalStateImple: WithdrawalStateImple? = null

    /**
     * Codes from the withdrawal-state response, checked in getData before the generic "0" success
     * code.
     */
    private var CAN_WITHDRAWAL = "CAN_WITHDRAWAL"
    private var CAN_NOT_WITHDRAWAL = "CAN_NOT_WITHDRAWAL"

    override fun getResourceId(): Int {
        return R.layout.activity_balance
    }

    /**
     * Tab position 1 selects income and 2 selects pay. Position 0, or any other, clears the
     * filter. Each change reloads the list from page 1.
     */
    private fun addListener() {
        balance_table.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                payOrIncome = when (tab.position) {
                    1 -> income
                    2 -> pay
                    else -> {
                        ""
                    }
                }
                refreshRecordData()

            }
        })
        // Pull-to-refresh restarts at page 1. The indicator is told to finish right after the
        // request is sent, not when the data arrives.
        balance_refresh.setOnRefreshListener {
            refreshRecordData()
            balance_refresh?.finishRefresh(10)
        }

        // Load-more asks for the next page without clearing, so its rows are appended to the
        // existing ones.
        balance_refresh?.setOnLoadMoreListener {
            pageNo += 1
            requestForTransLogList()
            balance_refresh?.finishLoadMore(10)
        }
    }


    /**
     * The list must be cleared first because getData(TransLogModel) only appends. Without this,
     * page 1 would be shown twice. itemList!! requires that initView has already run.
     */
    private fun refreshRecordData() {
        pageNo = 1
        itemList!!.clear()
        requestForTransLogList()
    }

    /**
     * Looks up the cloud account for the CUSTOMER identity. The answer arrives in
     * getData(CloudAccountInfoModel).
     */
    private fun requestForCloudAccountInfo() {
        val params = HashMap<String, Any>()
        params["identity"] = IdentityType.CUSTOMER.name
        params["relateId"] = customerId!!
        cloudAccountInfoImple!!.cloudAccountInfo(params)
    }

    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(customerId)
    }


    /**
     * Paging goes in params and filters go in content. The payOrIncome key is left out while the
     * filter is empty (tab 0). The customer id is read from spUtils again here, not from the
     * customerId field.
     */
    private fun requestForTransLogList() {
        val params = TreeMap<String, Any>()
        params["pageNo"] = pageNo
        params["pageSize"] = pageSize

        val content = TreeMap<String, Any>()
        content["transType"] = "0"
        content["customerId"] = spUtils.getString("customerId")
        if (!TextUtils.isEmpty(payOrIncome)) {
            content["payOrIncome"] = payOrIncome!!
        }
        content["accountType"] = "NORMAL"
        transLogImple!!.transLog(params, content)
    }


    /**
     * The response sets haveCard in getData(CustomerVipListModel).
     */
    private fun requestForVipInfo() {
        val params = HashMap<String, Any>()
        params["vipIdentity"] = "PROVIDER"
        params["customerId"] = customerId!!
        params["relateId"] = Constants.PROVIDER_ID
        customerVipListImple!!.customerVipList(params)
    }

    /**
     * The response sets deposit in getData(WithdrawalStateModel).
     */
    private fun requestForWithdrawal() {
        withdrawalStateImple!!.withdrawalState(customerId, Constants.PROVIDER_ID)
    }

    /**
     * The "确认" label is on the negative button and opens CloudCreateActivity. "取消" on the positive
     * button only dismisses the dialog.
     */
    private fun showCloudDialog() {
        CustomDialog.Builder(this)
                .setTitle("开通云账户")
                .setMessage("使用此功能，请先开通云账户！")
                .setNegativeButton(
                        "确认"
                ) { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(this@BalanceActivity, CloudCreateActivity::class.java)
                    startActivity(intent)
                }
                .setPositiveButton(
                        "取消"
                ) { dialog, which -> dialog.dismiss() }
                .create().show()
    }

    /**
     * Shown when no card exists. "立即购买" opens MainActivity with a "tab" extra.
     */
    private fun showPlatformVipCardCreateDialog() {
        CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("请先开通平台会员卡")
                .setNegativeButton(
                        "立即购买"
                ) { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(this@BalanceActivity, MainActivity::class.java)
                    intent.putExtra("tab", MainActivity().DISCOVER_TAB)
                    startActivity(intent)
                }
                .setPositiveButton(
                        "取消"
                ) { dialog, which -> dialog.dismiss() }
                .create().show()
    }

    /**
     * Shown when a card exists but withdrawal is not allowed. "查看" opens the card list.
     */
    private fun showPlatformVipCardDialog() {
        CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("所购平台会员卡无提现功能")
                .setNegativeButton(
                        "查看"
                ) { dialog, which ->
                    dialog.dismiss()
                    val intent = Intent(this@BalanceActivity, CustomerVipCardListActivity::class.java)
                    startActivity(intent)
                }
                .setPositiveButton(
                        "取消"
                ) { dialog, which -> dialog.dismiss() }
                .create().show()
    }

    /**
     * The checks run in order: card first, then withdrawal permission. Both flags start false and
     * only become true through callbacks from initView's requests. A tap before those answers
     * arrive therefore shows the open-card dialog.
     */
    private fun submit() {
        if (!haveCard) {
            showPlatformVipCardCreateDialog()
            return
        }
        if (!deposit) {
            showPlatformVipCardDialog()
            return
        }
        requestForCloudAccountInfo()
    }

    /**
     * Balance is weighted by 100, added to point, then split at 10000. For integer values balance
     * 250 and point 1500: total is 26500, shown balance is 2 and point is 6500. Both are also
     * saved as strings in spUtils. Any exception is printed and the views keep their old text.
     */
    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            ToastUtils.showToast(this, customerInfoModel.message)
        } else {
            try {
                val total = customerInfoModel.data.balance * 100 + customerInfoModel.data.point
                val balance = total / 10000
                val point = total % 10000
                spUtils.putString("balance", balance.toString().plus(""))
                spUtils.putString("point", point.toString().plus(""))
                balance_tv_money.text = "$balance"
                balance_tv_point.text = "玩点：" + point
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Order matters here. The presenters and itemList must exist before addListener and the first
     * requests. The adapter needs itemList. The VIP and withdrawal queries fire here once, while
     * the balance and records load in onResume.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        title_top_tv_name.text = "我的玩币"

        customerId = spUtils.getString("customerId")

        transLogImple = TransLogImple(this, this)

        customerInfoImple = CustomerInfoImple(this, this)
        cloudAccountInfoImple = CloudAccountInfoImple(this, this)
        customerVipListImple = CustomerVipListImple(this, this)

        withdrawalStateImple = WithdrawalStateImple(this, this)

        itemList = ArrayList()

        balanceAdapter = BalanceAdapter(this, itemList as ArrayList<Map<String, Any>>)
        balance_rv?.layoutManager = LinearLayoutManager(this)
        balance_rv.adapter = balanceAdapter

        title_top_iv_back.setOnClickListener(this)
        balance_tv_recharge.setOnClickListener(this)
        balance_btn_deposit.setOnClickListener(this)
        addListener()

        requestForVipInfo()

        requestForWithdrawal()
    }

    /**
     * Routes clicks to back, deposit and recharge.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.balance_btn_deposit -> submit()
            R.id.balance_tv_recharge -> OpenActManager.get().goActivity(this, BalanceRechargeActivity::class.java)
        }
    }


    /**
     * Presenter errors are ignored here.
     */
    override fun showError(error: String) {

    }

    /**
     * Balances the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * After a recharge completes elsewhere, reloads the records and the balance.
     */
    @Subscribe
    fun onEvent(messageEvent: MyEventBusEvent) {
        if (messageEvent.message == ActivityType.ACCOUNT_RECHARGE_COMPLETE.name) {
            refreshRecordData()
            requestForInfo()
        }
    }


    /**
     * Hides the shared loading view when any presenter's request ends.
     */
    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    /**
     * Shows the loading view when any presenter's request starts.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    /**
     * Runs every time the screen becomes visible again, so the list always restarts at page 1.
     */
    override fun onResume() {
        super.onResume()
        requestForInfo()
        refreshRecordData()
    }


    /**
     * The data is serialized and re-parsed as a JSON object. A non-empty key set counts as having
     * a card. A failure code shows the message. haveCard is never set back to false.
     */
    override fun getData(customerVipListModel: CustomerVipListModel) {
        if ("0" == customerVipListModel.code) {
            val vipDetail = JSON.toJSONString(customerVipListModel.data)
            val data = JSON.parseObject(vipDetail)
            val set = data.keys
            if (set.isNullOrEmpty()) {
                return
            }
            haveCard = true
        } else {
            showToast(customerVipListModel.message)
        }
    }

    /**
     * CAN_NOT_WITHDRAWAL leaves deposit false, and CAN_WITHDRAWAL sets it true. Any other code
     * except "0" shows the message. "0" itself changes nothing.
     */
    override fun getData(withdrawalStateModel: WithdrawalStateModel) {
        if (CAN_NOT_WITHDRAWAL == withdrawalStateModel.code) {
            return
        }
        if (CAN_WITHDRAWAL == withdrawalStateModel.code) {
            deposit = true
            return
        }
        if ("0" != withdrawalStateModel.code) {
            showToast(withdrawalStateModel.message)
        }
    }

    /**
     * On success with no data, the user is asked to create a cloud account. Otherwise phone,
     * identity and contract are checked in that order, and the first one not equal to "Y" opens
     * its own setup screen. Null flags become "" and so count as incomplete. Only when all three
     * are "Y" does CloudActivity open.
     */
    override fun getData(cloudAccountInfoModel: CloudAccountInfoModel) {
        if ("0" == cloudAccountInfoModel.code) {
            if (cloudAccountInfoModel.data == null) {
                showCloudDialog()
            } else {

                isIdentityChecked = cloudAccountInfoModel.data.isIdentityChecked ?: ""
                isPhoneChecked = cloudAccountInfoModel.data.isPhoneChecked ?: ""
                isSignContract = cloudAccountInfoModel.data.isSignContract ?: ""

                if ("Y" != isPhoneChecked) {
                    OpenActManager.get().goActivity(this, PhoneVerificationActivity::class.java)
                    return
                }
                if ("Y" != isIdentityChecked) {
                    OpenActManager.get().goActivity(this, CloudAuthActivity::class.java)
                    return
                }
                if ("Y" != isSignContract) {
                    OpenActManager.get().goActivity(this, SignAgreementActivity::class.java)
                    return
                }
                OpenActManager.get().goActivity(this, CloudActivity::class.java)
            }
        } else {
            showToast(cloudAccountInfoModel.message)
        }
    }

    /**
     * On success, a total of 0 adds nothing. A non-zero size appends each entry with amount scaled
     * by 0.01, so 1250 becomes 12.5. A size of 0 shows the no-more-records toast. A failure code
     * is dropped without a message.
     */
    override fun getData(transLogModel: TransLogModel) {
        balanceAdapter!!.notifyDataSetChanged()
        if ("0" == transLogModel.code) {
            if (transLogModel.data.total == 0) return
            if (transLogModel.data.size != 0) {
                for (i in transLogModel.data.list) {
                    val map = HashMap<String, Any>()
                    map["amount"] = 0.01 * i.amount
                    map["point"] = i.point
                    map["content"] = i.content
                    map["createDate"] = i.createDate
                    itemList!!.add(map)
                }
                balanceAdapter!!.notifyDataSetChanged()
            } else {
                showToast("已无更多记录")
            }
        }
    }

}
