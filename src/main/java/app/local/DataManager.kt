/*
 * Bundles many unrelated roles in one class: the Int kind picks a role, and the two untyped fields
 * data and extra hold that role's objects. Each method casts data and extra to the types it
 * expects, so a method only works on an instance built for its role and otherwise fails with a
 * ClassCastException. Some constructors fill the fields for a given kind, and the methods of that
 * role then share that state. Examples are the sentinel-linked multimap of kind 1, the
 * namespace-keyed database helpers of the shared instance, the log directory and reporter of kind
 * 4, the buffer and reader pair of kind 29, and the layout params and view of kind 24.
 */
package app.local

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.util.Preconditions
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.umeng.commonsdk.service.UMGlobalContext
import app.compare.ByteBuffer2
import app.compare.ReadException
import app.compare.ReaderAdapter
import app.compare.ReaderFactory
import app.compare.ReaderHolder
import app.compare.TabClickListener
import factory.ConfigurableService
import com.google.gson.internal.UnsafeAllocator as InstanceCreator
import app.config.Callback2
import app.config.ConfigSource
import app.task.Handler2
import app.action.Listener
import app.binding.ConfigStore
import app.util.AdUtils
import app.util.KeyUtils
import app.event.EventDispatcher
import app.picker.TaskRunnerImpl
import app.picker.TaskRunner
import app.ui.MathUtils
import app.checks.AppUtils
import app.checks.FileUtils
import app.checks.StatUtils
import app.ui2.ResultCallback
import app.pay.LocalPayState
import app.download.DownloadData
import app.report.ReportClient as Reporter
import app.report.ReportClient
import request.Node as ChainNode
import app.multimap.LinkedNode
import app.collection.CacheMap
import app.defaults.Defaults
import app.state.StateHolder
import app.ui.setting.ListenerItem
import app.range.Range
import analytics.DatabaseHelper
import app.sheet.SheetConfig
import app.widget.InsetsState
import app.widget.InsetsConfig
import app.widget.LayoutUtils
import app.json.Escaper
import java.io.File
import java.io.IOException
import java.lang.ref.SoftReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import okio.Buffer
import okio.ByteString
import okio.Options
import org.json.JSONException
import org.json.JSONObject

/**
 * Each interface override reads data and extra as the types that the constructor for its kind
 * stored, so only instances built for that role can serve as that callback.
 */
class DataManager: OnApplyWindowInsetsListener, ConfigurableService, Callback2, Handler2, Listener {

    /**
     * Selects the role: toString branches on 1 and 14, and runTask and flushPending treat 20
     * differently from every other value.
     */
    var kind: Int
    /**
     * Role payload, for example the multimap sentinel, the log directory, the layout params or the
     * cache map; its type is never checked until a method casts it.
     */
    var data: Any? = null
    /**
     * Second role payload, often the partner of data, for example the key-to-node map, the
     * reporter, the target view, the shared byte buffer or the Context.
     */
    var extra: Any? = null

    /**
     * Stores all three values as given; the kind 4, 14, 23 and 24 constructors delegate here.
     */
    constructor(kind: Int, data: Any?, extra: Any?) {
        this.kind = kind
        this.data = data
        this.extra = extra
    }

    /**
     * Only kind is stored; variant is not kept, and data and extra stay null.
     */
    constructor(kind: Int, variant: Int) {
        this.kind = kind
    }

    /**
     * Same as the first constructor with the arguments in another order.
     */
    constructor(extra: Any?, data: Any?, kind: Int) {
        this.kind = kind
        this.extra = extra
        this.data = data
    }

