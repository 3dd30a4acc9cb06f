/*
 * Lets the user add a bank card in two server steps: it first verifies the four elements (name, ID
 * number, card number and phone) and only then registers the card. initView fills bankList with
 * name and code pairs and sets up the dialogs and both presenters. Tapping the bank label opens a
 * bottom sheet whose selection sets bankCode. submit() validates the input and calls the
 * four-element check, and a success code in that reply triggers addCard(). A second success, with
 * data true, returns RESULT_OK to the caller and closes the screen.
 */
package cn.melrirex.activity.nfc

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.BankNameSelectAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.account.auth.AuthFourElementsModel
import cn.melrirex.model.account.auth.AuthSeniorAutoBankCardRequest
import cn.melrirex.model.account.auth.AuthSeniorAutoIdCardRequest
import cn.melrirex.model.newApi.manager.BankCardAddModel
import cn.melrirex.presenter.auth.fourElements.AuthFourElementsImple
import cn.melrirex.presenter.auth.fourElements.AuthFourElementsListener
import cn.melrirex.presenter.implpresenter.manager.BankCardAddImple
import cn.melrirex.presenter.implview.manager.BankCardAddListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants

/**
 * description : 添加银行卡界面
 */
class BankCardAddActivity : BaseActivity(), View.OnClickListener, BankCardAddListener, AuthFourElementsListener {

    /**
     * Presenters that send requests and report back through this activity's getData,
     * onRequestStart, onRequestFinish and showError callbacks. Both are created in initView, and
     * the !! calls fail if a request is made before then.
     */
    private var bankCardAddUserImple: BankCardAddImple? = null
    private var authFourElementsImple: AuthFourElementsImple? = null

    private var dialog1: Dialog? = null
    /**
     * Bottom-sheet dialog reused for every bank picker; showBankCardDialog sets a freshly inflated
     * content view on it each time it opens.
     */
    private var dialog3: Dialog? = null

    private var bankId: String? = null  //银行Id
    private var bankName: String? = null    //银行名字
    /**
     * Stays null until the user picks a bank in the dialog, and both validation chains refuse to
     * continue while it is null.
     */
    private var bankCode: String? = null    //银行卡代码
    /**
     * Sent unchanged as the "typed" field of the add-card request.
     */
    private var type: String = "J"
    /**
     * Each entry holds two keys, "bankName" and "bankCode", and list positions match the adapter
     * rows, so a tapped position maps straight back to its code.
     */
    private var bankList: MutableList<Map<String, String>>? = null  //银行卡集合
    private var bankNameList: MutableList<String>? = null  //银行名称
    private var bankNameSelectAdapter: BankNameSelectAdapter? = null

    override fun getData(authFourElementsModel: AuthFourElementsModel) {
        // A code of "0" means the four-element check passed, and only then is the add-card request
        // sent; any other code shows the server message and stops the flow.
        if ("0" == authFourElementsModel.code) {
            addCard()
        } else {
            showToast(authFourElementsModel.message)
        }
    }

    /**
     * Both presenters share this loading view, so it shows and hides around whichever request is
     * running.
     */
    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    public override fun getResourceId(): Int {
        return R.layout.activity_bank_card_add_user
    }

    /**
     * 初始化界面
     */
    override fun initView() {

        findViewById<TextView>(R.id.title_top_tv_name)!!.text = "添加银行卡"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.bank_card_add_tv_bank_name).setOnClickListener(this)
        findViewById<Button>(R.id.bank_card_add_btn_submit).setOnClickListener(this)

        bankList = ArrayList()
        bankNameList = ArrayList()
        bankNameSelectAdapter = BankNameSelectAdapter(this, bankList)


        dialog1 = Dialog(this, R.style.ActionSheetDialogStyle)
        dialog3 = Dialog(this, R.style.ActionSheetDialogStyle)

        bankCardAddUserImple = BankCardAddImple(this, this)
        authFourElementsImple = AuthFourElementsImple(this, this)

