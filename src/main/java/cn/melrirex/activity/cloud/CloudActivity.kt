/*
 * Shows a customer's account balance and points, the cloud account's available and frozen
 * balances, and the bound bank cards, and runs two money flows out of the cloud account. Each
 * request goes through a presenter built in initView, and each reply comes back through an
 * overloaded getData that checks for code "0" before it touches the UI. One confirm path asks
 * findTax for the fee, shows it, then calls transferToCloud. The other checks the available cloud
 * balance, calls ystDeposit, then confirms with a six-character code through ystConfirmDeposit. A
 * single Dialog, dialog1, is reused for the card picker, the amount entry and the code entry,
 * while amount, cardNo and depositAmount carry state between these steps.
 */
package cn.melrirex.activity.cloud

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.melrirex.R
import cn.melrirex.adapter.CloudBankCardSelectAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog
import cn.melrirex.model.account.FindTaxModel
import cn.melrirex.model.account.cloud.CloudAccountBalanceModel
import cn.melrirex.model.account.cloud.CloudAccountInfoModel
import cn.melrirex.model.account.cloud.CloudBankCardListModel
import cn.melrirex.model.account.cloud.CloudBankCardUnbindModel
import cn.melrirex.model.account.cloud.CloudConfirmDepositModel
import cn.melrirex.model.account.cloud.CloudDepositModel
import cn.melrirex.model.account.cloud.TransferToCloudModel
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.IdentityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.info.CustomerInfoModel
import cn.melrirex.presenter.account.findTax.FindTaxImple
import cn.melrirex.presenter.account.findTax.FindTaxListener
import cn.melrirex.presenter.cloud.accountInfo.CloudAccountInfoImple
import cn.melrirex.presenter.cloud.accountInfo.CloudAccountInfoListener
import cn.melrirex.presenter.cloud.balance.CloudAccountBalanceImple
import cn.melrirex.presenter.cloud.balance.CloudAccountBalanceListener
import cn.melrirex.presenter.cloud.bankCardList.CloudBankCardListImple
import cn.melrirex.presenter.cloud.bankCardList.CloudBankCardListListener
import cn.melrirex.presenter.cloud.bankCardUnbind.CloudBankCardUnbindImple
import cn.melrirex.presenter.cloud.bankCardUnbind.CloudBankCardUnbindListener
import cn.melrirex.presenter.cloud.deposit.YstDepositImple
import cn.melrirex.presenter.cloud.deposit.YstDepositListener
import cn.melrirex.presenter.cloud.transferToCloud.TransferToCloudImple
import cn.melrirex.presenter.cloud.transferToCloud.TransferToCloudListener
import cn.melrirex.presenter.cloud.ystConfirmDepositModel.YstConfirmDepositImple
import cn.melrirex.presenter.cloud.ystConfirmDepositModel.YstConfirmDepositListener
import cn.melrirex.presenter.implpresenter.info.CustomerInfoImple
import cn.melrirex.presenter.implview.info.CustomerInfoListener
import cn.melrirex.util.BankUtil
import cn.melrirex.util.CommUtil
import cn.melrirex.util.OpenActManager

import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import kotlinx.android.synthetic.main.activity_cloud.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements one listener interface per presenter, so each presenter's result arrives at the
 * matching getData overload; onRequestStart, onRequestFinish and showError are shared by all of
 * them.
 */