    /**
     * Builds the default payloads for a kind; any kind not listed, including the 0 used by
     * fromContext, gets the ConcurrentHashMap that getOrCreateHelper keeps its helpers in.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                // data is the sentinel whose next and prev are the first and last key nodes, and
                // extra maps each key to its node for addToMultimap, pollValue and removeOldest.
                data = LinkedNode<Any?>(null)
                extra = HashMap<Any?, Any?>()
            }
            9 -> {
                data = Rect()
                extra = Rect()
            }
            18 -> {
                val map = CacheMap(16)
                data = map
                map.fallback = Defaults.empty
                extra = null
            }
            25 -> {
                data = LinkedList<Any>()
                extra = Any()
            }
            29 -> {
                // The same ByteBuffer2 sits in extra and behind the ReaderAdapter in data, so
                // bytes that readFromBuffer puts into extra are what the reader in data consumes.
                val buffer = ByteBuffer2()
                extra = buffer
                data = ReaderAdapter(buffer)
            }
            else -> data = ConcurrentHashMap<Any, Any>()
        }
    }

    /**
     * Kind 24: data is the view's own layout params object and extra the view, so setWidth,
     * setHeight and the margin setters change that object and reapply it; the cast fails unless
     * the params are MarginLayoutParams.
     */
    constructor(sheetView: FrameLayout) :
        this(24, sheetView.getLayoutParams() as ViewGroup.MarginLayoutParams, sheetView) {
        val params = this.data
        // Only LinearLayout params carry a gravity, so other params are stored unchanged.
        if (params is LinearLayout.LayoutParams) {
            params.gravity = Gravity.START
        }
    }

    companion object {
        /**
         * Shared instance created lazily by fromContext.
         */
        var instance: DataManager? = null

        /**
         * Double-checked creation under the class lock; after that, every call overwrites extra
         * with the given context, even null, so getOrCreateHelper uses the context of the latest
         * caller.
         */
        @JvmStatic
        fun fromContext(context: Context?): DataManager {
            if (instance == null) {
                synchronized(DataManager::class.java) {
                    if (instance == null) {
                        instance = DataManager(0)
                    }
                }
            }
            val manager = instance!!
            manager.extra = context
            return manager
        }

        // Uploads the newest log that is not today's and deletes the older ones
        fun uploadAndCleanLogs(manager: DataManager) {
            // Locks the manager so two runs can't delete from the directory at once; data must be
            // the log directory and extra a ReportClient, as the (String, Reporter) constructor
            // sets them.
            synchronized(manager) {
                val dir = manager.data as File?
                if (dir != null) {
                    // A missing, non-directory or empty directory means nothing to do.
                    if (dir.exists() && (manager.data as File).isDirectory && (manager.data as File).list().size != 0) {
                        val list = ArrayList<String>()
                        val names = (manager.data as File).list()
                        var index = 0
                        for (name in names) {
                            list.add(name)
                        }
                        // Names are sorted as strings, which puts yyyyMMdd.log names in date
                        // order, so the last entry is the newest log.
                        Collections.sort(list)
                        var name = list[list.size - 1]
                        var count = list.size
                        val time = Calendar.getInstance().time
                        // Today's log may still be written to, so the one before it is offered
                        // instead; if today's is the only file the method returns without deleting
                        // anything.
                        if (name == SimpleDateFormat("yyyyMMdd").format(time) + ".log") {
                            if (list.size < 2) {
                                return
                            }
                            name = list[list.size - 2]
                            count--
                        }
                        // The read can yield null, which counts as a failed send below.
                        val content = AppUtils.readFileText((manager.data as File).absolutePath, name)
                        val json = JSONObject()
                        var payload = ""
                        // If building the JSON throws, payload keeps its initial value and that is
                        // what gets sent.
                        try {
                            json.put("type", "id")
                            json.put("error", content)
                            payload = json.toString()
                        } catch (e: Exception) {
                        }
                        // When the file can't be read or the send fails, count drops by one so the
                        // file just offered is kept for the next run. Example with sorted files A,
                        // B, T where T is today's: B is sent; on success A and B are deleted, on
                        // failure only A.
                        if (content == null || !(manager.extra as ReportClient).send(payload)) {
                            count--
                        }
                        // Deletes the first count names in sorted order, that is, every file older
                        // than the one just offered, plus that file itself if it was sent.
                        while (index < count) {
                            File(manager.data as File, list[index]).delete()
                            index++
                        }
                    }
                }
            }
        }

        fun encodeJsonStrings(vararg array: String): DataManager {
            try {
                val byteStrings = arrayOfNulls<ByteString>(array.size)
                val escapedString = Buffer()
                for (s in array.indices) {
                    val original = array[s]
                    val replacements: Array<String?> = Escaper.replacements
                    escapedString.writeByte(34)
                    var last = 0
                    val length = original.length
                    // Unescaped runs are copied as slices from last to i, so only characters that
                    // need a replacement are written one by one.
                    for (i in 0 until length) {
                        val c = original[i]
                        var replacement: String?
                        if (c.code < 128) {
                            replacement = replacements[c.code]
                            if (replacement == null) {
                                continue
                            }
                        } else if (c == '\u2028') {
                            replacement = "\\u2028"
                        } else if (c == '\u2029') {
                            replacement = "\\u2029"
                        } else {
                            continue
                        }
                        if (last < i) {
                            escapedString.writeUtf8(original, last, i)
                        }
                        escapedString.writeUtf8(replacement)
                        last = i + 1
                    }
                    if (last < length) {
                        escapedString.writeUtf8(original, last, length)
                    }
                    escapedString.writeByte(34)
                    // Drops the leading quote again
                    escapedString.readByte()
                    byteStrings[s] = escapedString.readByteString()
                }
                // Every index was filled in the loop, so requireNoNulls holds; an IOException from
                // the Buffer is rethrown as an AssertionError.
                return DataManager(2, array.clone(), Options.of(*byteStrings.requireNoNulls()))
            } catch (e: IOException) {
                throw AssertionError(e)
            }
        }
    }

