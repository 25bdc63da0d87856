/*
 * Shows a full-width sheet pinned to the bottom of the screen with two choice rows and a cancel
 * row. Tapping the first row reports true and the second reports false through
 * twoitemClickListener, and the dialog then dismisses itself. The row labels start as the album
 * and take-picture strings. setContent_1_2 can replace them, and show writes them into the views,
 * so new labels appear on the next show.
 */
package com.zalrevik.smart.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.zalrevik.smart.R

//相册/拍照弹窗
class BottomTwoItemShowDialog : Dialog {
    /**
     * lateinit, so it must be assigned before either choice row is tapped or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var twoitemClickListener: TwoItemClickListener
    var content1: String
    var content2: String

    constructor(context: Context) : super(context) {
        content1 = context.getString(R.string.from_album)
        content2 = context.getString(R.string.take_picture)
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {
        content1 = context.getString(R.string.from_album)
        content2 = context.getString(R.string.take_picture)
    }

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener) {
        content1 = context.getString(R.string.from_album)
        content2 = context.getString(R.string.take_picture)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before setContentView adds content, otherwise the platform rejects the feature
        // request.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_takepicture)
        // Without a window the method returns here, before the layout params and any row click
        // listeners are set.
        window ?: return
        val params = window?.attributes
        window?.setBackgroundDrawable(ColorDrawable())
        window?.setWindowAnimations(R.style.dialog_bottom_up)
        // MATCH_PARENT width with BOTTOM gravity makes the sheet span the screen along its bottom
        // edge. The params only take effect once they are assigned back to window.attributes.
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.BOTTOM
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
        findViewById<TextView>(R.id.tv_cancel_dialog_takepicture).setOnClickListener {
            // cancel() rather than dismiss(), so a registered OnCancelListener fires as it would
            // for back or an outside tap, while the choice rows only dismiss.
            cancel()
        }
        findViewById<TextView>(R.id.tv_from_album_dialog_takepicture).setOnClickListener {
            twoitemClickListener.onClick(true)
            dismiss()
        }
        findViewById<TextView>(R.id.tv_from_takepicture_dialog_takepicture).setOnClickListener {
            twoitemClickListener.onClick(false)
            dismiss()
        }
    }

    override fun show() {
        super.show()
        // Runs after super.show(), because the first show triggers onCreate and only then do these
        // views exist.
        findViewById<TextView>(R.id.tv_from_album_dialog_takepicture).text = content1
        findViewById<TextView>(R.id.tv_from_takepicture_dialog_takepicture).text = content2
    }

    fun setContent_1_2(content1: String, content2: String) {
        // Only stores the labels. They reach the views on the next show().
        this.content1 = content1
        this.content2 = content2
    }

    interface TwoItemClickListener {
        fun onClick(isFromFirst: Boolean)
    }
}
