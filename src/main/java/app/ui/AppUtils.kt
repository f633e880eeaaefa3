/*
 * Collects app-wide helpers. Instances carry an integer kind, fixed at construction, that picks
 * how an OAID string is fetched and which label a bidding result is logged with. The companion
 * holds static utilities for device identity, number and time formatting, files, toasts, dialogs
 * and networking. Gallery saving goes from saveBitmapToGallery through createImageValues and
 * compressBitmap, which reports back to a PosterSelectListener on the main thread. The toast
 * helpers share currentToast and lastToastTime and reach the UI only on the main looper.
 * isRapidRepeat keeps one timestamp shared by all callers.
 */
package app.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

import cc.youshu.gongdu.R

import com.baidu.mobads.sdk.api.BiddingListener

import app.core.AppLog
import app.core.ColorClickableSpan
import app.core.PostedTask
import app.core.PreferenceStore
import app.core.SaveResultRunnable
import app.compare.OaidProvider as DbOaidProvider
import app.config.url.AppContextHolder
import app.shared.ChannelUtils
import app.ui.listener.PosterSelectListener

import bid.BidInfo
import deviceid.IdSupplier
import deviceid.IdSupplierFactory
import identifier.IdentifierManager
import app.util.JsonBuilder
import plugins.ServiceLocator
import func.ResultListener
import binding.OaidServiceConnection
import factory.ConfigurableService

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * Each overridden method switches on kind, so the constructor used decides how a single instance
 * behaves.
 */
class AppUtils : ConfigurableService, DbOaidProvider, ResultListener, BiddingListener {

    /**
     * Selects the branch in getOaid (3 binds to a service, any other value uses reflection) and in
     * onBiddingResult (0 logs a win, any other value logs a loss).
     */
    @JvmField
    var kind : Int = 0

    /**
     * Keeps kind only if it is 2, 4, 5, 8, 9 or 10 and maps every other value to 1. For example,
     * kind 3 becomes 1, so an instance built here never takes the service-binding branch of
     * getOaid. Kind 0 becomes 1, so it always logs a loss. The type argument does not affect the
     * result.
     */
    constructor(kind: Int, type : Int) {
        this.kind = when (kind) {
            2 -> kind
            4 -> kind
            5 -> kind
            8 -> kind
            9 -> kind
            10 -> kind
            else -> 1
        }
    }

    /**
     * Stores kind unchecked. This is the only way to reach kind 0 or 3.
     */
    constructor(kind : Int) {
        this.kind = kind
    }

    /**
     * Returns null whenever the chosen lookup cannot produce a value. No exception escapes, except
     * from a null context on the kind-3 path.
     */
    override fun getOaid(context: Context?): String? {
        var oaid: String? = null
        when (kind) {
            3 -> {
                // The connection object supplies the binder that is read after bindService
                // succeeds.
                val samsungService = OaidServiceConnection(null)
                val intent = Intent().apply {
                    setClassName(
                        "com.samsung.android.deviceidservice",
                        "com.samsung.android.deviceidservice.DeviceIdService"
                    )
                }
                // Flag value 1 is Context.BIND_AUTO_CREATE. The context!! throws
                // NullPointerException here if the caller passes null.
                if (context!!.bindService(intent, samsungService, 1)) {
                    // Any exception from the binder call is swallowed and leaves oaid null. The
                    // finally block unbinds on both success and failure, so the connection never
                    // stays bound after this method returns.
                    try {
                        oaid = (IdSupplierFactory.asInterface(samsungService.getBinder()) as IdSupplier)
                            .getOaid()
                    } catch (ex: Exception) {
                    } finally {
                        context.unbindService(samsungService)
                    }
                }
            }
            else -> {
                // The reflective path needs a context, a loaded provider class, a provider
                // instance and a resolved method. If any one is missing, the method returns null
                // without logging.
                if (context != null && IdentifierManager.idProviderClass != null) {
                    val provider = IdentifierManager.idProvider
                    if (provider != null) {
                        val oaidMethod = IdentifierManager.getOaidMethod
                        if (oaidMethod != null) {
                            try {
                                // The provider is invoked with the context as its only argument.
                                val result = oaidMethod.invoke(provider, context)
                                if (result != null) {
                                    // A non-String result throws ClassCastException. The catch
                                    // below logs it, and null is returned.
                                    oaid = result as String
                                }
                            } catch (e2: java.lang.Exception) {
                                Log.e("IdentifierManager", "invoke exception!", e2)
                            }
                        }
                    }
                }
            }
        }
        return oaid
    }