    /**
     * Kind 4: data is the log directory named by key and extra the reporter, the layout that
     * uploadAndCleanLogs reads.
     */
    constructor(key: String, action: Reporter) : this(4, File(key), action)

    /**
     * Kind 14: an empty cache in data and an EventDispatcher in extra, as getString expects;
     * toString for this kind returns a fixed text.
     */
    constructor(context: Context, s: String?) : this(14, ConcurrentHashMap<Any, Any>(), EventDispatcher(context, s))

    /**
     * Builds the same shared buffer and reader pair as kind 29 in the Int constructor.
     */
    constructor(readerFactory: ReaderFactory) {
        kind = 29
        val buffer = ByteBuffer2()
        extra = buffer
        data = ReaderAdapter(buffer)
    }

    /**
     * Delegates to the single-activity form; flags is not kept.
     */
    constructor(activity: BaseMVVMActivity<*, *>, flags: Int) : this(activity)

    /**
     * Kind 23: the activity is held only through a SoftReference, so getActivity can return null
     * once it has been collected.
     */
    constructor(activity: BaseMVVMActivity<*, *>) : this(23, SoftReference(activity), SoftReference<Any>(null))

    constructor() : this(null as Any?)

    /**
     * Kind 8 with a new StateHolder in data; value is not stored and extra stays null.
     */
    constructor(value: Any?) {
        kind = 8
        data = StateHolder()
    }

    /**
     * Kind 10: throws IllegalArgumentException unless first.value is at most second.value.
     */
    constructor(first: Range, second: Range) {
        kind = 10
        Preconditions.checkArgument(first.value <= second.value)
        data = first
        extra = second
    }

    /**
     * Kind 20 expects a TaskRunnerImpl in extra; every other kind expects a TaskRunner, and a
     * mismatch throws ClassCastException.
     */
    override fun runTask() {
        when (kind) {
            20 -> {
                val task = extra as TaskRunnerImpl
                task.start()
            }
            else -> {
                val task = extra as TaskRunner
                task.start()
            }
        }
    }

    /**
     * The manager lock and then the entry lock guard the count. Only the call that raises it from
     * 0 to 1 opens the writable database, and later calls reuse it; for example, two opens and one
     * close leave the count at 1 and the database open.
     */
    @Synchronized
    fun openDatabase(ns: String?): SQLiteDatabase? {
        val entry = getOrCreateHelper(ns)
        synchronized (entry) {
            val ref = entry.refCount
            if (ref.incrementAndGet() == 1) {
                entry.database = (entry.openHelper.getWritableDatabase())
            }
            return entry.database
        }
    }

