/*
 * Collects the last step of an entity-shop application: a shop name, a logo image and agreement
 * consent. It merges them with the values earlier steps passed in the "bundle" intent extra and
 * sends one shop-creation request. Tapping the logo opens a one-image picker. Its result comes
 * back through onActivityResult and is uploaded by ImageUploadImple, and the returned path
 * replaces logoUrl and is redrawn with Glide. Submit reads logoUrl as shared state, so the last
 * successful upload is what gets sent. Both presenters report back through the two getData
 * overloads and the shared start, finish and error callbacks that drive the loading view and
 * toasts.
 */
package cn.melrirex.activity.setUpShop

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.activity.WebViewActivity
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ShopIdentity
import cn.melrirex.model.newApi.manager.ImageUploadModel
import cn.melrirex.model.setUpShop.ShopCreateModel
import cn.melrirex.presenter.implpresenter.manager.ImageUploadImple
import cn.melrirex.presenter.implview.manager.ImageUploadListener
import cn.melrirex.presenter.setUpShop.shopCreate.ShopCreateImple
import cn.melrirex.presenter.setUpShop.shopCreate.ShopCreateListener
import cn.melrirex.util.Constants
import cn.melrirex.util.OpenActManager
import cn.melrirex.util.ToastUtils

import com.bumptech.glide.Glide

import java.io.File
import java.util.TreeMap

import me.nereo.multi_image_selector.MultiImageSelector

class ShopCreateHaveLicense5Activity : BaseActivity(), View.OnClickListener, ImageUploadListener, ShopCreateListener {
    /**
     * Built in initView with this activity as both context and listener, so upload results arrive
     * in getData(ImageUploadModel).
     */
    lateinit var imageUploadImple: ImageUploadImple
    lateinit var shopCreatImple: ShopCreateImple
    /**
     * Starts non-empty, so the logo check in submit passes even when nothing was uploaded; each
     * successful upload overwrites it.
     */
    var logoUrl: String? = "https://files.example/shop/20191223/MTDE-671888_full.jpg"
    /**
     * Request code given to the picker and matched in onActivityResult to recognise the picker's
     * result.
     */
    val PIC_CODE = 1
    /**
     * 图片上传
     */
    private fun requestForImageUpload(requestMap: MutableMap<String, String>, attachmentMap: MutableMap<String, File>) {
        imageUploadImple.uploadImage(requestMap, attachmentMap)
    }

    /**
     * 申请
     */
    private fun requestForMerShopReg(requestMap: MutableMap<String, Any>) {
        shopCreatImple.shopCreate(requestMap)
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "实体店"
        findViewById<ImageView>(R.id.title_top_iv_back).setOnClickListener(this)
        findViewById<TextView>(R.id.schl_agreement).setOnClickListener(this)
        findViewById<ImageView>(R.id.schl_iv_logo).setOnClickListener(this)
        findViewById<TextView>(R.id.schl_tv_submit).setOnClickListener(this)
        // Shows the starting logoUrl before any upload has happened.
        Glide.with(this).load(logoUrl).into(findViewById<ImageView>(R.id.schl_iv_logo))
        // Both presenters must exist before any click can reach uploadImg or submit, so they are
        // created here alongside the listeners.
        imageUploadImple = ImageUploadImple(this, this)
        shopCreatImple = ShopCreateImple(this, this)
    }

    override fun getData(imageUploadModel: ImageUploadModel) {
        // Any code other than "0" returns early and leaves logoUrl unchanged, so the previous logo
        // stays in effect.
        if (imageUploadModel.code != "0") {
            showToast("图片上传失败")
            return
        }
        logoUrl = imageUploadModel.data.imgPath
        Glide.with(this).load(logoUrl).into(findViewById<ImageView>(R.id.schl_iv_logo))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            R.id.schl_agreement -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("url", "file:///android_asset/shop_create_agree.html")
                intent.putExtra("title", "开店协议")
                startActivity(intent)
            }
            // count(1) limits the picker to one image, so a normal pick starts a single upload.
            R.id.schl_iv_logo -> MultiImageSelector.create().count(1).start(this, PIC_CODE)
            R.id.schl_tv_submit -> submit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PIC_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The picker returns the chosen file paths as a string list under
                    // "select_result".
                    val selectedTempList: ArrayList<String>? =
                        data!!.getStringArrayListExtra("select_result")

