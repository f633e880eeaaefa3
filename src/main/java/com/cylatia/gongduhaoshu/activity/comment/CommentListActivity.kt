/*
 * Shows the comment list for a VideoBean passed in the launching intent and lets the user raise a
 * comment input bar above the soft keyboard. initView reads the intent and builds the adapter,
 * initData requests the page held in commentPage, and initObserve wires the clicks and the scroll
 * listener. The keyboard code shares keyboardHeight, marginCache and observer: showInputKeyboard
 * registers a layout listener, onKeyboardLayoutChanged measures the keyboard, and
 * setInputLayoutMargin moves or hides the bar.
 */
package com.cylatia.gongduhaoshu.activity.comment

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.CommentPanelBinding
import app.callback2.ResponseCallback
import cc.youshu.gongdu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.CommentListBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import app.comment.BindingInflateReference
import app.comment.CommentActionHandler
import app.comment.CommentScrollListener
import app.comment.GlobalLayoutDispatcher
import app.core.DisplayUtils
import app.feed.CommentAdapter
import app.network2.ApiClient
import app.viewmodel.BaseComponent

class CommentListActivity : BaseMVVMActivity<CommentPanelBinding, BaseComponent>(BindingInflateReference, BaseComponent::class.java) {
    var videoBean: VideoBean? = null
    var pageName: String = "bookPlayPage"
    var commentCount: Int = 0

    val LOAD_MORE_THRESHOLD = 5
    var isLoading: Boolean = false
    var noMoreData: Boolean = false

    /**
     * Page sent with the comment list request; both reload paths reset it to 1 before calling
     * initData.
     */
    var commentPage: Int = 1
    /**
     * Height in dp of the bottom layout, converted with DisplayUtils.dp2px and subtracted from the
     * measured keyboard height.
     */
    private var bottomLayoutHeight: Int = 50

    //键盘插值
    private var keyboardHeight: Int = 0

    /**
     * Last bottom margin applied, so repeated layout passes with an unchanged margin return early.
     */
    private var marginCache: Int = 0

    private var observer: ViewTreeObserver.OnGlobalLayoutListener? = null
    private fun getKeyboardHeight() {
        // Tracks the visible frame to detect the soft keyboard and move the input bar above it
        mBinding?.commentInputView?.viewTreeObserver?.removeOnGlobalLayoutListener(observer)
        observer = GlobalLayoutDispatcher(this, 0)
        mBinding?.commentInputView?.viewTreeObserver?.addOnGlobalLayoutListener(
            observer
        )
    }

    var commentAdapter: CommentAdapter? = null
    /**
     * Creates the adapter from pageName and videoBean, so it must run after initView reads them;
     * commentAdapter stays null until then.
     */
    private fun initRecyclerView() {
        mBinding?.apply {
            commentRecycler.run {
                val linearLayoutManager = LinearLayoutManager(this@CommentListActivity)
                layoutManager = linearLayoutManager
                commentAdapter = CommentAdapter().apply {
                    videoId = pageName
                    video = videoBean
                }
                adapter = commentAdapter
            }
        }
    }

    override fun initData() {
        // With videoBean null nothing is requested; otherwise page commentPage of comments on the
        // bean's chapter_id is requested with object_type "1".
        videoBean?.let {
            ApiClient.instance.request(
                "/api/v2/Comment/GetCommentList", linkedMapOf(
                    "object_id" to it.chapter_id,
                    "object_type" to "1",
                    "page" to commentPage
                ), CommentListBean::class.java, ResponseCallback(this, 2)
            )
        }
    }

    override fun initView() {
        // The intent must carry a VideoBean under "videoBean", since the non-null cast fails
        // without it.
        videoBean = intent.getSerializableExtra("videoBean") as VideoBean
        pageName = intent.getStringExtra("pageName") ?: "bookPlayPage"
        initRecyclerView()
    }

