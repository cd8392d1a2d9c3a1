/*
 * Saves a signature bitmap as a timestamped PNG in the app's "Sign" directory and reloads it with
 * Glide to read its size. It then appends a new ImageItem to the stored items and writes the whole
 * list as JSON into MMKV. The view model's enabled flag is posted true only when that write
 * succeeds.
 */
package app.pdf.viewer2

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils

import app.billing.MmkvHolder

import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import model.ImageItem
import storage.MmkvInitializer
import storage.ImageStore
import utils.BitmapUtils
import utils.FileUtils
import utils.JsonUtils

import java.io.File
import java.util.ArrayList
import java.util.UUID

suspend fun saveSignatureCoroutine(bitmap: Bitmap, context: Context, editable: ColorViewModel) {
    val dir = File(com.blankj.utilcode.util.Utils.getApp().filesDir, "Sign")
    FileUtils.ensureDir(dir)
    val fileName = "${System.currentTimeMillis()}.png"
    val file = File(dir, fileName)
    withContext(Dispatchers.IO) {
        val compressFormat = Bitmap.CompressFormat.PNG
        if (BitmapUtils.saveBitmap(bitmap, file, compressFormat)) {
            val str = file.absolutePath
            // submit().get() blocks until decoding finishes, so this must stay inside the IO
            // context.
            val bitmap1 = Glide.with(context).asBitmap().load(File(str)).submit().get()
            // The id is a random UUID with its dashes stripped, and the item holds the saved path
            // and the decoded width and height.
            val imageItem = ImageItem(
                UUID.randomUUID().toString().replace("-", ""), file.absolutePath, bitmap1.width,
                bitmap1.height
            )
            // The existing items are copied into a new list so the new item can be added before
            // the list is serialized as a whole.
            val list = ArrayList<ImageItem>(ImageStore.items())
            list.add(imageItem)
            val emptyStr = JsonUtils.gson().toJson(list)
            val str1 = "uj4FrHDk"
            var bool = false
            if (!TextUtils.isEmpty(str1)) try {
                // This is a double-checked lock on MmkvInitializer's class, so concurrent callers
                // initialize MMKV and set the holder only once.
                if (MmkvHolder.mmkv == null) {
                    synchronized(MmkvInitializer::class.java) {
                        if (MmkvHolder.mmkv == null) {
                            MmkvInitializer.initialize()
                            MmkvHolder.mmkv = MMKV.defaultMMKV()
                        }
                    }
                }
                MmkvHolder.mmkv?.let {
                    bool = it.encode(str1, emptyStr)
                }
            } catch (t: Throwable) {

            }
            // Any exception while writing leaves bool false, so enabled is not posted.
            if (bool)
                editable.enabled.postValue(true)
        }
    }
}
