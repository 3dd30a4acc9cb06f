/*
 * Lets the user apply for a refund on one order, identified by the "orderNo" intent extra, and
 * attach up to three photo vouchers. initView sends an order-info request, and
 * getData(OrderInfoModel) fills in the refund amount, shop and customer ids and the goods list.
 * Tapping a voucher slot stores its index in flag, asks for camera and storage permissions, and
 * launches the camera to write into that slot's file. onActivityResult then downscales the photo,
 * compresses it with Luban and uploads it, and getData(ImageUploadModel) reads flag again to
 * decide which slot gets the returned URL. submit builds the refund request from these fields, and
 * a successful response posts an EventBus event and closes the screen.
 */
package cn.melrirex.activity.order

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.melrirex.R
import cn.melrirex.adapter.RefundApplyCommodityAdapter
import cn.melrirex.base.BaseActivity
import cn.melrirex.dialog.CustomDialog3
import cn.melrirex.model.enumE.ActivityType
import cn.melrirex.model.enumE.MyEventBusEvent
import cn.melrirex.model.manager.RefundApplyModel
import cn.melrirex.model.newApi.manager.ImageUploadModel
import cn.melrirex.model.order.OrderInfoModel
import cn.melrirex.presenter.implpresenter.info.order.OrderInfoImple
import cn.melrirex.presenter.implpresenter.manager.ImageUploadImple
import cn.melrirex.presenter.implpresenter.manager.RefundApplyImple
import cn.melrirex.presenter.implview.info.order.OrderInfoListener
import cn.melrirex.presenter.implview.manager.ImageUploadListener
import cn.melrirex.presenter.implview.manager.RefundApplyListener
import cn.melrirex.util.CommUtil
import cn.melrirex.util.Constants
import cn.melrirex.util.FlieUtils

import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions

import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap

import org.greenrobot.eventbus.EventBus

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The presenters call back into this class through its listener interfaces: onRequestStart and
 * onRequestFinish around each request, showError on failure, and the getData overload that matches
 * the response model type.
 */