    override fun apply(bidInfo: Any?): Any? {
        // The argument is cast to a nullable BidInfo and handed back unchanged. Any other type
        // throws ClassCastException.
        val info = bidInfo as BidInfo?
        ServiceLocator.instance.getObservableHook()
        return info
    }

    /**
     * The win or loss label depends only on kind, not on the success flag. The success flag and
     * msg are written into the log entry as they are.
     */
    override fun onBiddingResult(success: Boolean, msg: String?, map: HashMap<String, Any>?) {
        when (kind) {
            0 -> {
                JsonBuilder.log("baidu-onBiddingResult-win: ", success, "msg: ", msg)
            }
            else -> {
                JsonBuilder.log("baidu-onBiddingResult-loss: ", success, "msg: ", msg)
            }
        }
    }

    /**
     * Returns a new empty ConcurrentHashMap on every call, so callers never share one.
     */
    override fun create(): Any? {
        return ConcurrentHashMap<Any, Any>()
    }

    companion object {
        /**
         * Relaunches the app's own launcher activity. FLAG_ACTIVITY_CLEAR_TASK together with
         * NEW_TASK clears the existing task first. If the package has no launch intent, nothing
         * happens.
         */
        @JvmStatic fun restartApp(context: Context) {
            AppLog.log("restart app-------------------1111")
            val packageManager: PackageManager = context.packageManager
            val intent = packageManager.getLaunchIntentForPackage(context.packageName)
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }

        /**
         * 保存bitmap到系统相册中
         * @param bmp 图片
         * @param context context
         * @param listener 保存成功与否的回调
         */
        @Throws(FileNotFoundException::class)
        fun saveBitmapToGallery(bmp: Bitmap?, context: Context, listener: PosterSelectListener) {
            // From Android 10 on, the image goes through MediaStore into Pictures/gdhs. On older
            // versions it is written as a file under external storage, and a MediaStore row is
            // then inserted for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = createImageValues()
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "gdhs")
                // The row is marked pending while bytes are written, and set back to false
                // afterwards so the image becomes visible. The flag is cleared whether or not the
                // write succeeded.
                values.put(MediaStore.Images.Media.IS_PENDING, true)
                values.put(MediaStore.Images.Media.OWNER_PACKAGE_NAME, context.packageName)
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // If insert returns null, nothing is written and the listener is never called. If
                // openOutputStream returns null, compressBitmap also skips the callback.
                if (uri != null) {
                    compressBitmap(bmp, context.contentResolver.openOutputStream(uri), listener)
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    context.contentResolver.update(uri, values, null, null)
                }
            } else {
                val storePath = Environment.getExternalStorageDirectory().toString() + File.separator + "gdhs"
                val appDir = File(storePath)
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }
                // The name is the current epoch milliseconds plus ".png". Two saves in the same
                // millisecond would get the same file name.
                val fileName = System.currentTimeMillis().toString() + ".png"
                val file = File(appDir, fileName)
                // FileOutputStream throws FileNotFoundException if the file cannot be created.
                // That exception is declared by @Throws and reaches the caller before any
                // callback.
                compressBitmap(bmp, FileOutputStream(file), listener)
                val values = createImageValues()
                // The DATA column points MediaStore at the absolute path of the file that was just
                // written.
                values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
        }

        /**
         * 将bitmap以PNG写入输出流，并在主线程回调结果（0 成功，1 失败）
         */
        fun compressBitmap(bitmap: Bitmap?, outputStream: OutputStream?, listener: PosterSelectListener) {
            try {
                if (outputStream != null) {
                    // The quality value 100 is ignored for PNG, which is lossless. A null bitmap
                    // throws at the !! and is reported as failure code 1 by the catch.
                    val written = bitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                    outputStream.close()
                    // The callback always runs on the main thread, even though the write itself
                    // runs on the calling thread.
                    Handler(Looper.getMainLooper()).post(SaveResultRunnable(listener, if (written) 0 else 1))
                }
            } catch (e: Exception) {
                // Any exception from compress or close, including a null bitmap, posts failure
                // code 1.
                Handler(Looper.getMainLooper()).post(SaveResultRunnable(listener, 1))
                e.printStackTrace()
            }
        }

        /**
         * 设置dialog窗口宽度为全屏，显示在底部
         * @param context 上下文
         * @param dialogWindow 要设置的 dialog
         * @param trueHeight 0代表包裹内容，非零(dp)代表窗口高度
         */
        @JvmStatic fun applyDialogWindow(context : Context, dialogWindow: Window,  trueHeight: Int )
        {
            // The window animation style is applied before the layout attributes.
            dialogWindow.setWindowAnimations(R.style.a4i)
            val lp = dialogWindow.attributes
            lp.width = context.resources.displayMetrics.widthPixels //宽度为屏幕全屏
            // trueHeight is in dp. For example, 300 on a density-2.0 screen gives dpToPx result
            // 600 px. A value of 0 keeps the height WRAP_CONTENT.
            lp.height = if (trueHeight == 0)
                WindowManager.LayoutParams.WRAP_CONTENT
            else
                dpToPx(trueHeight.toFloat())
            lp.gravity = Gravity.BOTTOM // 显示位置在底部
            // The modified attributes must be assigned back for the window to apply them.
            dialogWindow.attributes = lp
        }

        /**
         * 高亮文本中首次出现的子串；flags 第 8 位置位时不使用点击样式
         */
        @JvmStatic fun highlightText(originalText: String, highlightedSubstring: String, textColor : Int, clickableSpans: ClickableSpan?, flags : Int): SpannableString {
            var clickableSpans1 = clickableSpans
            // Bit value 8 in flags forces the plain color span even when a clickable span is
            // supplied.
            if ((flags and 8) != 0) {
                clickableSpans1 = null
            }
            val spannableString = SpannableString(originalText)
            // Only the first occurrence is styled. For example, "abcab" with "ab" gets a span over
            // 0..2 only. An empty substring yields a zero-length span at 0.
            val start = originalText.indexOf(highlightedSubstring)
            val end = start + highlightedSubstring.length
            // When the substring is found, end can never exceed the length. A substring that is
            // missing leaves the text unstyled.
            if (start != -1 && end <= originalText.length) {
                if (clickableSpans1 == null) {
                    spannableString.setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    // The supplied clickable span is wrapped so that the clickable range also gets
                    // textColor.
                    spannableString.setSpan(ColorClickableSpan(clickableSpans1, textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            return spannableString
        }

        /**
         * Shared by showToast2 and cancelToast, and changed only on the main thread. It records
         * when the current custom toast was shown.
         */
        private var lastToastTime: Long = 0
        /**
         * The toast last shown by showToast2. It is cancelled before a new one is shown or when
         * cancelToast runs.
         */
        private var currentToast: Toast? = null

        /**
         * <获取android_id，无效时使用随机UUID>
         */
        fun getAndroidId() : String {

            // The Settings value is used only when no cached value exists under the preference key
            // "android_id".
            var android_id = PreferenceStore.getStringValue("android_id")

            if (android_id.length == 0) {

                android_id = Settings.Secure.getString(
                    AppContextHolder.getContext().contentResolver,
                    Settings.Secure.ANDROID_ID
                ) ?: ""

                // This specific value is treated like a missing id. The UUID is returned instead,
                // and nothing is cached under "android_id".
                if(android_id == "9774d56d682e549c")
                {
                    return getOrCreateUuid()
                }

                // Only a non-empty Settings value is cached. The call after it also makes sure a
                // UUID is stored, so getDeviceId finds one later.
                if(android_id.isNotEmpty()) {
                    PreferenceStore.putString("android_id", android_id)
                    getOrCreateUuid()
                }
                else
                {
                    // A null Settings value was turned into "" above and lands here. Because
                    // nothing is cached, the next call queries Settings again.
                    return getOrCreateUuid()
                }
            }

            return android_id
        }

        /**
         * <生成随机UUID>
         */
        @JvmStatic fun getOrCreateUuid() : String {
            // Once a UUID is stored, every later call returns that same value for the life of the
            // installed data.
            var uuidString = PreferenceStore.getStringValue("uuid")

            if (uuidString.length > 0) {
                return uuidString
            }

            // Removing the dashes gives a 32-character hex string. It is saved before being
            // returned.
            return UUID.randomUUID()
                .toString()
                .replace("-", "")
                .also {
                    PreferenceStore.putString("uuid", it)
                }
        }
        /**
         * <对于乘法运算>
         */
        fun multiplyAll(saveBit: Int, vararg values: Double): Double {


            // No factors gives 0.0 rather than the empty product 1.
            if(values.isEmpty()) {

                return 0.0
            }

            var resultData = BigDecimal("1")


            for (value in values) {
                // Going through value.toString() keeps the decimal as it prints, so 0.1 multiplies
                // as exactly 0.1 and not as its binary expansion.
                resultData = resultData.multiply(BigDecimal(value.toString()))
            }

            // Rounding happens once, after all factors are multiplied. For example, multiplyAll(2,
            // 1.25, 0.5) gives 0.625, which HALF_UP rounds to 0.63.
            resultData = resultData.setScale(saveBit, RoundingMode.HALF_UP)

            return resultData.toDouble()
        }


        /**
         * <两数相乘并按指定小数位格式化>
         */
        fun formatProduct( d1 : Double,  d2 : Double,  bitNew : Int) : String {

            // String construction avoids binary floating-point error in the factors, as in
            // multiplyAll.
            var bigDecimal1 = BigDecimal(d1.toString())

            var bigDecimal2 = BigDecimal(d2.toString())

            var bigDecimal3 = bigDecimal1.multiply(bigDecimal2)

            // For example, formatProduct(1.5, 0.3, 2) gives a product of 0.45, a scaled value of
            // 0.45 and the string "0.45".
            var resultData = bigDecimal3.setScale(bitNew, RoundingMode.HALF_UP)

            // The pattern pads with zeros to exactly bitNew places, so 2 gives "0.00" and the
            // result 3 prints as "3.00".
            var strPoint = "0." + "0".repeat(bitNew)

            // DecimalFormat built from a pattern uses the default locale's symbols, so the decimal
            // separator can differ between locales.
            val df = DecimalFormat(strPoint)

            val formattedNumber = df.format(resultData)

            return formattedNumber;
        }

        /**
         * <根据以分为单位的价格计算界面显示文字>
         */
        @JvmStatic fun formatCents(cents: Int): String {

            // Zero returns the fixed string without going through BigDecimal.
            if(cents == 0)
            {
                return "0.00"
            }

            val bigDecimalCents = java.math.BigDecimal(cents.toDouble())

            // The division uses scale 2 with HALF_UP. For example, 1999 cents gives "19.99", 5
            // gives "0.05" and -150 gives "-1.50".
            val amount = bigDecimalCents.divide(java.math.BigDecimal(100.toDouble()), 2, BigDecimal.ROUND_HALF_UP)

            val df = DecimalFormat("0.00")

            val formattedNumber = df.format(amount)

            return formattedNumber;
        }

        /**
         * 构造保存到系统相册的图片信息ContentValues对象，包括：
         * Media.MIME_TYPE：图片类型
         * Media.DATE_ADDED：添加时间
         * Media.DATE_TAKEN：拍摄时间
         * @return ContentValues
         */
        fun createImageValues(): ContentValues {
            val values = ContentValues()
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // DATE_ADDED is stored in seconds and DATE_TAKEN in milliseconds, as the two divisions
            // show.
            values.put(
                MediaStore.Images.Media.DATE_ADDED,
                System.currentTimeMillis() / 1000
            )
            values.put(
                MediaStore.Images.Media.DATE_TAKEN,
                System.currentTimeMillis()
            )
            return values
        }

        @JvmStatic fun copyToClipboard(context: Context, str: String): Boolean {

            // Any exception from getting the service or setting the clip leaves this false.
            var bSucess = false

            try {
                val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("Label", str)
                clipboardManager.setPrimaryClip(clipData)
                bSucess = true
            } catch (ex: Exception) {

            }
            return bSucess;
        }

        /**
         * Cancels the custom toast from showToast2 and resets lastToastTime. The toast from
         * showToastText is not touched.
         */
        @JvmStatic fun cancelToast() {

            //非主线程时切换到主线程执行
            if(Looper.myLooper() != Looper.getMainLooper()) {
                // Called off the main thread, it reposts itself to the main looper and returns at
                // once. The cancel therefore happens later, not before this call returns.
                Handler(Looper.getMainLooper()).post {
                    cancelToast()
                }
                return
            }

            currentToast?.cancel()
            currentToast = null
            lastToastTime = 0
        }

        @JvmStatic fun isNetworkAvailable(): Boolean {
            val manager = AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // A missing active network or missing capabilities counts as unavailable.
            val activeNetwork: Network = manager.activeNetwork ?: return false
            val caps = manager.getNetworkCapabilities(activeNetwork) ?: return false
            // Both conditions must hold: the network must offer internet, and it must run over
            // Wi-Fi, cellular, Ethernet or VPN.
            val connected = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            val activeOnSomeTransport = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            return (connected && activeOnSomeTransport)
        }

        /**
         * 将dp转为px的工具方法
         * @param dpVal dp值
         * @return 转换后的px值
         */
        @JvmStatic fun dpToPx(dpVal: Float): Int {
            // Adding 0.5 and truncating rounds to the nearest pixel for positive values. For
            // example, 64 dp at density 2.75 gives 176.5, which truncates to 176.
            val scale = AppContextHolder.getContext().resources.displayMetrics.density
            return (dpVal * scale + 0.5f).toInt()
        }

        @JvmStatic fun dpToPxFloat(dpVal: Int): Float {

            // The 0.5 is added but not truncated. For example, 10 dp at density 1.5 returns 15.5.
            return (dpVal * AppContextHolder.getContext().resources.displayMetrics.density + 0.5f)
        }

        @JvmStatic fun formatDuration(millisSeconds: Long): String {

            // Milliseconds below one second are dropped. The seconds are held in an Int.
            var seconds = (millisSeconds / 1000).toInt()

            // For example, 3,725,000 ms gives 3725 s, which splits into hour 1, minute 2 and
            // second 5, so the result is "01:02:05".
            var second: Int = seconds % 60L.toInt() //秒
            var minute: Int = (seconds / 60L.toInt()) % 60L.toInt() //分
            var hour: Int = seconds / 3600L.toInt() //小时

            val builder = StringBuilder("")
            // Hours are left out entirely when zero, so 65,000 ms gives "01:05". Two-digit hours
            // and larger print unpadded.
            if (hour > 9) {
                builder.append(hour).append(":")
            } else if(hour > 0) {
                builder.append("0").append(hour).append(":")
            }
            if (minute > 9) {
                builder.append(minute).append(":")
            } else if (minute > 0) {
                builder.append("0").append(minute).append(":")
            } else {
                builder.append("00:")
            }
            if (second > 9) {
                builder.append(second)
            } else if (second > 0) {
                builder.append("0").append(second)
            } else {
                builder.append("00")
            }
            return builder.toString()
        }

        @JvmStatic fun getCacheDirPath() : String
        {
            var path : String = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Returns "" when the external cache directory is unavailable, for example when
                // shared storage is not mounted.
                path = AppContextHolder.getContext().getExternalCacheDir()?.getPath() ?: return path
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                path = AppContextHolder.getContext().getExternalCacheDir()?.getAbsolutePath() ?: return path
            }
            return path
        }

        fun installApk(file: File) {
            // The authority is the package name plus ".fileprovider". It must match a FileProvider
            // declared in the manifest, or getUriForFile throws IllegalArgumentException.
            val apkFileUri =  FileProvider.getUriForFile(
                AppContextHolder.getContext(),
                AppContextHolder.getContext().getPackageName() + ".fileprovider",
                file
            )

            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK is needed because the activity starts from the application context. The
            // read grant lets the installer open the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkFileUri, "application/vnd.android.package-archive")
            AppContextHolder.getContext().startActivity(intent)
        }

        @JvmStatic fun isPhoneNumber(phoneNumber: String): Boolean {
            if (TextUtils.isEmpty(phoneNumber)) {
                return false
            }
            // Every non-digit is removed first, so "138-1234-5678" becomes "13812345678" and
            // passes, while "+86 13812345678" becomes 13 digits and fails.
            val replacePhoneNumber = Pattern.compile("[^0-9]").matcher(phoneNumber).replaceAll("")
            // The digits must number exactly 11, start with 1 and have 3 to 9 as the second digit.
            return replacePhoneNumber.length == 11 && Pattern.matches(
                "^1[3-9]\\d{9}$",
                replacePhoneNumber
            )
        }

        @JvmStatic fun showToastText(text : String) {

            // Uses the system toast with LENGTH_LONG. It does not change currentToast or
            // lastToastTime.
            val runnable = Runnable {
                Toast.makeText(AppContextHolder.getContext(), text, Toast.LENGTH_LONG).show()
            }
            // It shows at once on the main thread. Any other thread posts the toast to the main
            // looper.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                runnable.run()
            } else {
                Handler(Looper.getMainLooper()).post(runnable)
            }
        }

        @JvmStatic fun showToast(text: String) = showToastText(text)

        /** The id this install sends as its device id (gd-device-id, equipment_code). */
        @JvmStatic fun getDeviceId(): String = getOrCreateUuid()

        @JvmStatic fun showToast2(duration: Long, text: String) {

            // The log entry is written before the thread check, so a call from a background thread
            // logs here before it is reposted.
            AppLog.log("showToast(millis=$duration)" + ": " + text)

            //非主线程时切换到主线程执行
            if(Looper.myLooper() != Looper.getMainLooper()) {
                // Off the main thread, the work is handed to a PostedTask posted on the main
                // looper, and nothing below runs in this call.
                Handler(Looper.getMainLooper()).post(PostedTask(0, duration, text))
                return
            }

            val currentTime = System.currentTimeMillis()

            val cNtext = AppContextHolder.getContext()
            // 创建自定义布局
            var toastLayout = LayoutInflater.from(cNtext).inflate((R.layout.o2), null)
            var textView = toastLayout.findViewById<TextView>(R.id.content_tv)
            textView.text = text

            var toast = Toast(cNtext)
            toast.duration = Toast.LENGTH_LONG
            toast.view = toastLayout
            // The custom layout is placed at the top, offset 64 dp downward and converted with
            // dpToPx.
            toast.setGravity(Gravity.TOP, 0, dpToPx(64.0f))

            // The previous custom toast is cancelled first, so only one custom toast shows at a
            // time.
            currentToast?.cancel()
            toast.show()

            currentToast = toast
            lastToastTime = currentTime
            // The system keeps the toast for LENGTH_LONG at most. This delayed cancel shortens it
            // to duration ms only when duration is shorter, and it targets this toast object only.
            Handler(Looper.getMainLooper()).postDelayed({ toast.cancel() }, duration)
        }

        fun getDirectorySize(rootPath: String): Long {
            var size: Long = 0
            val rootFile = File(rootPath)
            if (rootFile.exists() && rootFile.isDirectory) {
                // A directory that cannot be listed counts as 0. A path that is missing or is not
                // a directory also gives 0.
                val files = rootFile.listFiles() ?: return 0
                for (file in files) {
                    size += if (file.isFile) {
                        file.length()
                    } else if (file.isDirectory) {
                        // Subdirectories are summed recursively. Entries that are neither files
                        // nor directories add 0.
                        getDirectorySize(file.absolutePath)
                    } else {
                        0
                    }
                }
            }
            return size
        }


        @JvmStatic fun findActivity(context: Context): Activity? {
            var contextL = context
            // It unwraps baseContext until an Activity is found. It returns null once the chain
            // reaches a context that is not a ContextWrapper.
            while (contextL is ContextWrapper) {
                if (contextL is Activity) {
                    return contextL
                }
                contextL = contextL.baseContext
            }
            return null
        }


        @JvmStatic fun deleteRecursively(directory: File): Boolean {
            // For a plain file, listFiles returns null, so the method deletes only that file.
            val files = directory.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile) {
                        if (!file.delete()) {
                            println("Failed to delete file: ${file.absolutePath}")
                            // It stops at the first failure. Entries already deleted stay deleted,
                            // and the rest remain.
                            return false
                        }
                    } else if (file.isDirectory) {
                        if (!deleteRecursively(file)) {
                            println("Failed to delete subdirectory: ${file.absolutePath}")
                            return false
                        }
                    }
                }
            }

            // The directory itself can be deleted only after it is empty, and its result is the
            // method's result.
            return directory.delete()
        }

        @JvmStatic fun getSavedImagesSize(): Long {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    val contentResolver = AppContextHolder.getContext().contentResolver
                    val downloadDirectory = Environment.DIRECTORY_PICTURES + "/gdhs"
                    // The LIKE pattern "Pictures/gdhs%" also matches any relative path that starts
                    // with that prefix, not only the folder that saveBitmapToGallery uses.
                    val selection =
                        MediaStore.Downloads.RELATIVE_PATH + " LIKE ?"
                    val selectionArgs =
                        arrayOf<String>(downloadDirectory + "%")
                    val projection = arrayOf<String>(
                        MediaStore.Downloads.SIZE
                    )

                    val cursor = contentResolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        null
                    )

                    var totalSize: Long = 0

                    cursor?.use {
                        val sizeIndex: Int =
                            it.getColumnIndex(MediaStore.Downloads.SIZE)
                        // Every matching image row adds its SIZE value. A missing column adds
                        // nothing.
                        while (it.moveToNext()) {
                            if (sizeIndex >= 0) {
                                val fileSize = it.getLong(sizeIndex)
                                totalSize += fileSize
                            }
                        }
                    }

                    return totalSize

                } catch (e: Exception) {

                    // Any query failure reports 0, the same value as no saved images.
                    return 0
                }
            } else {

                // Before Android 10, it walks the same external-storage gdhs folder that
                // saveBitmapToGallery writes to.
                val path4 = android.os.Environment.getExternalStorageDirectory()

                val dir = java.io.File(
                    path4,
                    "gdhs"
                )

                val directorySize = getDirectorySize(dir.getPath())

                return directorySize
            }
        }

        @JvmStatic fun getChannel() :String {

            try {
                // Falls back to "gdhs" when the channel reader returns null or throws.
                return ChannelUtils.readChannel(AppContextHolder.getContext()) ?: "gdhs"
            } catch (ex : Exception) {

                ex.printStackTrace()
            }

            return "gdhs"
        }

        fun getVersionCode(context: Context) : Int {

            var versionCode = 0
            try {
                // The deprecated Int versionCode is read. The result is 0 if the package lookup
                // fails.
                versionCode = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return versionCode
        }

        @JvmStatic fun getVersionName(context: Context): String {

            var versionName = ""
            try {
                // The result is "" if the lookup fails.
                versionName = context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return versionName
        }

        @JvmStatic fun getScreenWidth(activity: Activity) : Int
        {
            val metrics = DisplayMetrics()
            // Fills the metrics from the activity's default display. On newer Android versions
            // that area can exclude system bars.
            activity.windowManager.defaultDisplay.getMetrics(metrics)

            return metrics.widthPixels
        }

        /**
         * One timestamp shared by every isRapidRepeat caller, so taps on different views throttle
         * each other.
         */
        private var lastClickTime: Long = 0

        @JvmStatic fun isRapidRepeat(period : Int) : Boolean {

            val currentTime = System.currentTimeMillis()

            // The very first call compares against 0, so it returns false. For example, with
            // period 500, calls at 1000 ms and 1300 ms give true for the second call.
            var resulProcess = currentTime  - lastClickTime < period.toLong()

            // The timestamp updates even when the call counts as a repeat. A steady stream of taps
            // each less than period apart therefore keeps returning true.
            lastClickTime = currentTime;

            return resulProcess;
        }

        /** The "soft" value the server expects: "app/" and the version name. */
        @JvmStatic fun softName(info: appinfo.AppInfo): String = "app/" + info.versionName
    }
}
