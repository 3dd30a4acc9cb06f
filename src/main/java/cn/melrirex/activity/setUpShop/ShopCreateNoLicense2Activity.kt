/*
 * Collects the shop owner's name, ID card number and contact phone, then forwards them with the
 * bundle from ShopCreateNoLicense1Activity to ShopCreateNoLicense3Activity. The title follows
 * shopIdentity as on the first page, and the page closes itself on the same open-shop success
 * event.
 */
package cn.melrirex.activity.setUpShop

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.enumE.ShopIdentity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopCreateNoLicense2Activity : BaseActivity(), View.OnClickListener {

    private var shopIdentity: String?=null
    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_no_license2
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        shopIdentity = intent.getStringExtra("shopIdentity")
        // PERSONAL shows 达人店; any other value, null included, shows IP店.
        if (shopIdentity == ShopIdentity.PERSONAL.name) {
            findViewById<TextView>(R.id.title_top_tv_name).text = "达人店"
        } else {
            findViewById<TextView>(R.id.title_top_tv_name).text = "IP店"
        }
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)

        findViewById<TextView>(R.id.shop_create2_tv_next).setOnClickListener(this)
    }

    /**
     * 下一步
     */
    private fun next() {
        // Inputs are trimmed, so whitespace-only entries count as empty.
        val username  = findViewById<EditText>(R.id.shop_create2_et_username).text.toString().trim()
        val idCard  = findViewById<EditText>(R.id.shop_create2_et_id_card).text.toString().trim()
        // The contact phone is not checked and may be forwarded empty.
        val contactTel  = findViewById<EditText>(R.id.shop_create2_et_contact_tel).text.toString().trim()

        if ("" == username) {
            showToast("姓名不能为空")
            return
        }
        if ("" == idCard) {
            showToast("身份证号不能为空")
            return
        }
        // Reuses the bundle page 1 built with rates and order number and adds the three fields;
        // the putString calls expect this extra to be present.
        val bundle = intent.getBundleExtra("bundle")

        val  mIntent = Intent(this,ShopCreateNoLicense3Activity::class.java)
        bundle.putString("username",username)
        bundle.putString("idCard",idCard)
        bundle.putString("contactTel",contactTel)
        mIntent.putExtra("bundle",bundle)
        // shopIdentity travels outside the bundle, as page 1 sent it.
        mIntent.putExtra("shopIdentity",shopIdentity)
        startActivity(mIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with register in initView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(myEventBusEvent: MyEventBusEvent) {
        // The same success message that closes page 1, so both pages finish together.
        if (myEventBusEvent.message == ActivityType.OPEN_SHOP_SUCC.name) //开店成功，关闭页面
            finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.shop_create2_tv_next -> next()
        }
    }
}
