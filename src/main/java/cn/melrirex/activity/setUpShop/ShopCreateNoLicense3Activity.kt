/*
 * Collects a shop name, logo and agreement consent for the third step of opening a shop without a
 * licence, then uploads the logo and submits the application. initView reads shopIdentity from the
 * intent, wires the clicks and creates both presenters with this activity as their listener.
 * Picking a logo sends the file through ImageUploadImple, and the image getData callback stores
 * the returned path in logoUrl. Submitting merges the form, the intent bundle and stored user
 * values into one request for ShopCreateImple, whose getData callback opens ShopApplySussActivity
 * on success.
 */
package cn.melrirex.activity.setUpShop

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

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
import java.util.HashMap
import java.util.TreeMap

import kotlinx.android.synthetic.main.activity_shop_create_no_license3.*

import me.nereo.multi_image_selector.MultiImageSelector

/**
 * @describe 无证经营开店第3步
 */

class ShopCreateNoLicense3Activity : BaseActivity(), View.OnClickListener,
        ImageUploadListener, ShopCreateListener {

    /**
     * Both presenters are only created in initView, and the request helpers dereference them with
     * !!, so any request made before initView would throw.
     */
    var imageUploadImple: ImageUploadImple? = null;
    var shopCreatImple: ShopCreateImple? = null;
    var shopIdentity: String? = null;
    /**
     * Starts non-empty and is shown in the logo view at startup, so the logo check in submit
     * passes even if the user never uploads one.
     */
    var logoUrl: String = "https://file.example/shop/20191223/MTDE-671888_full.jpg";
    /**
     * Request code that ties the picker launched in onClick to the result handled in
     * onActivityResult.
     */
    val PIC_CODE = 1;

    //图片上传
    private fun requestForImageUpload(requestMap: Map<String, String>, attachMap: Map<String, File>) {
        imageUploadImple!!.uploadImage(requestMap, attachMap);
    }

    //商户入驻开店申请
    private fun requestForMerShopReg(requestMap: Map<String, Any>) {
        shopCreatImple!!.shopCreate(requestMap);
    }

    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_no_license3;
    }

    //提交开店申请
    private fun submit() {
        val shopName = shop_create_et_shop_name.text.toString().trim();
        if ("" == shopName) {
            showToast("请输入店铺名称");
            return;
        }
        // Because logoUrl starts non-empty, this only fails if an upload reports success with an
        // empty path.
        if (TextUtils.isEmpty(logoUrl)) {
            showToast("请上传店铺LOGO");
            return;
        }
        if (!shop_create3_checkbox_agree.isChecked) {
            showToast("请同意销售商入驻协议");
            return;
        }

        // Rates, name, ID card and order number come from the previous step in the "bundle" extra,
        // so that extra must be present.
        val bundle = intent.getBundleExtra("bundle");
        val rateOnline = bundle.getDouble("rateOnline");
        val rateOffline = bundle.getDouble("rateOffline");
        val ratePlatform = bundle.getDouble("ratePlatform");//平台抽佣比例
        val username = bundle.getString("username");
        val idCard = bundle.getString("idCard");
        val openShopOrderNo = bundle.getString("openShopOrderNo");

        // TreeMap sends the fields in sorted key order rather than insertion order.
        val requestMap = TreeMap<String, Any>();
        requestMap.put("providerId", Constants.PROVIDER_ID);
        requestMap.put("customerId", spUtils.getString("customerId"));
        requestMap.put("shopIdentity", shopIdentity!!);
        // The order number is optional; the key is left out entirely when it is null or empty.
        if (!TextUtils.isEmpty(openShopOrderNo)) {
            requestMap.put("openShopOrderNo", openShopOrderNo);
        }
        requestMap.put("name", username);
        requestMap.put("idCard", idCard);
        requestMap.put("cellphone", spUtils.getString("mobile"));
        requestMap.put("shopName", shopName);
        requestMap.put("logo", logoUrl);
        requestMap.put("poundageRatioOnline", rateOnline);
        requestMap.put("poundageRatioOffline", rateOffline);
        requestMap.put("poundageRatioPlatform", ratePlatform);
        requestForMerShopReg(requestMap);
    }

    //初始化页面
    override fun initView() {
        shopIdentity = intent.getStringExtra("shopIdentity");
        // Only an exact match with the PERSONAL enum name gets the first title; any other value,
        // including a missing extra, gets the second.
        if (shopIdentity == ShopIdentity.PERSONAL.name) {
            title_top_tv_name.text = "达人店";
        } else {
            title_top_tv_name.text = "IP店";
        }
        title_top_iv_back.setOnClickListener(this);
        shop_create3_agreement.setOnClickListener(this);
        shop_create3_iv_logo.setOnClickListener(this);
        shop_create3_tv_submit.setOnClickListener(this);
        Glide.with(this).load(logoUrl).into(shop_create3_iv_logo);
        imageUploadImple = ImageUploadImple(this, this);
        shopCreatImple = ShopCreateImple(this, this);
    }

    //页面点击事件
    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back ->
                finish();
            R.id.shop_create3_agreement -> {//销售协议
                val intent = Intent(this, WebViewActivity::class.java);
                intent.putExtra("url", "file:///android_asset/shop_create_agree.html");
                intent.putExtra("title", "开店协议");
                startActivity(intent);
            }
            R.id.shop_create3_iv_logo -> {//上传店铺LOGO
                // count(1) limits the picker to a single image, returned through onActivityResult
                // with PIC_CODE.
                MultiImageSelector.create().count(1).start(this, PIC_CODE);
            }
            R.id.shop_create3_tv_submit -> {//提交
                submit();
            }
        }
    }

    /**
     * Both presenters report to this activity, so the same loading view and error toast serve
     * image upload and shop creation alike.
     */
    override fun onRequestStart() {
        loadingView.show();
    }

    override fun onRequestFinish() {
        loadingView.dismiss();
    }

    override fun showError(error: String) {
        showToast(error);
    }

    //图片上传回调
    override fun getData(imageUploadModel: ImageUploadModel) {
        // A code of "0" means success; on any other code logoUrl keeps its previous value.
        if ("0" != imageUploadModel.code) {
            showToast("图片上传失败");
            return;
        }
        logoUrl = imageUploadModel.data.imgPath;
        Glide.with(this).load(logoUrl).into(shop_create3_iv_logo);
    }

    //图片选择回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PIC_CODE && resultCode == Activity.RESULT_OK) {
            // Each selected path is uploaded separately, and whichever upload succeeds last
            // decides logoUrl.
            val images = data!!.getStringArrayListExtra("select_result");
            if (images != null && images.isNotEmpty()) {
                for (picPath in images) {
                    uploadImg(File(picPath));
                }
            }
        }
    }

    //图片上传
    private fun uploadImg(cardFile: File) {
        val requestMap = TreeMap<String, String>();
        val attachMap = HashMap<String, File>();
        attachMap.put("picFile", cardFile);
        // Every upload is tagged as a normal picture in the "shop" catalog; the file goes in the
        // attachment map under "picFile".
        requestMap.put("picType", "NORMAL");
        requestMap.put("catalog", "shop");
        requestForImageUpload(requestMap, attachMap);
    }

    //商户注册回调监听
    override fun getData(shopCreateModel: ShopCreateModel) {
        // Any code other than "0" shows the server's own message instead of a fixed text.
        if ("0" != shopCreateModel.code) {
            ToastUtils.showToast(this, shopCreateModel.message);
            return;
        }
        // Even with code "0", a false data flag leaves the user on this screen without any
        // message.
        if (shopCreateModel.data) {
            OpenActManager.get().goActivityKill(this, ShopApplySussActivity::class.java);
        }
    }
}
