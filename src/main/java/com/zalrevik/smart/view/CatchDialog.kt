/*
 * Shows the dialog_catch layout in a transparent, undimmed window that closes itself two seconds
 * after each start, or sooner when tapped outside. The timer is a main-dispatcher coroutine
 * launched in onStart and cancelled in onStop. The setters and showDialog return the dialog so
 * calls can be chained.
 */
package com.zalrevik.smart.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

import com.zalrevik.smart.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CatchDialog : Dialog {
    var hideFlag = false
    var normalListener: NormalListener? = null
    var normalListenerHasDialog: NormalListenerHasDialog? = null
    /**
     * Handle of the pending auto-dismiss; null until the first onStart.
     */
    private var autoDismissJob: Job? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_catch)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A dim amount of 0 leaves the content behind the dialog at full brightness.
        window?.setDimAmount(0.0f)
        setCanceledOnTouchOutside(true)
    }

    override fun onStart() {
        super.onStart()
        // 两秒后自动关闭
        autoDismissJob?.cancel()
        // Cancelling the previous job first keeps only one timer pending if onStart runs again. It
        // runs on Main because dismiss() touches the window.
        autoDismissJob = GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
            dismiss()
        }
    }

    override fun onStop() {
        // Cancelling here stops a timer left from an earlier show from closing a later show early.
        // For example, dismissing at 1.5 s and reshowing would otherwise close the new dialog 0.5
        // s later.
        autoDismissJob?.cancel()
        super.onStop()
    }

    fun setHideFlag() {
        this.hideFlag = true
    }


    /**
     * Returns this so a caller can write CatchDialog(ctx).setNormalListener_2(l).showDialog().
     */
    fun setNormalListener_2(listener: NormalListener): CatchDialog {
        this.normalListener = listener
        return this
    }

    fun setNormalListenerHasDialog_2(listener: NormalListenerHasDialog): CatchDialog {
        this.normalListenerHasDialog = listener
        return this
    }

    fun showDialog(): CatchDialog {
        show()
        return this
    }

    interface NormalListener {
        fun clicked(isConfirm: Boolean)
    }

    interface NormalListenerHasDialog {
        fun clicked(isConfirm: Boolean, dialog: CatchDialog)
    }
}
