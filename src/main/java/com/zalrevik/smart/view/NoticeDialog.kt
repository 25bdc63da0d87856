/*
 * A confirm/cancel dialog that keeps its settings in plain properties and applies them to its
 * views when the dialog is first created. Callers chain the setters and then call showDialog().
 * onCreate then picks one of two layouts by style, fills in the button labels, title and content,
 * and wires both buttons to whichever listeners are set. Only setTitle and setContentText also
 * update views that already exist, so style, button labels and hideFlag must be set before the
 * first show to take effect.
 */
package com.zalrevik.smart.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView
import com.zalrevik.smart.R

class NoticeDialog : Dialog {

    /**
     * Read only in onCreate to pick the layout, so changing it after the first show does not
     * change the views already built.
     */
    var style: NoticeDialogStyle = NoticeDialogStyle.IOS

    var title = ""
    var content = ""
    var cancelText = "取消"
    var confirmText = "确认"
    var hideFlag = false

    var normalListener: NormalListener? = null

    var normalListenerHasDialog: NormalListenerHasDialog? = null


    interface NormalListener {
        fun clicked(isConfirm: Boolean)
    }

    interface NormalListenerHasDialog {
        fun clicked(isConfirm: Boolean, dialog: NoticeDialog)
    }


    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view: View = if (style == NoticeDialogStyle.IOS) {
            LayoutInflater.from(context).inflate(R.layout.notice_layout, null, false)
        } else {
            LayoutInflater.from(context).inflate(R.layout.notice_layout_web, null, false)
        }
        setContentView(view)
        findViewById<TextView>(R.id.cancel_button).text = cancelText
        findViewById<TextView>(R.id.certain_button).text = confirmText
        findViewById<TextView>(R.id.notice_title).text = title
        // The title view is forced visible only when a title exists; with an empty title it keeps
        // whatever visibility the inflated layout gives it.
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.notice_title).visibility = View.VISIBLE
        }

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
        val dialog = this
        // Neither button dismisses the dialog, and if both listeners are set both fire; the caller
        // closes the dialog, for example through the instance passed to NormalListenerHasDialog.
        findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            normalListener?.clicked(false)
            normalListenerHasDialog?.clicked(false, dialog)
        }
        findViewById<TextView>(R.id.certain_button).setOnClickListener {
            normalListener?.clicked(true)
            normalListenerHasDialog?.clicked(true, dialog)
        }
        if (hideFlag) {
            findViewById<TextView>(R.id.cancel_button).visibility = View.GONE
        }
        findViewById<TextView>(R.id.notice_tip).text = content
    }

    /**
     * Stores the title for onCreate and also updates the title view at once when it exists; the ?.
     * calls skip that update when the lookup returns null.
     */
    fun setTitle(title: String): NoticeDialog {
        this.title = title
        findViewById<TextView>(R.id.notice_title)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.notice_title)?.text = title
        return this
    }

    fun setContentText(contextText: String): NoticeDialog {
        this.content = contextText
        findViewById<TextView>(R.id.notice_tip)?.text = contextText
        return this
    }

    fun setStyle(style: NoticeDialogStyle): NoticeDialog {
        this.style = style
        return this
    }

    fun isCancelable(flag: Boolean): NoticeDialog {
        setCancelable(flag)
        return this
    }

    fun setHideFlag(): NoticeDialog {
        hideFlag = true
        return this
    }

    fun setCancelText(string: String): NoticeDialog {
        cancelText = string
        return this
    }

    fun setConfirmText(string: String): NoticeDialog {
        confirmText = string
        return this
    }

    fun setNormalListener(listener: NormalListener): NoticeDialog {
        normalListener = listener
        return this
    }

    fun setNormalListenerHasDialog(listener: NormalListenerHasDialog): NoticeDialog {
        normalListenerHasDialog = listener
        return this
    }

    fun showDialog(): NoticeDialog {
        show()
        return this
    }

}
