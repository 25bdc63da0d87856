/*
 * Shows the dialog_loading layout over a transparent, undimmed window and turns off light status
 * bar mode through BarUtils. Whether back or an outside tap closes the dialog depends on hideFlag.
 * Setters return the dialog for chaining into showDialog.
 */
package com.zalrevik.smart.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager

import com.blankj.utilcode.util.BarUtils
import com.zalrevik.smart.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoadingDialog : Dialog {
    var hideFlag = false
    var normalListener: NormalListener? = null
    var normalListenerHasDialog: NormalListenerHasDialog? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_loading)
        // Alpha 00 makes the window background fully transparent, so only the layout draws.
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#00ffffff")))
        //设置状态栏字体颜色
        window?.let { BarUtils.setStatusBarLightMode(it, false) }
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the dialog undimmed.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // hideFlag is read only once here, and onCreate runs on the first show, so setHideFlag
        // must be called before then for outside taps to cancel.
        setCanceledOnTouchOutside(hideFlag)

        GlobalScope.launch(Dispatchers.Main) {
            delay(2000)
        }
    }

    override fun onBackPressed() {
        // Back presses are swallowed unless hideFlag is true, so by default back does not close
        // the dialog. This check is read on every press.
        if (hideFlag) {
            super.onBackPressed()
        }
    }

    fun setHideFlag() {
        this.hideFlag = true
    }

    fun setNormalListener_2(listener: NormalListener): LoadingDialog {
        this.normalListener = listener
        return this
    }

    fun setNormalListenerHasDialog_2(listener: NormalListenerHasDialog): LoadingDialog {
        this.normalListenerHasDialog = listener
        return this
    }

    fun showDialog(): LoadingDialog {
        show()
        return this
    }

    interface NormalListener {
        fun clicked(isConfirm: Boolean)
    }

    interface NormalListenerHasDialog {
        fun clicked(isConfirm: Boolean, dialog: LoadingDialog)
    }
}
