/*
 * Third step of the same flow. It collects five photos (ID card front and back, business license
 * and two interior shots), uploads each one as soon as it is picked, and keeps the returned image
 * paths. Tapping a slot sets flag to that slot's number and opens a single-image picker.
 * onActivityResult uploads the chosen file, and getData writes the returned path into the field
 * and image view that flag names at that moment. next() proceeds only when all five paths are
 * present, adding them to the bundle from the previous step. As in step two, an OPEN_SHOP_SUCC
 * event finishes the screen.
 */
package cn.melrirex.activity.setUpShop

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.melrirex.R
import cn.melrirex.base.BaseActivity
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.newApi.manager.ImageUploadModel
import cn.melrirex.presenter.implpresenter.manager.ImageUploadImple
import cn.melrirex.presenter.implview.manager.ImageUploadListener

import com.bumptech.glide.Glide

import java.io.File
import java.util.HashMap
import java.util.TreeMap

import me.nereo.multi_image_selector.MultiImageSelector

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShopCreateHaveLicense3Activity : BaseActivity(), View.OnClickListener, ImageUploadListener {
    private var imageUploadImple: ImageUploadImple? = null
    /**
     * Which slot the next upload result fills: 0 is the ID front, 1 the back, 2 the license, 3 the
     * first interior and 4 the second. It is read when the upload response arrives, so tapping
     * another slot before then changes where that response lands.
     */
    private var flag = 0
    /**
     * Each URL stays null until its upload succeeds; next() tests them with TextUtils.isEmpty.
     */
    private var cardFaceUrl: String? = null
    private var cardBackUrl: String? = null
    private var licenseUrl: String? = null
    private var indoor1Url: String? = null
    private var indoor2Url: String? = null
    /**
     * Request code matched in onActivityResult to recognise the picker's result.
     */
    private val PIC_CODE = 1

    override fun getResourceId(): Int {
        return R.layout.activity_shop_create_have_license3
    }
    override fun initView() {
        EventBus.getDefault().register(this)
        val top_text = findViewById<TextView>(R.id.title_top_tv_name)
        top_text.text = "实体店"
        val top_back = findViewById<ImageView>(R.id.title_top_iv_back)
        top_back.setOnClickListener(this)
        val schlIvFaceCard = findViewById<ImageView>(R.id.schl_iv_face_card)
        schlIvFaceCard.setOnClickListener(this)
        val schlIvBackCard = findViewById<ImageView>(R.id.schl_iv_back_card)
        schlIvBackCard.setOnClickListener(this)
        val schlIvLicense = findViewById<ImageView>(R.id.schl_iv_license)
        schlIvLicense.setOnClickListener(this)
        val schlIvIndoor1 = findViewById<ImageView>(R.id.schl_iv_indoor1)
        schlIvIndoor1.setOnClickListener(this)
        val schlIvIndoor2 = findViewById<ImageView>(R.id.schl_iv_indoor2)
        schlIvIndoor2.setOnClickListener(this)
        val schlBtnNext = findViewById<Button>(R.id.shop_create3_btn_next)
        schlBtnNext.setOnClickListener(this)
        //实例化上传图片Imple
        imageUploadImple = ImageUploadImple(this, this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.title_top_iv_back -> finish()
            // The numbers passed here must match the branches in getData; only the values matter,
            // not the order of the when branches.
            R.id.schl_iv_face_card -> setFlag(0)
            R.id.schl_iv_back_card -> setFlag(1)
            R.id.schl_iv_indoor1 -> setFlag(3)
            R.id.schl_iv_indoor2 -> setFlag(4)
            R.id.schl_iv_license -> setFlag(2)
            R.id.shop_create3_btn_next -> next()
        }
    }

    private fun setFlag(flag: Int) {
        this.flag = flag
        // count(1) limits the picker to one image, so each tap leads to at most one upload.
        MultiImageSelector.create().count(1).start(this, PIC_CODE)
    }

    private fun next() {
        // Checked in slot order, stopping at the first gap; for example, with both the front and
        // the license missing, only the front message is shown.
        if (TextUtils.isEmpty(cardFaceUrl)) {
            showToast("请拍摄身份证正面")
            return
        }
        if (TextUtils.isEmpty(cardBackUrl)) {
            showToast("请拍摄身份证反面")
            return
        }
        if (TextUtils.isEmpty(licenseUrl)) {
            showToast("请拍摄营业执照")
            return
        }
        // Both interior photos are required, and either one missing gives the same message.
        if (TextUtils.isEmpty(indoor1Url) || TextUtils.isEmpty(indoor2Url)) {
            showToast("请拍摄店铺室内图片")
            return
        }
        // Same bundle hand-off as step two: read from the incoming intent before the local name
        // shadows it, and this throws if the extra is absent.
        val bundle = intent.getBundleExtra("bundle")!!
        val intent = Intent(this, ShopCreateHaveLicense4Activity::class.java)
        bundle.putString("cardFaceUrl", cardFaceUrl)
        bundle.putString("cardBackUrl", cardBackUrl)
        bundle.putString("licenseUrl", licenseUrl)
        bundle.putString("indoor1Url", indoor1Url)
        bundle.putString("indoor2Url", indoor2Url)
        intent.putExtra("bundle", bundle)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker can return no data; nothing is uploaded and all slots stay as they
        // were.
        if (null == data) {
            return
        }
        if (requestCode == PIC_CODE && resultCode == Activity.RESULT_OK) {
            // The picker returns the chosen paths under select_result. Each path becomes a
            // separate upload, though count(1) keeps this to one.
            val path = data.getStringArrayListExtra("select_result")
            if (path != null && !path.isEmpty()) {
                for (index in path.indices) {
                    uploadImg(File(path[index]))
                }
            }
        }
    }

    private fun uploadImg(cardFile: File) {
        // Every image is sent with the same fixed picType and catalog values; the file itself goes
        // in the attachment map under picFile.
        val requestMap = TreeMap<String, String>()
        val attachMap = HashMap<String, File>()
        attachMap["picFile"] = cardFile
        requestMap["picType"] = "NORMAL"
        requestMap["catalog"] = "shop"
        requestForImageUpload(requestMap, attachMap)
    }

    /**
     * 上传图片
     * @param requestMap 参数集合
     * @param attachMap 上传文件列表
     */
    private fun requestForImageUpload(
        requestMap: Map<String, String>,
        attachMap: HashMap<String, File>
    ) {
        imageUploadImple!!.uploadImage(requestMap, attachMap)
    }

    override fun getData(imageUploadModel: ImageUploadModel) {
        // A code other than "0" leaves the slot's URL unchanged, so next() keeps asking for it if
        // it is still empty.
        if ("0" != imageUploadModel.code) {
            showToast("图片上传失败")
        } else {
            when (flag) {
                0 -> {
                    // On success the slot's hint text is hidden and the uploaded image is loaded
                    // from the returned path into that slot's view; the other four branches do the
                    // same for their own slots.
                    cardFaceUrl = imageUploadModel.data.imgPath
                    findViewById<TextView>(R.id.schl_tv_face_card)
                        .visibility = View.GONE
                    Glide.with(this).load(cardFaceUrl)
                        .into(findViewById<ImageView>(R.id.schl_iv_face_card))

                }
                1 -> {
                    cardBackUrl = imageUploadModel.data.imgPath
                    findViewById<TextView>(R.id.schl_tv_back_card)
                        .visibility = View.GONE
                    Glide.with(this).load(cardBackUrl)
                        .into(findViewById<ImageView>(R.id.schl_iv_back_card))
                }
                2 -> {
                    licenseUrl = imageUploadModel.data.imgPath
                    findViewById<TextView>(R.id.schl_tv_license)
                        .visibility = View.GONE
                    Glide.with(this).load(licenseUrl)
                        .into(findViewById<ImageView>(R.id.schl_iv_license))
                }
                3 -> {
                    indoor1Url = imageUploadModel.data.imgPath
                    findViewById<TextView>(R.id.schl_tv_indoor1)
                        .visibility = View.GONE
                    Glide.with(this).load(indoor1Url)
                        .into(findViewById<ImageView>(R.id.schl_iv_indoor1))
                }
                4 -> {
                    indoor2Url = imageUploadModel.data.imgPath
                    findViewById<TextView>(R.id.schl_tv_indoor2)
                        .visibility = View.GONE
                    Glide.with(this).load(indoor2Url)
                        .into(findViewById<ImageView>(R.id.schl_iv_indoor2))
                }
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
     * Unregistering pairs with the register call in initView, so no events reach a destroyed
     * screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
