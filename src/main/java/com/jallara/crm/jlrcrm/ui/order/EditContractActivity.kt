/*
 * Lets the user review and change the contract attachments of one order, then send the resulting
 * list to the server. Files passed in at launch fill the pictures list shown in a three-column
 * grid. Item deletions and the onPicUploaded override change that list and set hasChanges. Files
 * from the picker dialog arrive in onActivityResult, are copied to a local file and passed to
 * previewUpload. Tapping an item opens a PDF viewer, a video player, a download prompt or an image
 * pager, depending on the file type. Save sends one parameter map per remaining item when
 * something changed, and otherwise only closes.
 */
package com.jallara.crm.jlrcrm.ui.order

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallara.crm.jlrcrm.R
import com.jallara.crm.jlrcrm.adapter.order.Adapter_CreateOrderPic
import com.jallara.crm.jlrcrm.entity.common.Entity_File
import com.jallara.crm.jlrcrm.entity.order.Entity_OrderPic
import com.jallara.crm.jlrcrm.event.EventMessage
import com.jallara.crm.jlrcrm.ui.knowledge.TinyWindowPlayActivity
import com.jallara.crm.jlrcrm.ui.pdf.PdfViewerActivity
import com.jallara.crm.jlrcrm.util.DateUtils2
import com.jallara.crm.jlrcrm.util.FileUtils
import com.jallara.crm.jlrcrm.util.FileUtils2
import com.jallara.crm.jlrcrm.util.MimeTypeUtils
import com.jallara.crm.jlrcrm.util.ToastUtil
import com.jallara.crm.jlrcrm.util.net.ApiCallback
import com.jallara.crm.jlrcrm.util.net.HttpRequestHelper
import com.jallara.crm.jlrcrm.view.MyRecyclerView
import com.jallara.crm.jlrcrm.view.dialog.InfoDialog
import com.jallara.crm.jlrcrm.view.dialog.PhotoPickerDialog
import com.jallara.crm.jlrcrm.view.imageZoom.ImagePagerPopup
import app.endpoint.SalesToolkitConfig
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.TreeMap

class EditContractActivity : Activity_BaseCreateOrderReq() {
    /**
     * Copies the contracts into an ArrayList so the list goes in as a Serializable extra. Adds
     * FLAG_ACTIVITY_NEW_TASK when the caller is not an Activity, because Android requires that
     * flag to start an activity from a non-activity context.
     */
    companion object Launcher {
        fun start(context: Context, orderId: String, contracts: List<Entity_File>?) {
            val intent = Intent(context, EditContractActivity::class.java)
            intent.putExtra(ExtraKeys.ORDER_ID_EXTRA_KEY, orderId)
            if (contracts != null) {
                intent.putExtra(ExtraKeys.CONTRACTS_EXTRA_KEY, ArrayList(contracts))
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var titleTextView: TextView
    private lateinit var topBackButton: TextView
    private lateinit var cameraButton: ImageView
    private lateinit var contractRecyclerView: MyRecyclerView
    private lateinit var saveButton: Button
    private lateinit var bottomBackButton: Button

    private var pickerDialog: PhotoPickerDialog? = null
    private var orderId: String? = null
    private var pictures: ArrayList<Entity_OrderPic>? = null
    private var picAdapter: Adapter_CreateOrderPic? = null
    private var imageZoomPopup: ImagePagerPopup? = null
    /**
     * Set by item deletions and by onPicUploaded. It decides whether Save uploads the list or only
     * finishes.
     */
    private var hasChanges = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_contract)
        orderId = intent.getStringExtra(ExtraKeys.ORDER_ID_EXTRA_KEY)

        // The safe cast leaves pictures null when the extra is missing or of another type. Each
        // incoming file becomes an Entity_OrderPic built from its path and absolute URL, with null
        // and true as the other two arguments.
        val contractFiles = intent.getSerializableExtra(ExtraKeys.CONTRACTS_EXTRA_KEY) as? ArrayList<Entity_File>
        contractFiles?.let {
            pictures = ArrayList(it.map { entity_File ->
                Entity_OrderPic(null, entity_File.path, entity_File.absoluteUrl, true)
            })
        }

        initViews()
    }

    private fun initViews() {
        findViewById<View>(R.id.titlelayout)
            .setBackgroundColor(Color.TRANSPARENT)
        titleTextView = findViewById(R.id.titlelayout_title_tv)
        titleTextView.apply {
            text = "上传合同"
            setTextColor(Color.WHITE)
        }

        topBackButton = findViewById(R.id.titlelayout_left_btn)
        topBackButton.apply {
            text = "返回"
            setTextColor(Color.WHITE)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.back1, 0, 0, 0)
            setOnClickListener(::onTopBackClick)
        }

        cameraButton = findViewById(R.id.iv_Camera)
        cameraButton.setOnClickListener(::onCameraClick)

        contractRecyclerView = findViewById(R.id.contract_rv)
        contractRecyclerView.layoutManager = GridLayoutManager(activity, 3)

        // An empty list from the extras is also replaced, so the adapter never receives null.
        if (pictures.isNullOrEmpty()) {
            pictures = ArrayList()
        }
        picAdapter = Adapter_CreateOrderPic(pictures)
        picAdapter?.setOnItemChildClickListener { adapter, view, position ->
            handleItemChildClick(adapter, view, position)
        }
        contractRecyclerView.adapter = picAdapter

        saveButton = findViewById(R.id.edit_contract_save_btn)
        saveButton.setOnClickListener(::onSaveClick)

        bottomBackButton = findViewById(R.id.edit_contract_back_btn)
        bottomBackButton.setOnClickListener(::onBottomBackClick)
    }