class RefundApplyActivity : BaseActivity(), View.OnClickListener, ImageUploadListener,
    OrderInfoListener, RefundApplyListener {
    /**
     * Slots 2 and 3 are only made visible by getData(ImageUploadModel) after the slot before them
     * uploads successfully, so vouchers are filled in order.
     */
    private var ivVoucher1: ImageView? = null
    private var ivVoucher2: ImageView? = null
    private var ivVoucher3: ImageView? = null
    private var ivBack: ImageView? = null
    private var rvGoods: RecyclerView? = null
    private var rlState: RelativeLayout? = null
    private var rlReason: RelativeLayout? = null
    private var tvState: TextView? = null
    private var tvReason: TextView? = null
    private var tvAmount: TextView? = null
    private var tvAmountDesc: TextView? = null
    private var etExplain: EditText? = null
    private var submit: Button? = null

    /**
     * customerId, shopId and amount stay null until the order-info response arrives, and submit
     * puts them into the request whether or not they are still null.
     */
    private var customerId: String? = null  //申请会员id
    private var shopId: String? = null  //申请店铺id
    private var orderNo: String? = null  //订单编号
    private var amount: Double? = null  //退款金额

    private var refundApplyImple: RefundApplyImple? = null
    private var imageUploadImple: ImageUploadImple? = null
    private var orderInfoImple: OrderInfoImple? = null
    private var refundApplyAdapter: RefundApplyCommodityAdapter? = null
    /**
     * Each row is a map with the keys goodsName and goodsImg. The adapter receives this same list
     * instance, so appending rows and calling notifyDataSetChanged is enough to refresh the
     * RecyclerView.
     */
    private var orderGoodsList: MutableList<MutableMap<String, Any>>? = null
    /**
     * Voucher URLs start empty, and submit sends only the non-empty ones, as image1, image2 and
     * image3.
     */
    private var voucher1Url: String? = ""
    private var voucher2Url: String? = ""
    private var voucher3Url: String? = ""
    /**
     * Holds Luban's output file between compression and the upload response, which deletes it.
     */
    private var mFile: File? = null  //压缩的文件
    private var miniBitmap: Bitmap? = null

    private var popView: View? = null
    private var popWindow: PopupWindow? = null
    private var mTransationLayout: View? = null
    private var voucherPhotoGraph: Button? = null
    private var voucherPhoto: Button? = null
    private var voucherExit: Button? = null
    /**
     * These are the camera output targets, created in initView. Their names are fixed for the life
     * of the activity, so retaking a photo for a slot overwrites the same file.
     */
    private var voucher1File: File? = null
    private var voucher2File: File? = null
    private var voucher3File: File? = null
    /**
     * Slot index 0..2. It picks the camera output file, serves as the request code, and picks the
     * slot again when the upload response arrives.
     */
    private var flag = 0
    override fun getResourceId(): Int {
        return R.layout.activity_refund_apply
    }

    /**
     * The adapter, presenters and popup must exist before requtstForOrderInfo runs, because its
     * response handler uses orderGoodsList, the adapter and the amount views.
     */
    override fun initView() {
        findViewById<TextView>(R.id.title_top_tv_name).text = "申请退款"
        orderNo = intent.getStringExtra("orderNo")
        orderGoodsList = ArrayList()
        refundApplyAdapter = RefundApplyCommodityAdapter(this, orderGoodsList!!)
        imageUploadImple = ImageUploadImple(this, this)
        orderInfoImple = OrderInfoImple(this, this)
        refundApplyImple = RefundApplyImple(this, this)
        ivBack = findViewById(R.id.title_top_btn_back)
        rvGoods = findViewById(R.id.ra_rv_commodity)
        rlState = findViewById(R.id.ra_rl_state)
        rlReason = findViewById(R.id.ra_rl_reason)
        tvState = findViewById(R.id.ra_tv_state)
        tvReason = findViewById(R.id.ra_tv_reason)
        tvAmount = findViewById(R.id.ra_tv_amount)
        tvAmountDesc = findViewById(R.id.ra_tv_amount_desc)
        etExplain = findViewById(R.id.ra_et_explain)
        ivVoucher1 = findViewById(R.id.ra_iv_voucher1)
        ivVoucher2 = findViewById(R.id.ra_iv_voucher2)
        ivVoucher3 = findViewById(R.id.ra_iv_voucher3)
        submit = findViewById(R.id.ra_btn_submit)
        ivBack!!.setOnClickListener(this)
        rlState!!.setOnClickListener(this)
        rlReason!!.setOnClickListener(this)
        ivVoucher1!!.setOnClickListener(this)
        ivVoucher2!!.setOnClickListener(this)
        ivVoucher3!!.setOnClickListener(this)
        submit!!.setOnClickListener(this)
        rvGoods!!.layoutManager = LinearLayoutManager(this)
        rvGoods!!.adapter = refundApplyAdapter
        initPw()
        requtstForOrderInfo()
        //初始化照片保存路径
        val storage =
            Environment.getExternalStorageDirectory().absolutePath + "/DCIM/Camera/"
        //文件名前缀
        val fileName = CommUtil.getDate() + CommUtil.getTime()
        // The directory is created before the file paths are built, so the camera app has
        // somewhere to write its output.
        val dir = File(storage)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // All three files share one prefix built from CommUtil.getDate() plus CommUtil.getTime(),
        // and a suffix tells the slots apart, for example prefix + "_voucher2.jpg" for slot 1.
        voucher1File = File("${storage}${fileName}_voucher1.jpg")
        voucher2File = File("${storage}${fileName}_voucher2.jpg")
        voucher3File = File("${storage}${fileName}_voucher3.jpg")
    }

    /**
     * flag is set before the permission request because camera() reads it to choose both the
     * output file and the request code.
     */
    private fun setFlag(flag: Int) {
        this.flag = flag
        this.requestCameraPermissions()
    }

    /**
     * 初始化popView
     */
    private fun initPw() {
        // The popup view is inflated once here. Its three buttons route their clicks to this
        // activity's onClick.
        popView = layoutInflater.inflate(R.layout.dialog_upload_voucher, null)
        voucherPhotoGraph = popView!!.findViewById<View>(R.id.voucher_pw_photograph) as Button
        voucherPhotoGraph!!.setOnClickListener(this)
        voucherPhoto = popView!!.findViewById<View>(R.id.voucher_pw_photo) as Button
        voucherPhoto!!.setOnClickListener(this)
        voucherExit = popView!!.findViewById<View>(R.id.voucher_pw_exit) as Button
        voucherExit!!.setOnClickListener(this)
        // The last argument, false, makes the popup window non-focusable.
        popWindow = PopupWindow(
            popView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, false
        )
        popWindow!!.animationStyle = R.style.voucherPopupAnimation
    }

    /**
     * 相机权限
     */
    @SuppressLint("CheckResult")
    private fun requestCameraPermissions() {
        val rxPermissions: RxPermissions = RxPermissions(this)
        // RxPermissions emits a single boolean that is true only when all three permissions are
        // granted. Any denial shows the tips dialog instead of opening the camera.
        rxPermissions.request(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe { aBoolean ->
            if (aBoolean) {
                camera()
            } else {
                showPermissionsTipsDialog("在设置-应用-玩味儿-权限中开启相机与读写手机存储权限，以正常使用相关功能")
            }
        }
    }

    /**
     * 开启相机
     */
    private fun camera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE) //启动相机
        // A flag outside 0..2 would pass a null EXTRA_OUTPUT, but setFlag is only called with 0, 1
        // or 2.
        captureIntent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            if (flag == 0) {
                Uri.fromFile(voucher1File)
            } else if (flag == 1) {
                Uri.fromFile(voucher2File)
            } else if (flag == 2) {
                Uri.fromFile(voucher3File)
            } else {
                null
            }
        )
        // Using flag as the request code lets onActivityResult map the result back to the file
        // this capture wrote.
        startActivityForResult(captureIntent, flag)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {   //开启系统相机回调函数
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 0..2 are the flag values passed to startActivityForResult, so each maps
        // back to the file its capture was told to write. Cancelled captures are ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 0) {
            save(voucher1File!!.absolutePath, voucher1File)
        } else if (requestCode == 1) {
            save(voucher2File!!.absolutePath, voucher2File)
        } else if (requestCode == 2) {
            save(voucher3File!!.absolutePath, voucher3File)
        }
    }

    /**
     * Runs three steps in a row: decode a downscaled bitmap, rewrite the captured file in place as
     * JPEG at quality 40, then hand it to Luban. Any exception is printed and stops the chain, so
     * nothing is uploaded.
     */
    private fun save(mCurrentPhotoPath: String?, minFile: File?) {
        if (mCurrentPhotoPath != null) {
            try {
                miniBitmap = getSmallBitmap(mCurrentPhotoPath) //小图片
                // use closes the stream even if compress throws.
                FileOutputStream(minFile).use { os ->
                    miniBitmap!!.compress(Bitmap.CompressFormat.JPEG, 40, os)
                }
                compress(minFile!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun compress(file: File) {
        // Luban leaves files under 100 KB uncompressed, skips paths ending in .gif, and writes its
        // output into FlieUtils.getFolder(). Only onSuccess continues on to the upload.
        Luban.with(this)
            .load(file)                     //传人要压缩的图片
            .ignoreBy(100)                    //忽略不压缩图片的大小
            .setTargetDir(FlieUtils.getFolder())                        //设置压缩后文件存储位置
            .filter { path -> !path.endsWith(".gif", ignoreCase = true) }
            .setCompressListener(object : OnCompressListener { //设置回调
                override fun onStart() {

                }

                override fun onSuccess(file: File?) {
                    // A null result shows a toast and ends the flow without uploading.
                    if (file == null) {
                        showToast("图片异常")
                    } else {
                        mFile = file
                        uploadImg(mFile!!)

                    }

                }

                override fun onError(e: Throwable?) {
                    showToast("数据异常")
                }
            }).launch()   //启动压缩
    }

    /**
     * The loading view is shown when a presenter request starts and hidden when it finishes.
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

    /**
     * A code other than "0" means failure, and the early return leaves mFile in place. On success,
     * flag is read at response time: for example, flag 1 stores voucher2Url, loads it into
     * ivVoucher2 and reveals ivVoucher3.
     */
    override fun getData(imageUploadModel: ImageUploadModel) {
        if ("0" != imageUploadModel.code) {
            showToast("图片上传失败")
            return
        }
        if (flag == 0) {
            voucher1Url = imageUploadModel.data.imgPath
            Glide.with(this).load(voucher1Url).into(ivVoucher1!!)
            ivVoucher2!!.visibility = View.VISIBLE
        } else if (flag == 1) {
            voucher2Url = imageUploadModel.data.imgPath
            Glide.with(this).load(voucher2Url).into(ivVoucher2!!)
            ivVoucher3!!.visibility = View.VISIBLE
        } else if (flag == 2) {
            voucher3Url = imageUploadModel.data.imgPath
            Glide.with(this).load(voucher3Url).into(ivVoucher3!!)
        }
        // The compressed temporary file is deleted only after a successful upload, and only if it
        // still exists.
        mFile?.let {
            if (mFile!!.exists()) {
                mFile!!.delete()
                mFile = null
            }
        }
    }

    override fun getData(orderInfoModel: OrderInfoModel) {
        if ("0" != orderInfoModel.code) {
            showToast(orderInfoModel.message)
            return
        }
        // The refund amount comes from data.discount. It is a Double, so 58.0 is displayed as
        // "¥58.0", and the description line also appends data.shippingFee.
        amount = orderInfoModel.data.discount
        shopId = orderInfoModel.data.shopId
        customerId = orderInfoModel.data.customerId
        tvAmount!!.text = "¥" + amount
        tvAmountDesc!!.text =
            "最多¥" + amount + "元，含发货邮费¥" + orderInfoModel.data.shippingFee + "元"
        val goodsCount = orderInfoModel.data.orderGoodsList.size
        // Rows are appended without clearing the list first, so each successful order-info
        // response adds its goods to whatever rows are already there.
        for (i in 0 until goodsCount) {
            val map: MutableMap<String, Any> = HashMap()
            map["goodsName"] = orderInfoModel.data.orderGoodsList[i].goodsName
            map["goodsImg"] = orderInfoModel.data.orderGoodsList[i].goodsImage
            orderGoodsList!!.add(map)
        }
        refundApplyAdapter!!.notifyDataSetChanged()
    }

    override fun getData(refundApplyModel: RefundApplyModel) {
        if ("0" != refundApplyModel.code) {
            showToast(refundApplyModel.message)
            return
        }
        // On success, the ORDER_INFO_UPDATE event lets subscribers refresh the order before this
        // screen closes. If code is "0" but data is false, the screen stays open and shows no
        // message.
        if (refundApplyModel.data) {
            EventBus.getDefault().post(MyEventBusEvent(ActivityType.ORDER_INFO_UPDATE.name))
            finish()
        }
    }

    /**
     * 图片上传
     */
    private fun uploadImg(voucherFile: File) {
        // A TreeMap keeps the form fields in sorted key order. The file itself goes in a separate
        // map under "picFile".
        var requestMap: MutableMap<String, String> = TreeMap()
        val fileMap: MutableMap<String, File> = HashMap()
        fileMap.put("picFile", voucherFile)
        requestMap.put("picType", "NORMAL")
        requestMap.put("catalog", " store")
        requestForImageUpload(requestMap, fileMap)
    }

    /**
     * 图片上传请求
     */
    private fun requestForImageUpload(requestMap: Map<String, String>, mapFile: Map<String, File>) {
        imageUploadImple!!.uploadImage(requestMap, mapFile)
    }

    /**
     * 订单详情请求
     */
    private fun requtstForOrderInfo() {
        orderInfoImple!!.orderInfo(orderNo)
    }

    /**
     * 申请退款
     */
    private fun requestForRefundApply(requestMap: Map<String, Any?>) {
        refundApplyImple!!.refundApply(requestMap)
    }

    /**
     * Opens a bottom-anchored sheet listing the refund reasons from R.array.refund_reason.
     */
    private fun showReasonDialog() {
        val screenWidth =
            windowManager.defaultDisplay.width //获取界面整个屏幕的宽度
        val heightPixels =
            windowManager.defaultDisplay.height//获取界面整个屏幕的高度
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_refund_apply, null) //设置dialog的布局
        val dialog =
            Dialog(this, R.style.ActionSheetDialogStyle) //加载dialog样式，这个dialog的样式详见style文件下
        dialog.setContentView(dialogView) //dialog添加图片布局
        val dialogWindow = dialog.window //窗口设置
        dialogWindow!!.setGravity(Gravity.BOTTOM or Gravity.LEFT) //设置对齐方式，如果TOP就顶在上面，如果BOTTOM就底部，同理LEFT...
        val layoutParams = dialogWindow.attributes
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT //设置跟随全屏
        // The sheet's height is half the screen height plus 100 pixels, so a 1920-pixel-high
        // screen gives 1060.
        layoutParams.height = heightPixels / 2 + 100 //设置高度
        layoutParams.x = 0 //设置偏移屏幕
        layoutParams.y = 0 //设置偏移屏幕
        dialogWindow.attributes = layoutParams
        dialog.show() //显示dialog
        val btnClose: Button = dialogView.findViewById(R.id.dialog_ra_btn_close)
        val listView: ListView = dialogView.findViewById(R.id.dialog_ra_lv)
        btnClose.setOnClickListener { dialog.dismiss() }
        // Each reason becomes a map with the single key "reason", which SimpleAdapter binds to
        // item_dialog_ra_tv.
        val list: MutableList<Map<String, Any>> = ArrayList<Map<String, Any>>()
        val refundReasonCount = resources.getStringArray(R.array.refund_reason).size
        for (i in 0 until refundReasonCount) {
            val map: MutableMap<String, Any> = HashMap<String, Any>()
            map["reason"] = resources.getStringArray(R.array.refund_reason)[i]
            list.add(map)
        }
        val adapter = SimpleAdapter(
            this, list, R.layout.item_dialog_refund_apply, arrayOf("reason"),
            intArrayOf(R.id.item_dialog_ra_tv)
        )
        listView.adapter = adapter
        listView.itemsCanFocus = false
        // Although multiple-choice mode is set, the click handler writes the tapped reason into
        // tvReason and closes the sheet, so only that one reason is kept.
        listView.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val listView: ListView = parent as ListView
                // The cast holds because every item in the list was built as a HashMap above.
                val map: HashMap<String, Any> =
                    listView.getItemAtPosition(position) as HashMap<String, Any>
                tvReason!!.text = map["reason"].toString()
                dialog.dismiss()
            }
    }

    override fun onClick(v: View) {
        // Any exception thrown by a click handler is caught and printed here, so it does not reach
        // the framework.
        try {
            when (v.id) {
                R.id.title_top_btn_back -> finish()
                R.id.ra_rl_state -> {
                }
                R.id.ra_rl_reason -> showReasonDialog()
                R.id.ra_iv_voucher1 -> setFlag(0)
                R.id.ra_iv_voucher2 -> setFlag(1)
                R.id.ra_iv_voucher3 -> setFlag(2)
                R.id.ra_btn_submit -> submit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun submit() {
        // trim with the <= ' ' predicate strips spaces and control characters from both ends.
        val reason = tvReason!!.text.toString().trim { it <= ' ' }
        val explain = etExplain!!.text.toString().trim { it <= ' ' }
        // If tvReason still shows the "请选择" text, no reason has been picked, so the request is
        // blocked.
        if ("请选择" == reason) {
            showToast("请选择退款原因")
            return
        }
        // Optional fields (image1..3, remark) are added only when non-empty. The order fields,
        // providerId and reason are always added.
        val requestMap: MutableMap<String, Any?> = TreeMap()
        if (voucher1Url != null && "" != voucher1Url) {
            requestMap["image1"] = voucher1Url
        }
        if (voucher2Url != null && "" != voucher2Url) {
            requestMap["image2"] = voucher2Url
        }
        if (voucher3Url != null && "" != voucher3Url) {
            requestMap["image3"] = voucher3Url
        }
        if ("" != explain) {
            requestMap["remark"] = explain
        }
        requestMap["amount"] = amount
        requestMap["customerId"] = customerId
        requestMap["shopId"] = shopId
        requestMap["orderNo"] = orderNo
        requestMap["providerId"] = Constants.PROVIDER_ID
        requestMap["reason"] = reason
        requestForRefundApply(requestMap)
    }

    /**
     * 展示权限提示弹窗
     */
    private fun showPermissionsTipsDialog(promptContent: String) {
        // The negative button only closes the dialog. The positive button closes it and then calls
        // CommUtil.gotoAppDetailIntent for this activity.
        CustomDialog3.Builder(this)
            .setTitle("权限申请")
            .setMessage(promptContent)
            .setNegativeButton(
                "取消",
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            ).setPositiveButton(
                "去设置",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                        CommUtil.gotoAppDetailIntent(this@RefundApplyActivity)
                    }
                }
            ).create().show()
    }

    companion object {
        /**
         * 计算图片的缩放值
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            // The outWidth and outHeight read here come from the bounds-only decode in
            // getSmallBitmap.
            val width = options.outWidth
            // Returned when the image already fits within reqWidth x reqHeight, so small images
            // are decoded at full size.
            var inSampleSize = 1

            // Each ratio is rounded, and the smaller one is used so the decoded image does not
            // shrink past either limit. For example, a 3000x4000 image with limits 480x800 gives a
            // height ratio of 5 and a width ratio of round(6.25) = 6, so the result is 5.
            if (height > reqHeight || width > reqWidth) {
                // Rounding means an image only slightly over the limit, such as 1.4 times the
                // height, still gets a sample size of 1.
                val halfHeight = Math.round(height.toFloat() / reqHeight.toFloat())
                val halfWidth = Math.round(width.toFloat() / reqWidth.toFloat())

                // Use the smaller of the two ratios
                inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
            }
            return inSampleSize
        }

        /**
         * 根据路径获得突破并压缩返回bitmap用于显示
         */
        fun getSmallBitmap(filePath: String?): Bitmap { //读入图片,此时只是获取图片的宽、高信息，不是读取图片所有像素信息
            // Decodes in two passes: the first pass reads only the image bounds, and the second
            // decodes pixels at the computed sample size, within a 480x800 limit.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(filePath, options) // 计算压缩比例值
            options.inSampleSize = calculateInSampleSize(options, 480, 800) // 根据压缩比例值重新读入图片
            options.inJustDecodeBounds = false
            return BitmapFactory.decodeFile(filePath, options)
        }
    }
}