class CloudActivity : BaseActivity() , View.OnClickListener, CloudAccountInfoListener,
    FindTaxListener, TransferToCloudListener, CustomerInfoListener,
    CloudAccountBalanceListener,
    CloudBankCardListListener, CloudBankCardUnbindListener,
    YstDepositListener, YstConfirmDepositListener {

    /**
     * Read from spUtils in initView. Every request builder dereferences it with !!, so it must be
     * set before any request runs.
     */
    private var customerId: String? = null
    private var cloudAccountInfoImple: CloudAccountInfoImple? = null
    private var cloudBankCardListImple: CloudBankCardListImple? = null
    private var cloudBankCardUnbindImple: CloudBankCardUnbindImple? = null
    private var cloudAccountBalanceImple: CloudAccountBalanceImple? = null
    private var ystConfirmDepositImple: YstConfirmDepositImple? = null
    private var findTaxImple: FindTaxImple? = null
    private var transferToCloudImple: TransferToCloudImple? = null
    private var customerInfoImple: CustomerInfoImple? = null
    private var ystDepositImple: YstDepositImple? = null

    /**
     * The one dialog reused by showBankCardDialog, showTransferDialog and showVerificationDialog.
     * Each call replaces its content view, so only one of them is visible at a time and dismiss
     * closes whichever is showing.
     */
    private var dialog1: Dialog? = null

    /**
     * Rows for the card picker, each a map with id, bankName, bankCardNo, cardType and bankLogo.
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private var itemList: MutableList<MutableMap<String, Any>> = arrayListOf()
    private var cloudBankcardSelectAdapter: CloudBankCardSelectAdapter? = null
    /**
     * Number of the selected card, set by setData and sent by deposit; reset to empty when the
     * list reply has no cards.
     */
    private var cardNo: String = ""
    /**
     * Available cloud balance in yuan (allAmount minus freezeAmount) from the latest balance
     * reply; deposit compares the entered amount against it.
     */
    private var depositAmount: Double = 0.0
    /**
     * Entered amount in cents, set when the amount dialog is confirmed and reused later by
     * showTaxDialog and deposit; -1 until then.
     */
    private var amount: Int = -1
    /**
     * Chooses transferType in showTaxDialog: PAYMENT when true, NORMAL when false.
     */
    private var paymentAssets: Boolean = false

    override fun getResourceId(): Int {
        return R.layout.activity_cloud
    }

    /**
     * Registers with EventBus, wires the click handlers, builds one presenter per request type,
     * passing this activity for both constructor arguments, then loads customer info, cloud
     * balance and card list. The presenters must exist before the three requests, because each
     * request dereferences its presenter with !!.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        title_top_tv_name.text = "云账户"

        customerId = spUtils.getString("customerId")
        title_top_iv_back.setOnClickListener(this)
        cloud_btn_deposit.setOnClickListener(this)
        cloud_btn_cloud_record.setOnClickListener(this)
        cloud_rl_bank_add.setOnClickListener(this)
        cloud_rl_bank.setOnClickListener(this)
        cloud_btn_submit.setOnClickListener(this)

        customerInfoImple = CustomerInfoImple(this, this)
        cloudAccountInfoImple = CloudAccountInfoImple(this, this)
        cloudBankCardListImple = CloudBankCardListImple(this, this)
        cloudBankCardUnbindImple = CloudBankCardUnbindImple(this, this)
        cloudAccountBalanceImple = CloudAccountBalanceImple(this, this)
        ystConfirmDepositImple = YstConfirmDepositImple(this, this)
        findTaxImple = FindTaxImple(this, this)
        transferToCloudImple = TransferToCloudImple(this, this)
        ystDepositImple = YstDepositImple(this, this)

        // The adapter gets the same itemList instance that later list replies fill.
        cloudBankcardSelectAdapter = CloudBankCardSelectAdapter(this, itemList)

        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)

        requestForInfo()
        requestForBalance()
        requestForBankCardList()
    }

    /**
     * cloud_btn_deposit opens the amount dialog on the findTax and transfer path. cloud_btn_submit
     * opens it on the deposit path, with the balance check and code confirmation.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> {
                finish()
            }
            R.id.cloud_btn_cloud_record -> {
                OpenActManager.get().goActivity(this, CloudRecordActivity::class.java)
            }
            R.id.cloud_btn_deposit -> {
                showTransferDialog(false)
            }
            R.id.cloud_btn_submit -> {
                showTransferDialog(true)
            }
            R.id.cloud_rl_bank_add -> {
                OpenActManager.get().goActivity(this, BankCardAddActivity::class.java)
            }
            R.id.cloud_rl_bank -> {
                showBankCardDialog()
            }
        }
    }

    /**
     * Unregisters the subscription made in initView, so EventBus stops delivering events to a
     * finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Replies arrive in getData(CloudBankCardListModel), which appends to itemList, so callers
     * clear the list first when reloading.
     */
    private fun requestForBankCardList() {
        val map = hashMapOf<String, Any>()
        map["identity"] = IdentityType.CUSTOMER.name
        map["relateId"] = customerId!!
        cloudBankCardListImple!!.cloudBankCardList(map)
    }

    /**
     * bankCardId is the id stored in itemList for the swiped row. On success the list is cleared
     * and requested again.
     */
    private fun requestForBankCardUnbind(bankCardId: Int) {
        val map = hashMapOf<String, Any>()
        map["identity"] = IdentityType.CUSTOMER.name
        map["relateId"] = customerId!!
        map["id"] = bankCardId
        cloudBankCardUnbindImple!!.cloudBankCardUnbind(map)
    }

    private fun requestForCloudAccountInfo() {
        val map = hashMapOf<String, Any>()
        map["identity"] = IdentityType.CUSTOMER.name
        map["relateId"] = customerId!!
        cloudAccountInfoImple!!.cloudAccountInfo(map)
    }

    private fun requestForFindTax(requestMap: MutableMap<String, Any>) {
        findTaxImple!!.findTax(requestMap)
    }

    private fun requestForInfo() {
        customerInfoImple!!.customerInfo(customerId)
    }

    private fun requestForTransfer(requestMap: MutableMap<String, Any>) {
        transferToCloudImple!!.transferToCloud(requestMap)
    }

    private fun requestForYstConfirmDeposit(requestMap: MutableMap<String, Any>) {
        ystConfirmDepositImple!!.ystConfirmDeposit(requestMap)
    }

    private fun requestForYstDeposit(requestMap: MutableMap<String, Any>) {
        ystDepositImple!!.ystDeposit(requestMap)
    }

    private fun requestForBalance() {
        val map = hashMapOf<String, Any>()
        map["identity"] = IdentityType.CUSTOMER.name
        map["relateId"] = customerId!!
        cloudAccountBalanceImple!!.cloudAccountBalance(map)
    }

    /**
     * Copies the chosen row into the bank row. A cardType of "1" labels it a savings card, "2"
     * labels it a credit card, and any other value leaves only the digits. For bankCardNo
     * "6222000012345678" the suffix is "5678", shown in full-width parentheses after the label. It
     * also sets cardNo, so the deposit path uses the card last picked here.
     */
    private fun setData(position: Int) {
        val bankName = itemList[position]["bankName"] as String
        cardNo = itemList[position]["bankCardNo"] as String
        val cardType = itemList[position]["cardType"] as String
        val bankCardNoShort = cardNo.substring(cardNo.length - 4)

        var card = ""
        if (cardType == "1") {
            card = "$bankName 储蓄卡"
        } else if (cardType == "2") {
            card = "$bankName 信用卡"
        }
        cloud_tv_bank.text = "$card（$bankCardNoShort）"

        val bankLogo = itemList[position]["bankLogo"] as Int
        cloud_iv_logo.setImageResource(bankLogo)
    }

    /**
     * Opens dialog1 at the bottom as the card picker, with a swipe-to-delete menu on each row and
     * a link for adding a card.
     */
    private fun showBankCardDialog() {
        val width: Int = this.windowManager.defaultDisplay.width
        val height: Int = this.windowManager.defaultDisplay.height

        val inflate: View = LayoutInflater.from(this).inflate(R.layout.dialog_cloud_bank_card, null)

        dialog1!!.setContentView(inflate)

        val dialogWindow: Window = dialog1!!.window!!
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.START)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // -1 is MATCH_PARENT. The height is half the screen minus 100, so a height of 1920 gives
        // 860.
        lp.width = -1
        lp.height = height / 2 - 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp

        dialog1!!.show()

        inflate.findViewById<TextView>(R.id.dialog_cloud_bank_card_tv_add).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View?) {
                OpenActManager.get().goActivity(this@CloudActivity, BankCardAddActivity::class.java)
            }
        })

        val rv = inflate.findViewById<SwipeMenuRecyclerView>(R.id.dialog_cloud_bank_card_rv)
        rv.layoutManager = LinearLayoutManager(this)
        // Tells the shared adapter that its rows may have changed; the adapter is attached to this
        // newly inflated RecyclerView further down.
        cloudBankcardSelectAdapter!!.notifyDataSetChanged()

        // 创建侧滑菜单
        val mSwipeMenuCreator =
            SwipeMenuCreator { _, swipeRightMenu, _ ->
                val width =
                    210
                val height = ViewGroup.LayoutParams.MATCH_PARENT //创建子菜单通过mContext获取上下文
                // Each row gets one right-side delete item, 210 wide, with a white icon on red.
                val deleteItem = SwipeMenuItem(this).setHeight(height)
                    .setWidth(width)
                    .setImage(R.drawable.delete_white)
                    .setTextColor(Color.WHITE)
                    .setBackgroundColor(Color.RED)
                //将创建的item添加到菜单中
                swipeRightMenu.addMenuItem(deleteItem)
            }

        rv.setSwipeMenuCreator(mSwipeMenuCreator)
        // 菜单点击监听。
        val menuItemClickListener: SwipeMenuItemClickListener =
            SwipeMenuItemClickListener { menuBridge, i ->
                menuBridge.closeMenu()
                // i is used as the index into itemList to find the card id. The swiped menu is
                // closed before the unbind request starts.
                val id = itemList[i]["id"] as Int
                requestForBankCardUnbind(id)
            }
        rv.setSwipeMenuItemClickListener(menuItemClickListener)

        rv.adapter = cloudBankcardSelectAdapter
        // Tapping a row closes the picker and shows that card through setData.
        cloudBankcardSelectAdapter!!.setOnItemClickListener(object :
            CloudBankCardSelectAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                dialog1!!.dismiss()
                setData(position)
            }
        })
    }

    /**
     * The reply's amount is in cents and withdrawTaxRatio is a fraction, so amount 9900 becomes
     * 99.0 before formatting and ratio 0.01 reads as 1.0%. Confirming sends the amount entered
     * earlier, not the amount from the reply.
     */
    private fun showTaxDialog(findTaxModel: FindTaxModel) {
        CustomDialog.Builder(this)
            .setTitle("提示")
            .setMessage(
                "实际到账" + CommUtil.getCurrencyFormt((findTaxModel.data.amount * 0.01).toString()) +
                        "元，平台服务费费率" + findTaxModel.data.withdrawTaxRatio * 100 + "%，是否要转出？"
            )
            .setPositiveButton("确定", object :
                DialogInterface.OnClickListener {
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    p0!!.dismiss()
                    val map = hashMapOf<String, Any>()
                    map["identity"] = IdentityType.CUSTOMER.name
                    // This request names the customer under relateMan, while the list, unbind and
                    // balance requests use relateId.
                    map["relateMan"] = customerId!!
                    map["orderAmount"] = amount
                    if (paymentAssets) {
                        map["transferType"] = "PAYMENT"
                    } else {
                        map["transferType"] = "NORMAL"
                    }
                    requestForTransfer(map)
                }
            })
            .setNegativeButton("取消", object :
                DialogInterface.OnClickListener {
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    p0!!.dismiss()
                }
            })
            .create()
            .show()
    }

    /**
     * Builds a new amount view in dialog1 each time it is called. isDeposit chooses between the
     * deposit path and the findTax path when the user confirms. Cancel only dismisses and leaves
     * amount as it was.
     */
    private fun showTransferDialog(isDeposit: Boolean) {
        val width = this.windowManager.defaultDisplay.width
        val height = this.windowManager.defaultDisplay.height
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_transfer_to_cloud, null)

        val et = inflate.findViewById<EditText>(R.id.dialog_transfer_to_cloud_et_amount)
        val btnCancel = inflate.findViewById<Button>(R.id.dialog_transfer_to_cloud_btn_cancel)
        val btnConfirm = inflate.findViewById<Button>(R.id.dialog_transfer_to_cloud_btn_confirm)

        btnCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
            }
        })

        btnConfirm.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val amountStr = et.text.toString().trim()
                // Empty input and non-numeric input both show the same prompt and leave the dialog
                // open.
                if (amountStr == "") {
                    showToast("请输入金额")
                    return
                }
                // The typed yuan value is converted to integer cents, rounded to the nearest cent.
                // "4.35" becomes 435. This cents value is what every later request sends as
                // orderAmount.
                val amountValue = amountStr.toDoubleOrNull()
                if (amountValue == null) {
                    showToast("请输入金额")
                    return
                }
                amount = Math.round(amountValue * 100).toInt()
                // On the deposit path, the balance check and the request happen in deposit.
                // dialog1 stays open until the code dialog replaces its content.
                if (isDeposit) {
                    deposit()
                    return
                }
                val map = hashMapOf<String, Any>()
                map["identity"] = IdentityType.CUSTOMER.name
                map["relateMan"] = customerId!!
                map["orderAmount"] = amount
                // A successful findTax reply dismisses this dialog and opens the fee prompt from
                // showTaxDialog.
                requestForFindTax(map)

            }
        })

        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.width = -1
        // Full width and half the screen height, centred.
        lp.height = height / 2
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * orderNo is the merOrderNum from the deposit reply, and it is sent back together with the
     * code in the confirm request.
     */
    private fun showVerificationDialog(orderNo: String) {
        val width = this.windowManager.defaultDisplay.width
        val height = this.windowManager.defaultDisplay.height

        val inflate =
            LayoutInflater.from(this).inflate(R.layout.dialog_cloud_code, null)

        val et = inflate.findViewById<EditText>(R.id.dialog_cloud_code_et_code)
        val iv = inflate.findViewById<ImageView>(R.id.dialog_cloud_code_iv_cancel)
        val btn = inflate.findViewById<Button>(R.id.dialog_cloud_code_btn_submit)

        iv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog1!!.dismiss()
            }
        })

        btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val code = et.text.toString().trim()
                // The trimmed code must be exactly six characters long. Shorter or longer input
                // shows a prompt and keeps the dialog open.
                if (code.length != 6) {
                    showToast("请输入6位验证码")
                    return
                }

                val map = hashMapOf<String, Any>()
                map["relateId"] = customerId!!
                map["consumerIp"] = CommUtil.getIpAddress(this@CloudActivity)
                map["orderNo"] = orderNo
                map["identity"] = IdentityType.CUSTOMER.name
                map["code"] = code

                requestForYstConfirmDeposit(map)
            }
        })

        dialog1!!.setContentView(inflate)
        val dialogWindow = dialog1!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        // The screen size minus 200 on each axis, so 1080 x 1920 gives 880 x 1720.
        lp.width = width - 200
        lp.height = height - 200
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog1!!.show()
    }

    /**
     * balance arrives in cents and is scaled to yuan, so 10000 becomes 100.0. It is cached in
     * spUtils as a string, alongside point, before both are shown. Any exception is caught and
     * printed rather than crashing the screen.
     */
    override fun getData(customerInfoModel: CustomerInfoModel) {
        if ("0" != customerInfoModel.code) {
            showToast(customerInfoModel.message)
            return
        }
        try {
            val balance = customerInfoModel.data.balance * 0.01
            val point = customerInfoModel.data.point
            spUtils.putString("balance", balance.toString())
            spUtils.putString("point", point.toString())
            cloud_tv_balance.text = CommUtil.getCurrencyFormt(balance.toString())
            cloud_tv_point.text = point.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the amount dialog only on success, before the fee prompt opens. On an error code the
     * amount dialog stays open, so the amount can be changed.
     */
    override fun getData(findTaxModel: FindTaxModel) {
        if ("0" != findTaxModel.code) {
            showToast(findTaxModel.message)
            return
        }
        dialog1!!.dismiss()
        showTaxDialog(findTaxModel)
    }

    /**
     * On success, refetches customer info and cloud balance, so both totals on this screen reflect
     * the transfer.
     */
    override fun getData(transferToCloudModel: TransferToCloudModel) {
        if ("0" != transferToCloudModel.code) {
            showToast(transferToCloudModel.message)
            return
        }
        showToast("转出成功")
        // Other screens subscribed to CUSTOMER_INFO_UPDATE refresh themselves. This screen reloads
        // its own balance through requestForInfo and the cloud balance through requestForBalance.
        EventBus.getDefault().post(MyEventBusEvent(ActivityType.CUSTOMER_INFO_UPDATE.name))

        dialog1!!.dismiss()
        requestForInfo()
        requestForBalance()
    }

    /**
     * Both figures are in cents: allAmount 10000 with freezeAmount 2500 gives 75.0 yuan available
     * and 25.0 frozen. depositAmount keeps the available value for the check in deposit.
     */
    override fun getData(cloudAccountBalanceModel: CloudAccountBalanceModel) {
        if ("0" != cloudAccountBalanceModel.code) {
            showToast(cloudAccountBalanceModel.message)
            return
        }

        depositAmount =
            (cloudAccountBalanceModel.data.allAmount - cloudAccountBalanceModel.data.freezeAmount) * 0.01

        cloud_tv_cloud_balance.text = CommUtil.getCurrencyFormt(depositAmount.toString())
        cloud_tv_cloud_frozen.text =
            CommUtil.getCurrencyFormt((cloudAccountBalanceModel.data.freezeAmount * 0.01).toString())
    }

    /**
     * A successful deposit request does not change the balances yet. It switches dialog1 to code
     * entry for the returned order number.
     */
    override fun getData(ystDepositModel: CloudDepositModel) {
        if ("0" != ystDepositModel.code) {
            showToast(ystDepositModel.message)
            return
        }
        showVerificationDialog(ystDepositModel.data.merOrderNum)
    }

    /**
     * Closes the code dialog and refetches only the cloud balance; customer info is not refetched
     * on this path.
     */
    override fun getData(ystConfirmDepositModel: CloudConfirmDepositModel) {
        if ("0" != ystConfirmDepositModel.code) {
            showToast(ystConfirmDepositModel.message)
            return
        }
        dialog1!!.dismiss()
        requestForBalance()
    }

    /**
     * With no cards, the add row replaces the bank row and cardNo is cleared. Otherwise each card
     * is appended to itemList with its logo resource from BankUtil, and row 0 becomes the shown
     * card, so every reload selects the first card again.
     */
    override fun getData(cloudBankCardListModel: CloudBankCardListModel) {
        if ("0" != cloudBankCardListModel.code) {
            showToast(cloudBankCardListModel.message)
            return
        }
        if (cloudBankCardListModel.data == null || cloudBankCardListModel.data.isEmpty()) {
            cloud_rl_bank_add.visibility = View.VISIBLE
            cloud_rl_bank.visibility = View.GONE
            cardNo = ""
            cloudBankcardSelectAdapter!!.notifyDataSetChanged()
            return
        } else {
            cloud_rl_bank_add.visibility = View.GONE
            cloud_rl_bank.visibility = View.VISIBLE
        }

        for (item in cloudBankCardListModel.data) {
            val map = hashMapOf<String, Any>()
            map["id"] = item.id
            map["bankName"] = item.bankName
            map["bankCardNo"] = item.bankCardNo
            map["cardType"] = item.cardType
            map["bankLogo"] = BankUtil.getBankLogoByName(this, item.bankName)
            itemList.add(map)
        }

        setData(0)
    }

    /**
     * Clears the rows and closes the picker before reloading, so the reply refills itemList
     * without duplicates.
     */
    override fun getData(cloudBankCardUnbindModel: CloudBankCardUnbindModel) {
        if ("0" != cloudBankCardUnbindModel.code) {
            showToast(cloudBankCardUnbindModel.message)
            return
        }
        itemList.clear()
        dialog1!!.dismiss()

        requestForBankCardList()
    }

    /**
     * Only an error code has an effect, and its message is shown; a success reply leaves the
     * screen unchanged.
     */
    override fun getData(cloudAccountInfoModel: CloudAccountInfoModel) {
        if ("0" != cloudAccountInfoModel.code) {
            showToast(cloudAccountInfoModel.message)
            return
        }
    }

    /**
     * All presenters share one loading view, shown and hidden around each request by these two
     * callbacks.
     */
    override fun onRequestFinish() {
        loadingView!!.dismiss()
    }

    override fun onRequestStart() {
        loadingView!!.show()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    /**
     * Handles the event posted when a card is added elsewhere. The list is cleared first because
     * the list reply appends.
     */
    @Subscribe
    fun onEvent(myEventBusEvent: MyEventBusEvent) {
        if (myEventBusEvent.message == ActivityType.CLOUD_BANK_CARD_ADD_SUCC.name) {
            itemList.clear()
            requestForBankCardList()
        }
    }

    /**
     * Compares cents with cents: depositAmount 75.0 rounds to 7500, so an entry of 80 (8000) is
     * refused and 75 (7500) goes through. The request carries the selected cardNo, which is empty
     * if no card is bound.
     */
    private fun deposit() {
        if (amount > Math.round(depositAmount * 100)) {
            showToast("提现金额不能大于可提现资金")
            return
        }

        val map = hashMapOf<String, Any>()
        map["withdrawType"] = 1
        map["source"] = 1
        map["identity"] = IdentityType.CUSTOMER.name
        map["relateMan"] = customerId!!
        map["cardNo"] = cardNo
        map["orderAmount"] = amount
        requestForYstDeposit(map)
    }

}