        //初始化银行卡名称和代码
        for (i in 0 until this.resources.getStringArray(R.array.akk_bank_name).size) {
            bankNameList!!.add(this.resources.getStringArray(R.array.akk_bank_name)[i])
            val hashMaps = HashMap<String, String>()
            hashMaps.put("bankName", this.resources.getStringArray(R.array.akk_bank_name)[i])
            hashMaps.put("bankCode", this.resources.getStringArray(R.array.akk_bank_code)[i])
            bankList!!.add(hashMaps)
        }

    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bank_card_add_tv_bank_name -> //银行名称选择
                showBankCardDialog()
            R.id.bank_card_add_btn_submit -> //确定提交
                submit()
            R.id.title_top_iv_back -> finish()
            else -> {
            }
        }
    }

    /**
     * 请求接口返回数据
     */
    override fun getData(bankCardAddUserModel: BankCardAddModel) {
        if ("0" == bankCardAddUserModel.code) {
            // If the code is "0" but data is false, nothing happens and the user stays on the
            // screen with no message.
            if (bankCardAddUserModel.data) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        } else {
            showToast(bankCardAddUserModel.message)
        }
    }

    //添加银行卡
    private fun addCard() {
        // The bank name is read back from the label that the picker set, so it matches the
        // selected bankCode.
        val cardName = findViewById<TextView>(R.id.bank_card_add_tv_bank_name)!!.text.toString().trim { it <= ' ' }
        val cardNum = findViewById<EditText>(R.id.bank_card_add_et_bank_num)!!.text.toString().trim { it <= ' ' }
        val phone = findViewById<EditText>(R.id.bank_card_add_et_phone)!!.text.toString().trim { it <= ' ' }

        // Repeats the checks from submit() apart from the ID number, because the fields can still
        // be edited while the auth request is running.
        if (bankCode == null) {
            showToast("请选择银行")
        } else if ("" == cardNum) {
            showToast("银行卡号不能为空")
        } else if (cardNum.length < 9) {
            showToast("银行卡号格式不正确")
        } else if (!CommUtil.isMp(phone)) {
            showToast("手机号格式不正确")
        } else {
            val requestMap = HashMap<String, Any>()
            requestMap.put("bankName", cardName)
            requestMap.put("bankCode", bankCode!!)
            requestMap.put("cardNo", cardNum)
            requestMap.put("typed", type)
            requestMap.put("phone", phone)

            requestForBankCardAdd(requestMap)
        }
    }


    /**
     * 提交
     */

    private fun submit() {
        // trim { it <= ' ' } strips leading and trailing spaces and control characters, not only
        // spaces.
        val cardName = findViewById<TextView>(R.id.bank_card_add_tv_bank_name)!!.text.toString().trim { it <= ' ' }
        val cardNum = findViewById<EditText>(R.id.bank_card_add_et_bank_num)!!.text.toString().trim { it <= ' ' }
        val idCard = findViewById<EditText>(R.id.bank_card_add_et_idcard)!!.text.toString().trim { it <= ' ' }
        val phone = findViewById<EditText>(R.id.bank_card_add_et_phone)!!.text.toString().trim { it <= ' ' }

        if (bankCode == null) {
            showToast("请选择银行")
        } else if ("" == cardNum) {
            showToast("银行卡号不能为空")
        } else if (cardNum.length < 9) {
            showToast("银行卡号格式不正确")
        } else if ("" == idCard) {
            showToast("身份证号不能为空")
        } else if (!CommUtil.isMp(phone)) {
            showToast("手机号格式不正确")
        } else {
            // The name sent for verification comes from stored preferences, not from a field on
            // this screen.
            val mname = spUtils.getString("realName")
            //身份证号
            val req = AuthSeniorAutoIdCardRequest()
            req.name = mname
            req.idCard = idCard

            //银行卡
            val reqBank = AuthSeniorAutoBankCardRequest()
            reqBank.name = mname
            // Inner spaces are removed only from the number sent for verification. For example,
            // "6222 0000 1" is sent as "622200001".
            reqBank.bankCardNo = cardNum.replace(" ", "")

            val requestMap = HashMap<String, Any>()
            requestMap.put("bankCardNo", reqBank.bankCardNo!!)
            requestMap.put("idCard", idCard)
            // The member ID is read from stored preferences under "customerId".
            requestMap.put("memberId", spUtils.getString("customerId"))
            requestMap.put("phone", phone)   //手机号
            requestMap.put("name", mname)
            requestMap.put("providerId", Constants.PROVIDER_ID)

            requestForAuthFourElements(requestMap)
        }
    }

    /**
     * 四要素认证
     *
     * @param requestMap
     */
    private fun requestForAuthFourElements(requestMap: Map<String, Any>) {
        // The reply comes back through getData(AuthFourElementsModel), which decides whether
        // addCard() runs.
        authFourElementsImple!!.authFourElements(requestMap)
    }

    /**
     * 添加银行卡
     *
     * @param requestMap
     */
    private fun requestForBankCardAdd(requestMap: Map<String, Any>) {
        //加载网络请求数据
        bankCardAddUserImple!!.bankCardAddManager(requestMap)
    }


    //银行卡名称选择
    private fun showBankCardDialog() {
        //屏幕高度
        val screenWidth = windowManager.defaultDisplay.width
        val screenHeight = windowManager.defaultDisplay.height

        // The layout is inflated again on every open, so the RecyclerView and its listener are
        // rebuilt each time the picker is shown.
        val inflate = LayoutInflater.from(this).inflate(R.layout.dialog_pay_card, null)
        dialog3!!.setContentView(inflate)
        val dialogWindow = dialog3!!.window
        // Anchors the sheet to the bottom-left corner, and with x and y set to 0 it sits flush
        // with the bottom edge at full width.
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT)
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // Half the screen height plus 100 px. For example, a 1920 px tall display gives a sheet
        // 1060 px tall.
        lp.height = screenHeight / 2 + 100
        lp.x = 0
        lp.y = 0
        dialogWindow.attributes = lp
        dialog3!!.show()
        val dialogPayCardRv = inflate.findViewById<View>(R.id.dialog_pay_card_rv) as RecyclerView
        dialogPayCardRv.layoutManager = LinearLayoutManager(this)
        dialogPayCardRv.adapter = bankNameSelectAdapter
        bankNameSelectAdapter!!.setOnItemClickListener(object : BankNameSelectAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Stores the code first and then shows the matching name, so the label and
                // bankCode always come from the same bankList entry before the sheet closes.
                bankCode = bankList!![position]["bankCode"]
                findViewById<TextView>(R.id.bank_card_add_tv_bank_name)!!.text = bankList!![position]["bankName"]
                dialog3!!.dismiss()
            }
        })

    }
}
