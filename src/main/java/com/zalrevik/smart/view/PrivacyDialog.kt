/*
 * Shows a full-screen consent dialog whose message holds two tappable bracketed titles, each
 * opening a web page whose address comes from Hawk or a built-in default. Callers configure it
 * with chained setters and then call showDialog. onCreate builds the text and wires the buttons,
 * and onStart sizes the window on every start. Cancel reports false and confirm reports true to
 * each listener that is set, and neither button closes the dialog itself.
 */
package com.zalrevik.smart.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.R
import com.zalrevik.sumeida.ui.PrivacyWebViewActivity

class PrivacyDialog : Dialog {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, theme: Int) : super(context, theme) {}
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
    }

    var normalListener: NormalListener? = null
    var normalListenerHasDialog: NormalListenerHasDialog? = null

    fun openService() {
        // An address stored in Hawk under "service" wins, and the built-in address is used only
        // when nothing is stored; openPrivacy does the same with the "privacy" key.
        val baseUrl = if (Hawk.get<String>("service", null) != null) {
            Hawk.get<String>("service")
        } else {
            "http://docs.example/image/service.html"
        }

        PrivacyWebViewActivity.open(context, baseUrl, "")
    }

    fun openPrivacy() {
        val baseUrl = if (Hawk.get<String>("privacy", null) != null) {
            Hawk.get<String>("privacy")
        } else {
            "http://docs.example/image/privacy.html"
        }

        PrivacyWebViewActivity.open(context, baseUrl, "")
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_user_privacy)
        val window = window
        // Color 0 is fully transparent, so only the layout's own background shows.
        window?.setBackgroundDrawable(ColorDrawable(0))

        setCanceledOnTouchOutside(false)
        // The message has two 《…》 titles in a fixed order: the app name plus the user agreement
        // string, then the splash agreement string. The span ranges below rely on that order.
        var text = "我们将严格按照《${context.getString(R.string.app_name)}${
            context.getString(
                R.string.jf_user_agreement
            )
        }》和《${context.getString(R.string.jf_user_agreement_splash)}》向您提供服务并保护个人信息\n点击同意以进入${
            context.getString(
                R.string.app_name
            )
        }"

        var myMessageToUser: SpannableStringBuilder = SpannableStringBuilder()
        myMessageToUser.append(text)
        // The range covers the two brackets plus both inner strings. For example, with a
        // 4-character app name, a 4-character agreement and 《 at index 7, the range is 7 to 17,
        // ending just after 》.
        var start = text.indexOf("《")
        // The first title opens the page chosen by openPrivacy, and the second title opens the
        // page from openService.
        myMessageToUser.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openPrivacy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Calling super first keeps the default link styling, and then the color is
                // changed and the underline removed.
                ds.color = ColorUtils.getColor(R.color.blue_28)
                ds.isUnderlineText = false
            }
        }, start, start + context.getString(R.string.app_name).length + 2 + context.getString(R.string.jf_user_agreement).length, 0)

        // lastIndexOf finds the second title's opening bracket, and its range again adds 2 for the
        // brackets.
        start = text.lastIndexOf("《")
        myMessageToUser.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                openService()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ColorUtils.getColor(R.color.blue_28)
                ds.isUnderlineText = false
            }
        }, start, start + 2 + context.getString(R.string.jf_user_agreement_splash).length, 0)
        // Without LinkMovementMethod the ClickableSpans would be colored but would not respond to
        // taps.
        findViewById<TextView>(R.id.span).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.span).setText(
            myMessageToUser,
            TextView.BufferType.SPANNABLE
        )
        // The buttons only notify listeners, so closing the dialog is up to a listener;
        // NormalListenerHasDialog receives the dialog for that.
        findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            normalListener?.clicked(false)
            normalListenerHasDialog?.clicked(false, this)
        }
        findViewById<TextView>(R.id.certain_button).setOnClickListener {
            normalListener?.clicked(true)
            normalListenerHasDialog?.clicked(true, this)
        }
        // hideFlag is read only here, so setHideFlag must be called before the first show, which
        // is when onCreate runs.
        if (hideFlag) {
            findViewById<TextView>(R.id.cancel_button).visibility = View.GONE
        }
    }


    var hideFlag = false

    /**
     * The layout is set in onCreate, so this lookup works only after the dialog has been shown.
     */
    fun setContentText(contextText: String): PrivacyDialog {
        findViewById<TextView>(R.id.notice_tip).text = contextText
        return this
    }

    fun isCancelable(flag: Boolean): PrivacyDialog {
        setCancelable(flag)
        return this
    }

    fun setHideFlag(): PrivacyDialog {
        hideFlag = true
        return this
    }


    fun setNormalListener(listener: NormalListener): PrivacyDialog {
        normalListener = listener
        return this
    }

    fun setNormalListenerHasDialog(listener: NormalListenerHasDialog): PrivacyDialog {
        normalListenerHasDialog = listener
        return this
    }

    interface NormalListener {
        /**
         * @param isConfirm 点击确定->true,点击取消->false
         */
        fun clicked(isConfirm: Boolean)
    }

    interface NormalListenerHasDialog {
        /**
         * @param isConfirm 点击确定->true,点击取消->false
         * @param dialog 调用的Dialog对象
         */
        fun clicked(isConfirm: Boolean, dialog: PrivacyDialog?)
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow: Window? = this.window
        if (dialogWindow != null) {
            BarUtils.transparentStatusBar(dialogWindow)
            // This runs on every start: the status bar is made transparent, the background is
            // emptied, and the window is stretched to full screen with bottom gravity, so the
            // layout alone positions the visible card.
            dialogWindow.setBackgroundDrawable(ColorDrawable())
            dialogWindow.attributes.gravity = Gravity.BOTTOM
            dialogWindow.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun showDialog(): PrivacyDialog {
        this.show()
        return this
    }
}