    private fun onTopBackClick(v: View) {
        finish()
    }

    private fun onCameraClick(v: View) {
        showPicker()
    }

    private fun onSaveClick(v: View) {
        if (hasChanges) {
            uploadAttachments()
        } else {
            finish()
        }
    }

    private fun onBottomBackClick(v: View) {
        finish()
    }

    private fun handleItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            // Removing through the adapter changes its data list, which buildUploadParams reads
            // later.
            R.id.fl_DelHeTongPic -> {
                hasChanges = true
                adapter.remove(position)
            }
            R.id.riv_HeTongPic -> {
                val data = picAdapter?.data ?: return
                val pic = data.getOrNull(position) ?: return

                // The type checks run in this order: PDF, then video, then office document. Only
                // an item that matches none of them reaches the image pager.
                if (FileUtils.isPdf(pic.urlPath)) {
                    PdfViewerActivity.loadPdf(activity, pic.url)
                    return
                }

                if (FileUtils.isVideo(pic.urlPath)) {
                    startActivity(
                        Intent(activity, TinyWindowPlayActivity::class.java)
                            .putExtra("url", pic.url)
                    )
                    return
                }

                if (FileUtils.isOfficeDocument(pic.urlPath)) {
                    confirmDownload(pic)
                    return
                }

                // The pager gets only the non-PDF, non-video URLs, so the tapped position is
                // remapped into that list. For items [pdf, img, video, img] and position 3,
                // imageUrls holds two URLs and index becomes 1.
                val imageUrls = ArrayList<String>()
                var index = 0
                data.forEachIndexed { i, item ->
                    if (item == null || FileUtils.isPdf(item.urlPath) || FileUtils.isVideo(item.urlPath)) {
                        return@forEachIndexed
                    }
                    if (i == position) {
                        index = imageUrls.size
                    }
                    imageUrls.add(item.url)
                }
                if (imageUrls.isNotEmpty()) {
                    showImageZoom(imageUrls, view, index)
                }
            }
        }
    }

    private fun confirmDownload(pic: Entity_OrderPic) {
        // Keeps everything after the first slash as the file name. If there is no slash, indexOf
        // returns -1 and the whole path is kept. For example, "contract/a.docx" gives "a.docx" and
        // "x/y/z.pdf" gives "y/z.pdf".
        val fullName = pic.urlPath.substring(pic.urlPath.indexOf("/") + 1)
        val message = "是否需要下载$fullName"
        val positiveAction = View.OnClickListener { downloadFile(pic, it) }
        InfoDialog(activity, "下载提示", message, "取消", "确定", null, positiveAction).show()
    }

    /**
     * Shows progress before starting, so both the success path and the failure path must dismiss
     * it. The target file comes from FileUtils.getUniqueFile in the public Downloads directory and
     * is handed over through a lambda.
     */
    private fun downloadFile(pic: Entity_OrderPic, anchor: View) {
        activity.showProgress()
        val fullName = pic.urlPath.substring(pic.urlPath.indexOf("/") + 1)
        val storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        val file = FileUtils.getUniqueFile(storagePath, fullName)
        FileUtils.downloadFile(
            activity,
            pic.url,
            { file },
            { result -> onDownloaded(result) },
            { error, call -> onDownloadFailed(error, call) }
        )
    }

    /**
     * Posts to the UI thread, so the progress and toast calls run there whatever thread the
     * download callback uses.
     */
    private fun onDownloaded(destFile: File) {
        activity.runOnUiThread { showDownloadSuccess(destFile) }
    }

    private fun showDownloadSuccess(destFile: File) {
        activity.dismissProgress()
        ToastUtil.showShortToast(activity, destFile.name + "已保存至\"下载\"目录中")
    }

    private fun onDownloadFailed(error: Exception, call: Response): Boolean {
        activity.runOnUiThread { showDownloadFailure() }
        return false
    }

    private fun showDownloadFailure() {
        activity.dismissProgress()
        ToastUtil.showShortToast(activity, "下载失败，请重新尝试")
    }

    /**
     * The popup is created once, with the first anchor view, and then reused. Later calls only
     * replace the URL list and the starting page.
     */
    private fun showImageZoom(imageUrls: List<String?>, anchor: View, selectedIndex: Int) {
        if (imageZoomPopup == null) {
            imageZoomPopup = ImagePagerPopup(activity, anchor)
        }
        imageZoomPopup?.setImageUrls(imageUrls)
        imageZoomPopup?.showAtPosition(selectedIndex)
    }

    /**
     * The dialog is created lazily and reused, so later clicks show the same instance.
     */
    private fun showPicker() {
        if (pickerDialog == null) {
            pickerDialog = PhotoPickerDialog(this, true, true)
        }
        pickerDialog?.show()
    }

    /**
     * Calls super first. A null entity still sets hasChanges but adds no item.
     */
    override fun onPicUploaded(picEntity: Entity_OrderPic?, requestCode: Int) {
        super.onPicUploaded(picEntity, requestCode)
        hasChanges = true
        picAdapter?.addData(picEntity ?: return)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores results unless the picker exists and the user confirmed. Request codes 1 to 3
        // are handled; any other code is dropped.
        if (pickerDialog != null && resultCode == RESULT_OK) {
            when (requestCode) {
                // Photo taken with the camera into the picker dialog's file
                1 -> {
                    // The camera photo sits at the picker's directory plus its name with ".jpg".
                    // An empty file is created if it is missing. The photo is then copied under a
                    // "release_" plus epoch-millis ".jpg" name. A null copy result ends the
                    // handling without a preview.
                    val fullPicPath = PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg"
                    val photo = File(fullPicPath)
                    if (!photo.exists()) {
                        try {
                            photo.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    val newPath = FileUtils2.copyFile(
                        PhotoPickerDialog.imageDir + PhotoPickerDialog.imageName + ".jpg",
                        "release_" + Date().time + ".jpg"
                    ) ?: return
                    previewUpload(File(newPath), 0)
                }
                // Image picked from the gallery
                2 -> {
                    try {
                        val originalUri = data!!.data
                        val path = try {
                            val projection = arrayOf(MediaStore.Images.Media.DATA)
                            val cursor = activity.managedQuery(originalUri, projection, null, null, null)
                            val columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            cursor.moveToFirst()
                            cursor.getString(columnIndex) ?: File(cacheDir, "release_" + Date().time + ".jpg").also {
                                FileUtils.writeStreamToFile({ openUriStream(originalUri!!) }, it)
                            }.absolutePath
                        } catch (e: Exception) {
                            e.printStackTrace()
                            originalUri.toString()
                                .replace("file://", "")
                                .replace("content:/", "")
                        }
                        val newPath = FileUtils2.copyFile(
                            path,
                            "release_" + Date().time + ".jpg"
                        ) ?: return
                        previewUpload(File(newPath), 0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Any file picked through a content provider, copied into the cache directory
                3 -> {
                    try {
                        val originalUri = data?.data ?: return
                        // The extension comes from the MIME type the content resolver reports. A
                        // null MIME type throws, the exception is logged below and nothing is
                        // previewed. The copy is named with the current time to the second in
                        // yyyyMMdd_HHmmss form plus that extension.
                        val mimeType = contentResolver.getType(originalUri)
                        val extension = MimeTypeUtils.getExtension(mimeType!!)
                        val cachePath = SalesToolkitConfig.tempCacheDir
                        val timestamp = DateUtils2.formatNow("yyyyMMdd_HHmmss")
                        val dest = File("$cachePath/$timestamp.$extension")
                        FileUtils.writeStreamToFile({ openUriStream(originalUri) }, dest)
                        previewUpload(dest, 0)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Builds one sorted map per adapter item, tagged "OrderContract" and carrying the item's
     * urlPath. Returns an empty list when the adapter or its data is absent.
     */
    private fun buildUploadParams(): List<TreeMap<String, Any>> {
        val adapter = picAdapter ?: return emptyList()
        val data = adapter.data ?: return emptyList()
        return data.map { TreeMap<String, Any>().apply {
            put("attachmentAttType", "OrderContract")
            put("url", it.urlPath)
        } }
    }

    /**
     * Sends the current list through HttpRequestHelper.putList to the order's attachment path. On
     * success it posts EventMessage(104) on EventBus and closes. On failure it runs the base
     * callback and then shows a retry toast.
     */
    private fun uploadAttachments() {
        HttpRequestHelper.putList(
            "https://api.example",
            "/order-admin/v1/attachment/" + orderId,
            buildUploadParams(),
            object : ApiCallback() {
                override fun onSuccess(json: JSONObject?) {
                    EventBus.getDefault().post(EventMessage(104))
                    finish()
                }

                override fun onFailure(
                    code: String?,
                    errorMessage: String?
                ) {
                    super.onFailure(code, errorMessage)
                    ToastUtil.showShortToast(this@EditContractActivity.activity, "更新失败，请重试")
                }
            }
        )
    }

    /**
     * Turns a missing content target into a RuntimeException instead of returning null. The catch
     * blocks around the calls in onActivityResult log it.
     */
    private fun openUriStream(originalUri: Uri): InputStream? {
        try {
            return contentResolver.openInputStream(originalUri)
        } catch (e: FileNotFoundException) {
            throw RuntimeException(e)
        }
    }
}

/**
 * start and onCreate both read these keys, so the extras are written and read under the same
 * strings.
 */
private object ExtraKeys {
    const val ORDER_ID_EXTRA_KEY = "key_order_id"
    const val CONTRACTS_EXTRA_KEY = "key_contracts"
}
