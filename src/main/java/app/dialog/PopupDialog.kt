/*
 * One Dialog subclass renders several different popups, chosen by an integer mode that each
 * constructor fixes. Constructors put mode-specific objects into the untyped data and binding
 * slots; some inflate and set content at once, others leave inflation to onCreate. onCreate
 * branches on mode to set the content view, window style and cancel behaviour. bindListeners reads
 * data and binding back with casts that must match what the constructor stored, and wires each
 * control to a per-mode click listener that gets this dialog and an action index.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import cc.youshu.gongdu.R
import coil.load
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.bean.UserInfoWindowBean
import activity.listener.InviteHolder
import listener.ActivityHolder
import app.binding.BodyConfirmDialogBinding
import app.binding.DropConfirmBinding
import app.binding.IdCardDialogBinding
import app.binding.ImageTextDialogBinding
import app.binding.InviteInputDialogBinding
import app.binding.SuccessDialogBinding
import app.binding.TimePickerDialogBinding
import app.binding.UserInfoWindowBinding
import app.binding.WithdrawDialogBinding
import app.income.ActivityCallbacks
import app.ui.AppUtils
import app.ui.listeners.ViewClickListener

class PopupDialog : Dialog {

    /**
     * Read by onCreate, bindListeners and applyWindowStyle, so changing it after construction
     * changes which casts those methods perform.
     */
    var mode: Int = 0
    /**
     * Mode-dependent payload: the inflated DropConfirmBinding or InviteInputDialogBinding for the
     * constructor-inflated modes, otherwise the caller's object (callbacks, description string,
     * holder or UserInfoWindowBean).
     */
    @JvmField var data: Any? = null
    /**
     * Mode-dependent view binding, or the InviteHolder in invite mode; BODY_CONFIRM, DEFAULT and
     * WITHDRAW leave it null until onCreate inflates their layouts.
     */
    @JvmField
    var binding: Any? = null


    /**
     * Mode 8, the user-info window, has no named constant; only the UserInfoWindowBean constructor
     * sets it, and bindListeners handles it in its else branch.
     */
    companion object {
        const val DEFAULT_MODE = 0
        private const val NAME_MODE = 1
        private const val IMAGE_TEXT_MODE = 2
        private const val BODY_CONFIRM_MODE = 3
        private const val INVITE_INPUT_MODE = 4
        private const val REAL_NAME_MODE = 5
        private const val SESSION_MODE = 6
        private const val WITHDRAW_MODE = 7
    }

    /**
     * Defaults to NAME_MODE, which inflates the drop-confirm layout right away.
     */
    constructor(context: Context) : this(context, NAME_MODE)

    /**
     * This constructor sets content and binds listeners itself, so for modes 1 and 4 onCreate only
     * reaches its else branch. Any mode other than INVITE_INPUT_MODE gets the drop-confirm layout
     * stored in data, and bindListeners then dispatches on the given mode.
     */
    constructor(context: Context, mode: Int) : super(context, R.style.a4q) {
        this.mode = mode
        if (mode != INVITE_INPUT_MODE) {
            val dropBinding = DropConfirmBinding.inflate(LayoutInflater.from(context))
            data = dropBinding
            setContentView(dropBinding.root)
            setCanceledOnTouchOutside(true)
            window?.let { window -> AppUtils.applyDialogWindow(context, window, 0) }
            bindListeners()
        } else {
            val bindingView = InviteInputDialogBinding.inflate(
                LayoutInflater.from(
                    context
                )
            )

            data = bindingView
            setContentView(bindingView.rootLayout)

            // The invite input is shown as a full-width bottom sheet; the edited attributes are
            // written back with setAttributes so the window applies them.
            this.window!!.attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT // 宽度
                height = ViewGroup.LayoutParams.WRAP_CONTENT // 高度
                gravity = Gravity.BOTTOM // 从底部弹出
                this@PopupDialog.window!!.setAttributes(this)
            }
            setCanceledOnTouchOutside(true)
            bindListeners()
        }

    }

    /**
     * binding is assigned after the delegated constructor has already bound the invite buttons, so
     * the holder is in place by click time but nothing during construction reads it.
     */
    constructor(context: Context, holder: InviteHolder) : this(
        context,
        INVITE_INPUT_MODE
    ) {
        binding = holder
    }

    /**
     * Inflates the ID-card layout now but leaves setContentView and listener binding to onCreate;
     * data keeps the callbacks.
     */
    constructor(context: Context, callbacks: ActivityCallbacks) : super(
        context, R.style.a4q
    ) {
        this.mode = REAL_NAME_MODE
        data = callbacks
        binding = IdCardDialogBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * desc goes into data for display: SESSION_MODE inflates the success layout, IMAGE_TEXT_MODE
     * or any other unmatched mode the image-text layout, while BODY_CONFIRM_MODE leaves binding
     * null because onCreate inflates it.
     */
    constructor(context: Context, desc: String, MODE: Int) : super(context, R.style.a4q) {
        mode = MODE
        data = desc

        when (mode) {
            BODY_CONFIRM_MODE -> {
            }

            SESSION_MODE -> {
                binding = SuccessDialogBinding.inflate(LayoutInflater.from(context))
            }

            else -> {
                binding = ImageTextDialogBinding.inflate(LayoutInflater.from(context))
            }
        }

    }

    /**
     * DEFAULT_MODE keeps the holder in data; the time-picker binding is created in onCreate.
     */
    constructor(activity: Activity, holder: CheckinDialogHolder) : super(
        activity,
        R.style.a4q
    ) {
        mode = DEFAULT_MODE
        data = holder
    }

    /**
     * WITHDRAW_MODE keeps the holder in data; its layout and non-cancelable behaviour are set up
     * in onCreate.
     */
    constructor(context: Context, listenerData: ActivityHolder) : super(context, R.style.a4q) {
        mode = WITHDRAW_MODE
        data = listenerData

    }

    /**
     * Mode 8 inflates the user-info layout here; onCreate sets it as content and bindListeners
     * fills it from the bean.
     */
    constructor(activity: MainActivity, windowBean: UserInfoWindowBean) : super(
        activity,
        R.style.a4q
    ) {
        this.mode = 8
        this.data = windowBean
        this.binding = UserInfoWindowBinding.inflate(LayoutInflater.from(activity))
    }



    /**
     * Works only when binding is an IdCardDialogBinding, i.e. REAL_NAME_MODE. Both inputs need a
     * non-whitespace character to enable submit: a name of two spaces trims to empty and disables
     * it. The confirm background switches between the two drawables to match, and the flag is
     * returned.
     */
    fun updateSubmitState(): Boolean {
        val binding = binding as IdCardDialogBinding
        val enabled = binding.nameInput.text.trim().isNotEmpty() &&
                      binding.idNumberInput.text.trim().isNotEmpty()
        binding.confirmText.background = if (enabled) {
            AppCompatResources.getDrawable(context, R.drawable.gj)
        } else {
            AppCompatResources.getDrawable(context, R.drawable.fg)
        }
        return enabled
    }





    /**
     * Casts data and binding by mode, so it must run only once that mode's layout exists: from the
     * constructor for drop-confirm and invite, and from onCreate for real-name, body-confirm,
     * image-text and mode 8. Each control gets its own action index.
     */
    private fun bindListeners() {

        when (mode) {
            NAME_MODE -> {
                val dropBinding = data as DropConfirmBinding
                dropBinding.closeIv.setOnClickListener(UnRegisterConfirmClickListener(this, 0))

                dropBinding.confirmTv.setOnClickListener(UnRegisterConfirmClickListener(this, 1))

                dropBinding.dropTv.setOnClickListener(UnRegisterConfirmClickListener(this, 2))
            }

            INVITE_INPUT_MODE -> {
                val bindingView = data as InviteInputDialogBinding

                bindingView.closeIcon.setOnClickListener(InviteClickListener(this, 0))
                bindingView.confirmText.setOnClickListener(InviteClickListener(this, 1))

            }

            REAL_NAME_MODE -> {
                // Sets the submit button's initial look before any text watcher is attached.
                updateSubmitState()
                val binding = binding as IdCardDialogBinding
                binding.closeImage.setOnClickListener(RealNameClickListener(this, 0))

                binding.confirmText.setOnClickListener(RealNameClickListener(this, 1))

                binding.nameInput.addTextChangedListener(RefreshTextWatcher(this, 0))
                binding.idNumberInput.addTextChangedListener(RefreshTextWatcher(this, 1))

            }

            IMAGE_TEXT_MODE -> {
                val imageTextBinding = binding as ImageTextDialogBinding
                imageTextBinding.descTv.text = data as String
                imageTextBinding.closeIv.setOnClickListener(ViewClickListener(this, 18))
            }

            BODY_CONFIRM_MODE -> {
                val bodyBinding = binding as BodyConfirmDialogBinding
                val text = data as String
                bodyBinding.bodyText.text = text
                bodyBinding.closeIcon.setOnClickListener(DismissClickListener(this, 0))
                bodyBinding.confirmText.setOnClickListener(DismissClickListener(this, 1))

            }


            else -> {
                // Reached for mode 8 and any mode not matched above, so binding must then be a
                // UserInfoWindowBinding.
                val binding = binding as UserInfoWindowBinding
                
                binding.closeArea.setOnClickListener(SchemeClickListener(this, 0))

                binding.actionBtn.setOnClickListener(SchemeClickListener(this, 1))

                val bean = data as UserInfoWindowBean
                // Only a type that is exactly "book" after trimming selects the book styling; null
                // or any other value, including "Book", gets the VIP styling.
                val isBook = bean.type?.trim() == "book"

                // Params are cast to the parent layout types, edited in place and reassigned below
                // so the views take the new sizes and margins.
                val badgeParams = binding.topBadgeContainer.layoutParams as FrameLayout.LayoutParams
                val actionParams = binding.actionBtn.layoutParams as LinearLayout.LayoutParams

                // 应用圆角裁剪
                binding.topBadgeContainer.outlineProvider = RoundOutlineProvider()
                // Clipping to the rounded outline needs both the provider and this flag.
                binding.topBadgeContainer.clipToOutline = true

                // Book and VIP variants differ in backgrounds, panel padding, badge size and
                // margin, action-button margin and badge text size.
                if (isBook) {
                    binding.panelBg.load(R.raw.c)
                    binding.topBadgeBg.load(R.raw.a)

                    binding.panel.setPadding(AppUtils.dpToPx(25f), AppUtils.dpToPx(85f), AppUtils.dpToPx(24f), AppUtils.dpToPx(79f))
                    badgeParams.width = AppUtils.dpToPx(113f)
                    badgeParams.height = AppUtils.dpToPx(96f)
                    badgeParams.topMargin = AppUtils.dpToPx(11f)
                    actionParams.topMargin = AppUtils.dpToPx(35f)
                    binding.topBadgeTxt.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        20f
                    )
                } else {
                    binding.panelBg.load(R.raw.d)
                    binding.topBadgeBg.load(R.raw.b)

                    binding.panel.setPadding(AppUtils.dpToPx(37f), AppUtils.dpToPx(85f), AppUtils.dpToPx(37f), AppUtils.dpToPx(79f))
                    badgeParams.width = AppUtils.dpToPx(138f)
                    badgeParams.height = AppUtils.dpToPx(84f)
                    badgeParams.topMargin = AppUtils.dpToPx(21f)
                    actionParams.topMargin = AppUtils.dpToPx(37f)
                    binding.topBadgeTxt.setTextSize(
                        TypedValue.COMPLEX_UNIT_SP,
                        28f
                    )
                }

                // Reassigning the edited params is what requests a new layout pass for them.
                binding.topBadgeContainer.layoutParams = badgeParams
                binding.actionBtn.layoutParams = actionParams

                // A null title becomes empty. Titles over ten characters are cut to ten plus
                // "...": a 12-character title keeps its first ten, while one of exactly ten is
                // shown whole.
                val rawTitle = bean.title?.trim().orEmpty()
                val title = if (rawTitle.length > 10) {
                    rawTitle.substring(0, 10) + "..."
                } else {
                    rawTitle
                }
                binding.titleTxt.text = title
                binding.titleTxt.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    if (isBook) 20f else 24f
                )
                binding.titleTxt.setTextColor(Color.parseColor(if (isBook) "#28AE68" else "#D28B38"))

                binding.pillTxt.text = if (isBook) "登录APP   我的   书架   专属" else "300+本精华书籍 免费解锁"
                binding.pillTxt.setTextColor(Color.parseColor(if (isBook) "#1F9658" else "#CB9751"))
                binding.pillTxt.setBackgroundResource(if (isBook) 2131165565 else R.drawable.ig)

                // Book mode clears the badge text and keeps the layout's colour; only the VIP
                // variant sets both text and colour.
                binding.topBadgeTxt.text = if (isBook) "" else "VIP"
                if (!isBook) {
                    binding.topBadgeTxt.setTextColor(Color.parseColor("#955C2F"))
                }
                binding.topShadow.setBackgroundResource(if (isBook) R.drawable.ih else R.drawable.ii)

            }
        }

    }

    /**
     * Both branches apply the same window setup and outside-touch cancelling, so the result does
     * not depend on mode.
     */
    private fun applyWindowStyle() {
        when (mode) {
            IMAGE_TEXT_MODE -> {
                window?.let { window -> AppUtils.applyDialogWindow(context, window, 0) }
                setCanceledOnTouchOutside(true)
            }

            else -> {
                window?.let { window -> AppUtils.applyDialogWindow(context, window, 0) }
                setCanceledOnTouchOutside(true)
            }
        }
    }

    /**
     * Every branch calls super.onCreate before setContentView. Drop-confirm and invite modes,
     * whose content the constructor already set, fall to the else branch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        when (mode) {
            REAL_NAME_MODE -> {

                super.onCreate(savedInstanceState)
                setContentView((binding as IdCardDialogBinding).root)
                applyWindowStyle()
                bindListeners()
            }

            DEFAULT_MODE -> {

                super.onCreate(savedInstanceState)
                // Back press may dismiss the time picker.
                setCancelable(true)


                val pickerBinding =
                    TimePickerDialogBinding.inflate(LayoutInflater.from(getContext()))
                // Kept in the public binding field, which the DEFAULT constructor left null.
                binding = pickerBinding


                setContentView(pickerBinding.root)

                window?.let { window -> AppUtils.applyDialogWindow(getContext(), window, 0) }

                pickerBinding.closeIv.setOnClickListener(
                    TimeSignClickListener(this, 0)
                )

                pickerBinding.confirmTv.setOnClickListener(
                    TimeSignClickListener(this, 1)
                )

            }



            WITHDRAW_MODE -> {

                super.onCreate(savedInstanceState)

                val withdrawDialogBinding =
                    WithdrawDialogBinding.inflate(LayoutInflater.from(getContext()))
                binding = withdrawDialogBinding


                setContentView(withdrawDialogBinding.rootView)


                // Neither back press nor outside touch closes the withdraw dialog; it goes away
                // only through an explicit dismiss call.
                setCancelable(false)


                withdrawDialogBinding.closeTv.setOnClickListener(
                    ExitClickListener(this, 0)
                )

                withdrawDialogBinding.confirmTv.setOnClickListener(
                    ExitClickListener(this, 1)
                )
            }



            BODY_CONFIRM_MODE -> {
                super.onCreate(savedInstanceState)


                // Inflated here rather than in the constructor, so bindListeners can cast binding
                // only after this assignment.
                val bodyBinding = BodyConfirmDialogBinding.inflate(LayoutInflater.from(getContext()))
                binding = bodyBinding


                setContentView(bodyBinding.rootLayout)


                window?.let { window -> AppUtils.applyDialogWindow(getContext(), window, 0) }


                setCanceledOnTouchOutside(true)
                bindListeners()
            }

            SESSION_MODE -> {
                super.onCreate(savedInstanceState)
                setContentView((binding as SuccessDialogBinding).root)
                setCanceledOnTouchOutside(true)

                val raw = data as String
                // Appends the currency unit only when missing: "5" becomes "5元" and "5元" stays, so
                // the title never doubles it.
                val moneyText = if (raw.endsWith("元")) raw else "${raw}元"
                val successBinding = binding as SuccessDialogBinding
                // The title reads as a request to withdraw that amount to the WeChat wallet.
                successBinding.titleTv.text= "申请提现${moneyText}到微信钱包"
                successBinding.confirmFl.setOnClickListener(
                    DismissClickListener4(this, 0)
                )

                successBinding.closeIv.setOnClickListener(
                    DismissClickListener4(this, 1)
                )
            }

            IMAGE_TEXT_MODE -> {
                super.onCreate(savedInstanceState)
                setContentView((binding as ImageTextDialogBinding).rootView)
                applyWindowStyle()
                bindListeners()
            }
            // Outside touches are ignored, so the user-info window closes through its own controls
            // or back press.
            8 -> {
                super.onCreate(savedInstanceState)
                setContentView((binding as UserInfoWindowBinding).root)
                setCanceledOnTouchOutside(false)
                bindListeners()
            }
            else -> {
                // Drop-confirm and invite modes land here; their content and listeners were
                // already set in the constructor.
                super.onCreate(savedInstanceState)
            }
        }

    }

}
