/*
 * Turns an image behind a content or file Uri into a downscaled, EXIF-rotated WebP file in the
 * take_photo_image_cache folder under filesDir. It can also write a Bitmap to that folder and
 * return a FileProvider Uri for it. cropAndCompressAndSaveImage opens the source Uri several
 * times, in this order: a raw copy to a temp file, a bounds-only decode, a sampled decode, then an
 * EXIF read. It then shrinks the image by scale or by quality, writes the bytes on the IO
 * dispatcher and cleans up. Both writers name their files from the shared fileNamePrefix plus the
 * current milliseconds, and both get the folder through cacheDir.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.content.FileProvider
import androidx.core.graphics.scale
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formatted once, on first use, so every file made in one process run carries the same date-time
 * prefix. The millisecond suffix added by each caller is what tells the files apart.
 */
private val fileNamePrefix by lazy { SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()) }

//压缩图像尺寸并保存
//可以用 Bitmap.compress() 处理图片
suspend fun cropAndCompressAndSaveImage(context: Context, uri: Uri): File? {
    // Returns null when the sampled decode gives no bitmap, or when writing the output or deleting
    // the temp copy throws. Otherwise it returns dstFile, and it suspends only for the final
    // write.
    val ts = System.currentTimeMillis()
    val dstFileName = "${fileNamePrefix}_${ts}.webp"
    //这是压缩后保存的文件
    val dstFile = File(cacheDir(context), dstFileName)
    //这个只是中间处理变量
    val fileInCache = File(cacheDir(context), "temp_${dstFileName}")

    //复制内容至 fileInCache
    context.contentResolver.openInputStream(uri)?.use { inputStream ->
        fileInCache.outputStream().use { outputStream ->
            val buffer = ByteArray(1024)
            var len: Int
            // read returns -1 at end of stream, and a result of 0 also ends the loop; each pass
            // writes only the len bytes just read.
            while (inputStream.read(buffer).also { len = it } > 0) {
                outputStream.write(buffer, 0, len)
            }
        }
    }
    //压缩图像至 dstFile
    //压缩流程：取图像的 width 和 height，按 sdk 取临界值，sdk 29 以下为 1080，29 及以上为 1920
    //然后按计算出的 sampleSize 解码图像
    // 第一次获取比例
    val bfo = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // With inJustDecodeBounds set, decodeStream only fills outWidth and outHeight. That stream is
    // now spent, so the real decode below opens the Uri again.
    context.contentResolver.openInputStream(uri)?.use { input ->
        BitmapFactory.decodeStream(input, null, bfo)
        val originalWidth = bfo.outWidth
        val originalHeight = bfo.outHeight

        val criticalValue = if (android.os.Build.VERSION.SDK_INT >= 29) 1920 else 1080
        if (originalWidth >= criticalValue || originalHeight >= criticalValue) {
            bfo.inSampleSize = 1
            if (originalHeight > criticalValue || originalWidth > criticalValue) {
                // Doubles the sample size until both sides fit. For example, 4000x3000 with a
                // limit of 1920 goes from 1 to 2 (2000 is still too wide) and then to 4, giving
                // about 1000x750. Images below the limit keep the default sample size.
                while (originalHeight / bfo.inSampleSize > criticalValue ||
                    originalWidth / bfo.inSampleSize > criticalValue
                ) {
                    bfo.inSampleSize *= 2
                }
            }
        }
    }

    var dstBitmap: Bitmap? = null

    // apply mutates bfo itself, so options is the same object and the inSampleSize found above
    // carries into this decode.
    val options = bfo.apply {
        inJustDecodeBounds = false
        inPreferredConfig = Bitmap.Config.ARGB_8888
    }
    var inputStream: InputStream? = null
    try {
        inputStream = context.contentResolver.openInputStream(uri)
        val decoded = BitmapFactory.decodeStream(inputStream, null, options)
        // A null stream makes the !! throw NullPointerException. That exception is caught, so
        // dstBitmap stays null and the function returns null below.
        inputStream!!.close()
        dstBitmap = decoded
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: NullPointerException) {
        e.printStackTrace()
    } catch (e: SecurityException) {
        e.printStackTrace()
    } finally {
        try {
            inputStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    if (dstBitmap == null) {
        fileInCache.delete()
        return null
    }
    //获取旋转角度
    val exifInterface: ExifInterface? = try {
        // Any failure here only skips rotation; it does not fail the save.
        context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
    val (rotated, rotatedBmp) = run {
        var rotated = false
        //旋转角度
        exifInterface?.let {
            val orientation = it.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)

            val matrix = Matrix()

            // Only the three rotation tags change the matrix; any other orientation value leaves
            // it as the identity.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.postRotate(270f)
                    rotated = true
                }

                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.postRotate(90f)
                    rotated = true
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.postRotate(180f)
                    rotated = true
                }
            }

            // Runs whenever EXIF could be read. When exifInterface is null, the let yields null
            // and the decoded bitmap is used as it is.
            Bitmap.createBitmap(
                dstBitmap!!,
                0,
                0,
                dstBitmap!!.width,
                dstBitmap!!.height,
                matrix,
                true
            )
        }.let { bmp ->
            rotated to (bmp ?: dstBitmap!!)
        }
    }

    dstBitmap = rotatedBmp

    //计算 byte 占用量
    val maxImageSize = 800       //最大宽高像素
    val minDisplaySize = 100     //最小展示宽高，不能小于这个
    val minCompressRatio = 6     //最多缩这么多次，超过终止缩放
    val quality = 80             //推荐质量
    // 30 * 10 is 300, and it is compared against sizes in KB (byte count / 1024).
    val needCompressLength = 30 * 10//需要压缩的大小下限    KB

    val imgBytes = ByteArrayOutputStream()
    // WEBP_LOSSY exists only from API 30; older levels use the plain WEBP format.
    val compressFmt = if (android.os.Build.VERSION.SDK_INT >= 30)
        Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP

    // 如果需要缩小尺寸
    var workingBitmap = dstBitmap!!
    if (workingBitmap.width > maxImageSize || workingBitmap.height > maxImageSize) {
        var currentScale = 0.75f
        var scaledBitmap: Bitmap
        var compressRatio = 0

        // Each pass encodes the bitmap just to measure it. It stops once the result is at most 300
        // KB or a side would drop under 100 px, and otherwise shrinks both sides by 0.75, for at
        // most six passes. Example: 1000x750 at 450 KB becomes 750x562, and the loop ends because
        // both sides now fit within 800.
        while (compressRatio < minCompressRatio &&
            (workingBitmap.width > maxImageSize || workingBitmap.height > maxImageSize)
        ) {
            val output = ByteArrayOutputStream()
            workingBitmap.compress(compressFmt, quality, output)
            val currentSize = output.toByteArray().size / 1024f
            output.close()

            if (currentSize <= needCompressLength) {
                break
            }

            val newWidth = (workingBitmap.width * currentScale).toInt()
            val newHeight = (workingBitmap.height * currentScale).toInt()

            if (newWidth < minDisplaySize || newHeight < minDisplaySize) {
                break
            }
            scaledBitmap = workingBitmap.scale(newWidth, newHeight).also {
                // Intermediate scaled bitmaps are recycled as soon as they are replaced. dstBitmap
                // is kept here because it is still referenced, and it is recycled after the loop.
                if (workingBitmap != dstBitmap) {
                    workingBitmap.recycle()
                }
            }
            workingBitmap = scaledBitmap
            compressRatio++
        }

        if (workingBitmap != dstBitmap) {
            dstBitmap!!.recycle()
            dstBitmap = workingBitmap
        }
        dstBitmap!!.compress(compressFmt, quality, imgBytes)
    } else {
        // 尺寸已经符合要求，直接压缩到合适质量
        workingBitmap.compress(compressFmt, quality, imgBytes)

        // Small images are re-encoded at falling quality while over 300 KB: 80 first, then 60, 50,
        // 40, 30 and 20. The step comes after each encode, and the loop stops once currentQuality
        // reaches 10.
        var currentQuality = 60
        while (imgBytes.toByteArray().size / 1024f > needCompressLength && currentQuality > 10) {
            imgBytes.reset()
            workingBitmap.compress(compressFmt, currentQuality, imgBytes)
            currentQuality -= 10
        }
    }
    try {
        // 在 IO 线程写入压缩结果
        withContext(Dispatchers.IO) {
            // Write failures are logged in here and rethrown, so the outer catch cleans up and
            // returns null.
            try {
                dstFile.outputStream().use { out ->
                    out.write(imgBytes.toByteArray())
                    out.flush()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            } finally {
                imgBytes.close()
            }
        }
    } catch (e: Exception) {
        // On failure, both the temp copy and any partial output are removed.
        fileInCache.delete()
        dstFile.delete()
        dstBitmap!!.recycle()
        return null
    }
    try {
        fileInCache.delete()
    } catch (e: Exception) {
        fileInCache.delete()
        dstFile.delete()
        dstBitmap!!.recycle()
        return null
    }
    // The encoded bytes are already on disk, so the bitmap is released here.
    dstBitmap!!.recycle()

    val originUri = uri
    val deleteImg = true

    //如果原始拍照文件也在缓存里则清理
    if (deleteImg) {
        val origFile: File? = try {
            val uriStr = originUri.toString()
            // The source is deleted only when its Uri string contains this fixed fragment ending
            // in take_photo_image_cache.
            if (uriStr.contains("stepcounter.pedometer.stepstracker/files/take_photo_image_cache/")) {
                // 支持 FileProvider content:// 与普通 file:// 两种 URI
                when (uri.scheme) {
                    "file" -> uri.path?.let { File(it) }
                    "content" -> {
                        // 尝试从缓存目录推导文件名
                        uri.lastPathSegment?.let { File(cacheDir(context), it) }
                    }

                    else -> null
                }
            } else null
        } catch (e: Exception) {
            null
        }
        try {
            // The dstFile check keeps the new output from being removed if the content Uri's last
            // segment names it. A failed delete only logs a warning, and dstFile is still
            // returned.
            if (origFile != null && origFile.exists() &&
                // 再次保险：仅删除位于缓存根下的文件
                // (上面生成时已包含 take_photo_image_cache 路径段)  不是新生成的
                origFile.absolutePath != dstFile.absolutePath
            ) {
                if (!origFile.delete()) {
                    Log.w("ImageUtils", "cropAndCompressAndSaveImage: 原始拍照文件删除失败: ${origFile.absolutePath}")
                }
            }
        } catch (e: Exception) {
            // 忽略删除异常
        }
    }

    return dstFile
}

