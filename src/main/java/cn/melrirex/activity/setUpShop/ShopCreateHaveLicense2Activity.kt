/*
 * Second step of a physical-store setup flow. It loads shop types for a fixed provider on start,
 * lets the user pick one in a three-column grid dialog, then checks the name and ID-card fields
 * and forwards everything to the next step. initView registers with EventBus and fires the
 * shop-type request, and getData fills itemList, which the adapter built in showTypeDialog reads.
 * shopTypeId holds the chosen type across dialog openings and stays -1 until an item is tapped.
 * The bundle received from the previous step is extended and passed on, and an OPEN_SHOP_SUCC
 * event closes this screen.
 */
package cn.melrirex.activity.setUpShop

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.ShopCreateTypeAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.setUpShop.ShopTypeModel
import cn.melrirex.presenter.setUpShop.shopType.ShopTypeImple
import cn.melrirex.presenter.setUpShop.shopType.ShopTypeListener
import cn.melrirex.util.Constants

import java.util.HashMap
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopCreateHaveLicense2Activity : BaseActivity(), View.OnClickListener, ShopTypeListener {

    private var shopTypeImple: ShopTypeImple? = null
    private var dialog: Dialog? = null
    /**
     * One map per shop type with keys shopTypeName, shopTypeId and shopTypeList; only getData
     * fills it, and every adapter built in showTypeDialog reads this same list.
     */
    private val itemList = ArrayList<Map<String, Any>>()
    /**
     * Holds the chosen type when moving on. Every itemList map points at this same list object, so
     * when next() clears and refills it, the change shows through all of them.
     */
    private var shopTypeList: MutableList<Long> = mutableListOf()
    private var shopCreateTypeAdapter: ShopCreateTypeAdapter? = null
    /**
     * -1 means no type is chosen yet; the dialog's next button will not continue while it is -1.
     */
    private var shopTypeId: Long = -1

    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_have_license2
    }
    override fun initView() {
        // Registered here and unregistered in onDestroy, so onEvent can close this step once the
        // shop is opened.
        EventBus.getDefault().register(this)
        val top_text = findViewById<TextView>(R.id.title_top_tv_name)
        top_text.text = "实体店"
        val top_back = findViewById<ImageView>(R.id.title_top_iv_back)
        top_back.setOnClickListener(this)
        val next = findViewById<TextView>(R.id.shop_create2_tv_next)
        next.setOnClickListener(this)
        // One dialog serves the whole activity; showTypeDialog replaces its content each time it
        // opens.
        dialog = Dialog(this, R.style.ActionSheetDialogStyle)
        shopTypeImple = ShopTypeImple(this, this)
        // getData does not notify any adapter, so if the dialog opens before the response arrives,
        // the grid shows whatever itemList holds at that moment.
        requestForShopType()
    }

    private fun addListener() {
        // Tapping an item stores its id and redraws every cell so the highlight moves; for
        // example, tapping position 2 sets shopTypeId to itemList[2]'s shopTypeId.
        shopCreateTypeAdapter!!.setOnItemClickListener(object : ShopCreateTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                shopTypeId = (itemList[position])["shopTypeId"] as Long
                shopCreateTypeAdapter!!.setmShopTypeId(shopTypeId)
                shopCreateTypeAdapter!!.notifyDataSetChanged()
            }
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.shop_create2_tv_next -> {//下一步
                showTypeDialog()
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun showTypeDialog() {
        val display = windowManager.defaultDisplay
        val maxWidth = display.width // 屏幕宽度（像素）
        val maxHeight = windowManager.defaultDisplay.height // 屏幕高度（像素）
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_shop_create_type, null)
        val mRecyclerView = dialogView.findViewById<RecyclerView>(R.id.dialog_shop_create_type_rv)
        val btnNext = dialogView.findViewById<Button>(R.id.dialog_shop_create_type_btn_next)
        btnNext.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (shopTypeId == -1L) {
                    showToast("请选择类型")
                } else {
                    next()
                }
            }
        })
        // A new adapter and listener are created on each opening, over the same itemList, and
        // shopTypeId keeps the earlier choice.
        shopCreateTypeAdapter = ShopCreateTypeAdapter(this, itemList)
        val gridLayoutManager = GridLayoutManager(this, 3)
        mRecyclerView.layoutManager = gridLayoutManager
        mRecyclerView.adapter = shopCreateTypeAdapter
        addListener()
        // The content is set before the window attributes are read, so the full-width,
        // content-height, centred layout applies to this view.
        dialog!!.setContentView(dialogView)
        val dialogWindow = dialog!!.window!!
        dialogWindow.setGravity(Gravity.CENTER)  // 此处可以设置dialog显示的位置为居中
        val lp = dialogWindow.attributes // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度占满屏幕
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT//维持原状
        lp.x = 0 // 新位置X坐标
        lp.y = 0 // 新位置Y坐标
        dialogWindow.attributes = lp
        dialog!!.show()
    }

    /**
     * 下一步
     */
    private fun next() {
        val etUserName = findViewById<EditText>(R.id.shop_create2_et_username).text.toString().trim()
        val etIdCard = findViewById<EditText>(R.id.shop_create2_et_id_card).text.toString().trim()

        // The checks run in order, so only the first empty field is reported; the type was already
        // checked by the dialog button.
        if ("" == etUserName) {
            showToast("姓名不能为空")
            return
        }
        if ("" == etIdCard) {
            showToast("身份证号不能为空")
            return
        }
        shopTypeList.clear()
        shopTypeList.add(shopTypeId)
        // Read from the activity's own intent before the local intent below shadows the name; this
        // throws if the previous step did not pass a "bundle" extra.
        val bundle = intent.getBundleExtra("bundle")!!
        val intent = Intent(this, ShopCreateHaveLicense3Activity::class.java)
        bundle.putString("username", etUserName)
        bundle.putString("idCard", etIdCard)
        bundle.putIntegerArrayList("shopTypeList", shopTypeList as ArrayList<Int>?)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    /**
     * 请求店铺类型
     */
    private fun requestForShopType() {
        val requestMap = TreeMap<String, Any>()
        val providerId = Constants.PROVIDER_ID
        requestMap["providerId"] = providerId
        shopTypeImple!!.shopType(requestMap)
    }


    override fun getData(shopTypeModel: ShopTypeModel) {
        // Any code other than "0" counts as failure and only the server message is shown. On
        // success each entry is appended, so a second response would add duplicates instead of
        // replacing the list.
        if ("0" != shopTypeModel.code) {
            showToast(shopTypeModel.message)
        } else {
            try {
                for (i in (0 until shopTypeModel.data.size)) {
                    val data = HashMap<String, Any>()
                    data["shopTypeName"] = shopTypeModel.data[i].typeName
                    data["shopTypeId"] = shopTypeModel.data[i].shopTypeId
                    data["shopTypeList"] = shopTypeList
                    itemList.add(data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRequestStart() {
        loadingView.show()
    }

    override fun onRequestFinish() {
        loadingView.dismiss()
    }

    override fun showError(error: String) {
        showToast(error)
    }

    @Subscribe
    fun onEvent(myEventBusEvent: MyEventBusEvent) {
        val message = myEventBusEvent.message
        if (message == ActivityType.OPEN_SHOP_SUCC.name) {
            finish()
        }
    }

    /**
     * The dialog is dismissed first so its window does not outlive the activity; unregistering
     * pairs with the register call in initView.
     */
    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
