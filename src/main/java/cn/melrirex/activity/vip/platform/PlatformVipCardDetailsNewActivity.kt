/*
 * Shows a poster-style details page for one platform VIP type. It follows the same request flow as
 * PlatformVipCardDetailsActivity: the intent gives the id and title, and the details are fetched
 * by id and provider id. getData keeps the whole response data object as well as the individual
 * fields, and loads only the poster image. submit forwards both the object and the fields to
 * PlatformVipCardOpenActivity. The screen closes when VIP_CARD_BUY_SUSS is posted.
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
import cn.melrirex.model.platformVip.PlatformVipDetailsModel
import cn.melrirex.presenter.platformVip.details.PlatformVipDetailsImple
import cn.melrirex.presenter.platformVip.details.PlatformVipDetailsListener
import cn.melrirex.util.Constants

import com.bumptech.glide.Glide

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlatformVipCardDetailsNewActivity : BaseActivity(), PlatformVipDetailsListener {
    private var name: String? = null
    private var content: String? = null
    private var amount: Double = 0.0
    private var vipKind: String? = null
    private var vipTypeId: Int = -1
    /**
     * Kept so that submit can pass the full details object. It stays null until a successful
     * getData, so submit before then sends a null "data" extra.
     */
    private var data: PlatformVipDetailsModel.Data? = null
    private lateinit var platformVipDetailsImple: PlatformVipDetailsImple
    override fun getResourceId(): Int {
        return R.layout.activity_platform_vip_card_detalis_new
    }
    override fun initView() {
        EventBus.getDefault().register(this)
        val back_iv : ImageView = findViewById(R.id.title_top_iv_back)
        back_iv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                finish()
            }
        })

        val submit_btn : Button = findViewById(R.id.platform_vip_card_details_btn_submit)
        submit_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                submit()
            }
        })

        // Defaults to -1 when the intent has no id, and is sent as the request id unchanged.
        val vipTypeId = intent.getIntExtra("vipTypeId",-1)
        val name = intent.getStringExtra("name")
        val name_tv : TextView =findViewById(R.id.title_top_tv_name)
        name_tv.text = name
        platformVipDetailsImple = PlatformVipDetailsImple(this,this)
        requestForPlatformVipDetails(vipTypeId)
    }
    override fun onRequestStart() {
    }
    override fun showError(error: String) {
    }
    override fun onRequestFinish() {
    }

    //请求平台VIP详情
    private fun requestForPlatformVipDetails(vipTypeId: Int){
        val param = mutableMapOf<String,Any>()
        param["id"] = vipTypeId
        param["providerId"] = Constants.PROVIDER_ID
        platformVipDetailsImple.platformVipDetails(param)
    }

    override fun getData(platformVipDetailsModel: PlatformVipDetailsModel) {
        if ("0" != platformVipDetailsModel.code){
            showToast(platformVipDetailsModel.message)
            return
        }
        // If the response has no data, the following !! calls throw.
        data = platformVipDetailsModel.data
        name = this.data!!.name
        content = this.data!!.content
        // The amount is in hundredths, as in the other details screen: 19900 becomes 199.0. It is
        // truncated to an integer before dividing.
        amount = this.data!!.amount!!.toInt() / 100.0
        vipKind = this.data!!.vipKind
        // Replaces the -1 default with the server id, which submit forwards.
        vipTypeId = this.data!!.id
        // Unlike the other details screen, only the poster is shown. Name, content and price are
        // not bound to views here.
        Glide.with(this).load(this.data!!.poster)
            .into(findViewById<ImageView>(R.id.platform_vip_card_details_iv_poster))
    }


    //提交
    private fun submit(){
        val intent = Intent(this,PlatformVipCardOpenActivity::class.java)
        // The whole data object is sent alongside the separate fields.
        intent.putExtra("data",data)
        intent.putExtra("name",name)
        intent.putExtra("content",content)
        intent.putExtra("amount",amount)
        intent.putExtra("vipKind",vipKind)
        intent.putExtra("vipTypeId",vipTypeId)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A successful card purchase closes this page. All other messages are ignored.
     */
    @Subscribe
    fun onEvent(msg: MyEventBusEvent){
        when(msg.message){
            ActivityType.VIP_CARD_BUY_SUSS.name ->{
                //购买会员卡成功，关闭会员卡详情
                finish()
            }
            else ->{}
        }
    }
}