                    if (selectedTempList != null && selectedTempList.isNotEmpty()) {
                        // Each path starts its own upload; if several came back, whichever
                        // response reaches getData last sets logoUrl.
                        for (temp: String in selectedTempList) {
                            uploadImg(File(temp))
                        }
                    }
                }
            }
        }
    }

    private fun uploadImg(cardFile: File) {
        val requestMap = TreeMap<String, String>()
        val attachmentMap = HashMap<String, File>()
        // The file goes in the attachment map under "picFile", while picType and catalog travel as
        // plain string fields.
        attachmentMap["picFile"] = cardFile
        requestMap["picType"] = "NORMAL"
        requestMap["catalog"] = "shop"
        requestForImageUpload(requestMap, attachmentMap)
    }

    private fun submit() {
        val shopName = this.findViewById<EditText>(R.id.schl_et_shop_name).text.toString().trim()
        // The name is trimmed first, so a name of only spaces is rejected like an empty one.
        if ("" == shopName) {
            showToast("请输入店铺名称")
            return
        }
        // Only a null or empty logoUrl is caught here; the starting value passes this check.
        if (TextUtils.isEmpty(logoUrl)) {
            showToast("请上传店铺LOGO")
            return
        }
        val checkBox = this.findViewById<CheckBox>(R.id.schl_checkbox_agree)
        if (!checkBox.isChecked) {
            showToast("请同意销售商入驻协议")
            return
        }


        // Values from earlier steps arrive in this bundle. Each required string below is forced
        // with !! and throws if absent, while openShopOrderNo alone is optional.
        val bundle = intent.getBundleExtra("bundle")
        // getDouble returns 0.0 for a missing key, so an absent rate is sent as zero rather than
        // failing.
        val rateOnline = bundle.getDouble("rateOnline")
        val rateOffline = bundle.getDouble("rateOffline")
        val ratePlatform = bundle.getDouble("ratePlatform")
        val username = bundle.getString("username")
        val idCard = bundle.getString("idCard")
        val openShopOrderNo = bundle.getString("openShopOrderNo")
        val province = bundle.getString("province")
        val city = bundle.getString("city")
        val area = bundle.getString("area")
        val longitudeX = bundle.getString("longitudeX")
        val dimensionY = bundle.getString("dimensionY")
        val shopAddress = bundle.getString("shopAddress")
        val cardFaceUrl = bundle.getString("cardFaceUrl")
        val cardBackUrl = bundle.getString("cardBackUrl")
        val licenseUrl = bundle.getString("licenseUrl")
        val indoor1Url = bundle.getString("indoor1Url")
        val indoor2Url = bundle.getString("indoor2Url")
        val shopTypeList = bundle.getIntegerArrayList("shopTypeList")

        // A TreeMap keeps keys sorted, so fields leave in alphabetical key order whatever order
        // they are put in.
        val requestMap = TreeMap<String, Any>()
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["customerId"] = spUtils.getString("customerId")
        requestMap["shopIdentity"] = ShopIdentity.ENTITY.name//店铺身份
        // Added only when non-empty, so without an order number the key is left out entirely
        // rather than sent blank.
        if (!TextUtils.isEmpty(openShopOrderNo)) {
            requestMap["openShopOrderNo"] = openShopOrderNo!!//开店订单号
        }
        requestMap["name"] = username!!//联系人姓名
        requestMap["idCard"] = idCard!!//联系人身份证
        requestMap["cellphone"] = spUtils.getString("mobile") //联系电话
        requestMap["shopName"] = shopName//店铺名称
        requestMap["logo"] = logoUrl!!//店铺LOGO
        requestMap["province"] = province!!//省
        requestMap["city"] = city!!//市
        requestMap["area"] = area!!//区县
        requestMap["longitudeX"] = longitudeX!!//经度
        requestMap["dimensionY"] = dimensionY!!//纬度
        (requestMap as MutableMap<String, Any?>)["shopTypeIdList"] = shopTypeList//店铺经营类目
        requestMap["shopAddress"] = shopAddress!!//详细地址
        requestMap["poundageRatioOnline"] = rateOnline//线上费率
        requestMap["poundageRatioOffline"] = rateOffline//线下费率
        requestMap["poundageRatioPlatform"] = ratePlatform
        requestMap["idCardImgPositive"] = cardFaceUrl!!//身份证正面地址
        requestMap["idCardImgNegative"] = cardBackUrl!!//身份证反面地址
        requestMap["license"] = licenseUrl!!//营业执照
        requestMap["shopImg1"] = indoor1Url!!//室内照1
        requestMap["shopImg2"] = indoor2Url!!//室内照2

        // The request runs through ShopCreateImple, which reports back via onRequestStart,
        // onRequestFinish, showError and getData(ShopCreateModel).
        requestForMerShopReg(requestMap)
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

    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_have_license5
    }

    override fun getData(shopCreateModel: ShopCreateModel) {
        // A code other than "0" shows the server's message and stops here.
        if (shopCreateModel.code != "0") {
            ToastUtils.showToast(this, shopCreateModel.message)
            return
        }
        // Even with code "0", the user only moves on when the data flag is true; false leaves this
        // screen open with no message.
        if (shopCreateModel.data) {
            OpenActManager.get().goActivityKill(this, ShopApplySussActivity::class.java)
        }
    }
}