    override fun initObserve() {
        mBinding?.apply {
            commentCloseIv.setOnClickListener { finish() }
            reloadTv.setOnClickListener {
                commentPage = 1
                initData()
            }
            inputTv.setOnClickListener { showInputKeyboard() }
            commentRecycler.addOnScrollListener(CommentScrollListener(this@CommentListActivity))

            // The long-click handler attaches only if initRecyclerView has already created the
            // adapter.
            commentAdapter?.apply {
                longClickListener = CommentActionHandler(this@CommentListActivity)
            }
        }
    }

    /**
     * Shows, focuses and opens the keyboard when the input view is gone; otherwise only hides the
     * keyboard, leaving the view to be hidden by setInputLayoutMargin on a 0 margin.
     */
    private fun showInputKeyboard() {
        getKeyboardHeight()

        if (mBinding?.commentInputView?.visibility == View.GONE) {
            mBinding?.commentInputView?.visibility = View.VISIBLE
            mBinding?.inputEt?.let { editText ->
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(editText, 0)
            }
        } else {
            mBinding?.inputEt?.let { editText ->
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }
    }

    /**
     * 改变margin：重设bottombar位置
     * */
    private fun setInputLayoutMargin(bottomMargin: Int) {
        if (marginCache == bottomMargin) return
        // Full-width (-1 is MATCH_PARENT), 60dp bar pinned to the bottom and raised by
        // bottomMargin pixels.
        val layoutParams = FrameLayout.LayoutParams(-1, DisplayUtils.dp2px(60))
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.bottomMargin = bottomMargin
        mBinding?.commentInput?.layoutParams = (layoutParams)

        // A 0 margin after a keyboard height was recorded means the keyboard closed: the input
        // view is hidden and the listener removed until showInputKeyboard adds a new one.
        if (bottomMargin == 0 && keyboardHeight != 0) {
            mBinding?.commentInputView?.visibility = View.GONE
            mBinding?.commentInputView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                observer
            )
        }
        marginCache = bottomMargin
    }

    /**
     * With isRecyclerData true the list is hidden and errorOrEmpty 0 shows the empty view, any
     * other value the error view; with false the list and a title formatted with titleStr are
     * shown and both placeholders hidden.
     */
    fun showCommentEmptyOrErrorLayout(
        isRecyclerData: Boolean,
        errorOrEmpty: Int = 0,
        titleStr: String = "0"
    ) {
        mBinding?.apply {
            val rv = commentRecycler
            val empty = commentEmpty
            val error = commentError

            if (isRecyclerData) {
                rv.visibility = View.GONE
                if (errorOrEmpty == 0) {
                    error.visibility = View.GONE
                    empty.visibility = View.VISIBLE
                } else {
                    error.visibility = View.VISIBLE
                    empty.visibility = View.GONE
                }
            } else {
                rv.visibility = View.VISIBLE
                commentTitle.visibility = View.VISIBLE
                commentTitle.text = String.format(
                    resources.getString(R.string.f8),
                    titleStr
                )

                error.visibility = View.GONE
                empty.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: CommentListActivity, v: View) {
            activity.finish()
        }

        @JvmStatic
        fun onRefreshClick(activity: CommentListActivity, v: View) {
            activity.commentPage = 1
            activity.initData()
        }

        @JvmStatic
        fun onCommentInputClick(activity: CommentListActivity, v: View) {
            activity.showInputKeyboard()
        }

        @JvmStatic
        fun onKeyboardLayoutChanged(activity: CommentListActivity) {
            val r = Rect()
            activity.mBinding?.apply {
                with(container) {
                    getWindowVisibleDisplayFrame(r)
                    val screenHeight = height
                    val keypadHeight = screenHeight - r.bottom
                    if (keypadHeight > screenHeight * 0.15) {
                        activity.keyboardHeight =
                            keypadHeight - DisplayUtils.dp2px(activity.bottomLayoutHeight)
                        activity.setInputLayoutMargin(activity.keyboardHeight)
                    } else {
                        activity.setInputLayoutMargin(0)
                    }
                }
            }
        }
    }
}