//拍照缓存目录，不存在时创建
fun cacheDir(context: Context): String {
    // The folder lives under filesDir, not the cache directory. A failed mkdirs is not reported,
    // and the path is returned either way.
    val file = File(context.filesDir.absolutePath + "/take_photo_image_cache/")
    if (!file.exists()) {
        file.mkdirs()
        if (!file.isDirectory) {
            file.mkdirs()
        }
    }
    return file.absolutePath
}

@Suppress("unused")
fun saveBitmap(context: Context, bitmap: Bitmap?): Uri? {
    if (null == bitmap) {
        return null
    }
    // Returns null for a null bitmap or when writing throws; otherwise returns a FileProvider
    // content Uri for the written file.
    val path = cacheDir(context)
    val timestamp = System.currentTimeMillis()
    val timeFmt = fileNamePrefix
    val bitmapUUID = (timeFmt + "_" + timestamp)

    val file = File(path, "${bitmapUUID}.webp")//要保存的文件名
    var fOut: File? = file
    try {
        FileOutputStream(file).use { fos ->
            val supportsLossy = Build.VERSION.SDK_INT >= 30
            val fmt = if (supportsLossy) Bitmap.CompressFormat.WEBP_LOSSY else Bitmap.CompressFormat.WEBP
            bitmap.compress(fmt, 80, fos)
            fos.flush()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        fOut = null
    }

    var picUri: Uri? = null
    if (fOut != null) {
        // The authority must match a FileProvider whose paths cover this folder, or getUriForFile
        // throws.
        ApiConfig.ensureInitialized()
        val fAuthority = ApiConfig.authority
        picUri = FileProvider.getUriForFile(
            context, fAuthority, fOut
        )
    }

    return picUri
}