    /**
     * The count drops on every call and the database closes at exactly 0, so each close must pair
     * with an open; any failure during close is swallowed.
     */
    @Synchronized
    fun closeDatabase(ns: String?) {
        val entry = getOrCreateHelper(ns)
        synchronized (entry) {
            try {
                if (entry.refCount.decrementAndGet() == 0) {
                    entry.database.close()
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * data must hold a Class; Gson's UnsafeAllocator makes the instance without running a
     * constructor, and any failure is wrapped with a message naming the type.
     */
    override fun create(): Any? {
        val type = data as Class<Any>
        try {
            return InstanceCreator.INSTANCE.newInstance(type)
        } catch (e: Exception) {
            throw RuntimeException(
                (("Unable to create instance of " + type) + ". Registering an InstanceCreator" +
                    " or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."),
                e
            )
        }
    }

    /**
     * data must be an Array<String>, passed to the same runner type that runTask would start for
     * this kind.
     */
    override fun flushPending() {
        if (kind == 20 ) {
            val task: TaskRunnerImpl = extra as TaskRunnerImpl
            task.submit(data as Array<String>)
        } else {
            val task: TaskRunner = extra as TaskRunner
            task.submit(data as Array<String>)
        }
    }

    /**
     * Points the shared buffer at bytes with position 0 and limit bytes.size, then lets reader
     * pull from the holder in data. The finally block drops the array and resets the holder, so no
     * bytes are kept and the next call starts clean even after a ReadException.
     */
    @Throws(ReadException::class)
    fun readFromBuffer(reader: TabClickListener, bytes: ByteArray) {
        val input = extra as ByteBuffer2
        try {
            val len = bytes.size
            input.buffer = bytes
            input.position = 0
            input.limit = len
            reader.read(data as ReaderHolder)
        } finally {
            input.buffer = null
           (data as ReaderHolder).reset()
        }
    }

    /**
     * Returns the cached value for key when present. Otherwise mode 0 decrypts under the agc_
     * prefix, and any other mode uses agc_plugin_, falling back to a mode 0 store's decryptor when
     * none can be created. A null result returns appHashCode without caching it, so the next call
     * tries again; any other result is cached.
     */
    override fun getString(key: String, appHashCode: String?): String? {
        val map = data as MutableMap<String, String>
        var microCode: String? = map[key]
        if (microCode != null) {
            return microCode
        }
        // extra must be an EventDispatcher whose source is a ConfigStore, as the (Context, String)
        // constructor sets up.
        val configSource = (extra as EventDispatcher).source as ConfigSource
        val configStore = configSource as ConfigStore
        val mode = configStore.kind
        val context = configStore.context
        val path = configStore.path
        when (mode) {
            0 -> {
                if (configStore.decryptor == null) {
                    configStore.decryptor = configStore.createDecryptor()
                }
                microCode = configStore.decryptor.decrypt(KeyUtils.buildKey(context, path, "agc_", key), appHashCode)
            }
            else -> {
                if (configStore.decryptor == null) {
                    configStore.decryptor = configStore.createDecryptor()
                }
                if (configStore.decryptor == null) {
                    Log.w("AGC_FlexibleDecrypt", "decrypt Flexible Decrypt error, use old instead")
                    configStore.decryptor = ConfigStore(context, path, 0).createDecryptor()
                }
                microCode = configStore.decryptor.decrypt(KeyUtils.buildKey(context, path, "agc_plugin_", key), appHashCode)
            }
        }
        if (microCode == null) {
            return appHashCode
        }
        map.put(key, microCode)
        return microCode
    }

    /**
     * data must be a ResultCallback and extra the random string; if building the JSON throws, the
     * callback is not called at all.
     */
    fun sendResult(success: Boolean, data: JSONObject?, status: String?) {
        try {
            ((this.data as ResultCallback)).onResult(JSONObject()
                    .put("success", success)
                    .put("random", extra as String?)
                    .put("code", data)
                    .put("status", status))
        } catch (e: JSONException) {
        }
    }

    /**
     * extra must be a LocalPayState and data the download record. When the zip's SHA-256 matches
     * the record, the zip is extracted into unzipPath, the old dataPath is deleted and the unzip
     * folder is renamed into its place. Errors are logged and reported, and updating is cleared on
     * every path, including a null record.
     */
    fun verifyAndUnzip() {
        MathUtils.log("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess")
        val manager = extra as LocalPayState
        val info = data as DownloadData?
        var file: File?
        if (info != null) {
            MathUtils.log("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + info.sha256)
            try {
                val files = File(manager.unzipPath).listFiles()
                file = null
                for (i in files.indices) {
                    // With several zip files, the last one in listing order is the one checked.
                    if (files[i].name.endsWith(".zip")) {
                        file = files[i]
                    }
                }
                val fileSha256 = AdUtils.sha256(file)
                MathUtils.log("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + fileSha256)
                // TextUtils.equals treats two nulls as equal and a null and a value as unequal; on
                // a mismatch the files are left as they are.
                if (TextUtils.equals(fileSha256, info.sha256)) {
                    MathUtils.log("LocalWebPayManager", "unzipAndCheckSHA256 unzip")
                    StatUtils.unzipTo(file!!.absolutePath, manager.unzipPath)
                    val currentFolder = File(manager.dataPath)
                    val newFolder = File(manager.unzipPath)
                    // The old folder is deleted first so that the rename has a free target.
                    if (currentFolder.exists()) {
                        FileUtils.deletePath(manager.dataPath)
                    }
                    val resultReNameTo = newFolder.renameTo(currentFolder)
                    MathUtils.log("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:$resultReNameTo")
                }
            } catch (th: Throwable) {
                MathUtils.logError(th)
                FileUtils.report(manager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", th)
            }
        }
        (extra as LocalPayState).updating = false
    }

    // Appends a node to the chain, keeping the first node in data and the last in extra
    fun append(node: ChainNode) {
        // The head is set only while the chain is empty; later nodes are reached through next
        // links from the previous tail.
        if (data as ChainNode? == null) {
            data = node
        }
        val last = extra as ChainNode?
        if (last != null) {
            last.next = node
        }
        extra = node
    }

    fun getActivity(): Activity? {
        return (data as SoftReference<*>).get() as Activity?
    }

    // Walks back from the tail and takes the first value found, dropping empty keys on the way
    fun removeOldest(): Any? {
        // Starts at the sentinel's prev, which is the last key node, and stops on returning to the
        // sentinel, so an empty multimap returns null.
        var oldest = (data as LinkedNode<Any?>).prev
        while (oldest != data as LinkedNode<Any?>) {
            val list = oldest.values
            // Takes the key's last value, so values under one key come back in reverse order of
            // adding.
            val v = if (list == null || list.isEmpty()) null else list.removeAt(
                FileUtils.lastIndex(
                    list
                )
            )
            if (v != null) {
                return v
            }
            // A key with no values is unlinked from both neighbours and removed from the map. Its
            // own prev still points back, so the walk goes on toward the head. Example: with order
            // A, B where B is empty and A holds x, B is dropped and x is returned.
            val previous = oldest.prev
            val next = oldest.next
            previous.next = next
            val next2 = oldest.next
            val previous2 = oldest.prev
            next2.prev = previous2
            val map = extra as MutableMap<Any?, Any?>
            map.remove(oldest.key)
            oldest = oldest.prev
        }
        return null
    }

    /**
     * Gets the helper for a namespace or creates one with a zero reference count and a version 1
     * DatabaseHelper. extra must be a Context, and ns must not be null because ConcurrentHashMap
     * rejects null keys; openDatabase and closeDatabase call it under the manager lock.
     */
    fun getOrCreateHelper(ns: String?): BannerAdapter2 {
        val map = data as ConcurrentHashMap<String?, BannerAdapter2>
        val helper: BannerAdapter2
        if (map[ns] == null) {
            val appContext = UMGlobalContext.getAppContext(this.extra as Context)
            helper = BannerAdapter2()
            helper.refCount = AtomicInteger()
            val configDatabase = DatabaseHelper.buildName(appContext, ns)
            "_main_".equals(ns)
            helper.openHelper = DatabaseHelper(appContext, configDatabase, null, 1)
            map[ns] = helper
        } else {
            helper = map[ns]!!
        }
        return helper
    }

    /**
     * Creates the list in extra on first use; a listener already present by equals is not added
     * again.
     */
    fun addListener(listener: ListenerItem) {
        var listeners = extra as MutableList<ListenerItem>?
        if (listeners == null) {
            listeners = ArrayList()
            extra = listeners
            listeners.add(listener)
        } else if (!listeners.contains(listener)) {
            (extra as MutableList<ListenerItem>).add(listener)
        }
    }

    /**
     * Width is rounded to whole pixels and reapplied through setLayoutParams so the view lays out
     * again; setHeight works the same way.
     */
    fun setWidth(width: Float) {
        (data as ViewGroup.MarginLayoutParams).width = Math.round(width)
        (extra as View).setLayoutParams(data as ViewGroup.MarginLayoutParams)
    }

    fun setHeight(height: Float) {
        (data as ViewGroup.MarginLayoutParams).height = Math.round(height)
        (extra as View).setLayoutParams(data as ViewGroup.MarginLayoutParams)
    }

    /**
     * Margins are pixel values written straight into the shared params and then reapplied to the
     * view.
     */
    fun setLeftMargin(left: Int) {
        val params = data as ViewGroup.MarginLayoutParams
        params.leftMargin = left
        (extra as View).setLayoutParams(params)
    }

    fun setTopMargin(top: Int) {
        val params = data as ViewGroup.MarginLayoutParams
        params.topMargin = top
        (extra as View).setLayoutParams(params)
    }

    /**
     * Kind 1 lists keys from first to last with their value counts, for example LinkedMultimap(
     * {a:2}, {b:0} ); kind 14 returns a fixed text; other kinds use the default.
     */
    override fun toString(): String {
        when (kind) {
            1 -> {
                val buffer = StringBuilder("LinkedMultimap( ")
                val sentinel: LinkedNode<*> = data as LinkedNode<*>
                var entry: LinkedNode<*> = sentinel.next
                while (entry != sentinel) {
                    buffer.append('{')
                    buffer.append(entry.key)
                    buffer.append(':')
                    buffer.append(entry.values?.size ?: 0)
                    buffer.append('}')
                    entry = entry.next
                    if (entry != sentinel) {
                        buffer.append(", ")
                    }
                }
                return buffer.append(" )").toString()
            }
            14 -> return "SecurityResourcesReader{mKey=, encrypt=true}"
        }
        return super.toString()
    }

    // Moves the key's node right after the sentinel and takes its last value
    fun pollValue(key: Any?): Any? {
        // A missing key gets a new node and a map entry before the move, so it ends up at the
        // front with no values and the method returns null.
        val map = extra as HashMap<Any?, Any?>
        var node = map[key]
        if (node == null) {
            val node2 = LinkedNode<Any?>(key)
            map.put(key, node2)
            node = node2
        }
        val current2 = node as LinkedNode<Any?>
        // First unlinks the node by joining its neighbours, then splices it between the sentinel
        // and the old first node. Example: with order A, B, calling it with B gives B, A, so
        // removeOldest reaches B last.
        val oldPrev = current2.prev
        val oldNext = current2.next
        oldPrev.next = oldNext
        val oldNext2 = current2.next
        val oldPrev2 = current2.prev
        oldNext2.prev = oldPrev2
        val sentinel = data as LinkedNode<Any?>
        current2.prev = sentinel
        val newNext = (data as LinkedNode<Any?>).next
        current2.next = newNext
        newNext.prev = current2
        val newPrev = current2.prev
        newPrev.next = current2
        val list = current2.values
        return if (list == null || list.isEmpty()) null else list.removeAt(
            FileUtils.lastIndex(
                list
            )
        )
    }

    // Adds a value under the key, linking a new key in just before the sentinel
    fun addToMultimap(key: Any?, value: Any?) {
        val map = (extra as HashMap<Any?, Any?>)

        var node = map[key]
        if (node == null) {
            val createdNode = LinkedNode<Any?>(key)
            node = createdNode

            createdNode.next = createdNode
            createdNode.prev = createdNode.prev
            // Splices the new node between the old last node and the sentinel, so new keys go to
            // the tail, which removeOldest walks from.
            createdNode.prev = (data as LinkedNode<Any?>).prev
            val sentinel = data as LinkedNode<Any?>
            createdNode.next = sentinel
            sentinel.prev = createdNode
            createdNode.prev.next = createdNode

            map.put(key, node)
        }
        val current = node as LinkedNode<Any?>
        var values = current.values
        // The value list is created on first add and keeps duplicates.
        if (values == null) {
            values = ArrayList()
            current.values = values
        }
        values.add(value)
    }

    /**
     * data must be an InsetsState that is also a SheetConfig, and extra the InsetsConfig with the
     * starting padding values. Left and right padding start from the initial start and end values,
     * swapped in RTL, plus the system bar insets. Example: start 16, end 8, insets 0 and 24 give
     * 16 and 32 in LTR, or 8 and 40 in RTL.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val layoutMode = data as InsetsState
        val initialState = extra as InsetsConfig
        val initialPadding = initialState.start
        val initialMargins = layoutMode as SheetConfig
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val gestureInsets = insets.getInsets(WindowInsetsCompat.Type.mandatorySystemGestures())
        val statusBarHeight = systemBarsInsets.top
        val behavior = initialMargins.behavior
        behavior.w = statusBarHeight
        val isRtl = LayoutUtils.isRtl(v)
        var paddingBottom = v.paddingBottom
        var paddingLeft = v.paddingLeft
        var paddingRight = v.paddingRight
        val setPadding = behavior.o
        if (setPadding) {
            behavior.v = insets.getSystemWindowInsetBottom()
            // Bottom padding is the window's bottom inset plus the initial bottom padding.
            paddingBottom = behavior.v + initialState.bottom
        }
        val paddingHorizontal = initialState.end
        if (behavior.p) {
            paddingLeft = (if (isRtl) paddingHorizontal else initialPadding) + systemBarsInsets.left
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding else paddingHorizontal) + systemBarsInsets.right
        }
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // Records whether the left or right margin changed, so setLayoutParams runs only once even
        // when several margins change.
        var margin = false
        margin = if (behavior.s) {
            if (layoutParams.leftMargin != systemBarsInsets.left) {
                layoutParams.leftMargin = systemBarsInsets.left
                true
            } else {
                margin
            }
        } else {
            margin
        }
        margin = if (behavior.t) {
            if (layoutParams.rightMargin != systemBarsInsets.right) {
                layoutParams.rightMargin = systemBarsInsets.right
                true
            } else {
                margin
            }
        } else {
            margin
        }
        // A top margin change applies the params at once; any left and right changes are on the
        // same object, so they apply with it.
        if (behavior.u && layoutParams.topMargin != systemBarsInsets.top) {
            layoutParams.topMargin = systemBarsInsets.top
            v.setLayoutParams(layoutParams)
        } else if (margin) {
            v.setLayoutParams(layoutParams)
        }
        // Top padding is kept as it was; only the other three sides are changed.
        v.setPadding(paddingLeft, v.paddingTop, paddingRight, paddingBottom)
        val useGestureInsets = initialMargins.useGestureInsets
        if (useGestureInsets) {
            behavior.m = gestureInsets.bottom
        }
        // behavior.p() runs only when the bottom padding or the gesture inset was just updated.
        if (setPadding || useGestureInsets) {
            behavior.p()
        }
        // The insets are returned unchanged, so they continue on to the child views.
        return insets
    }

    @JvmField
    var listener: Any? = null

    /** As a save-feedback holder: the picture fragment that shows the answer and the media item saved. */
    @JvmField
    var owner: Any? = null

    @JvmField
    var item: Any? = null
}
