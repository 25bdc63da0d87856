/*
 * Shows a plain dialog with no title and a transparent window, filled with update_dialog_view.
 * Callers push progress into its UpdateCircleView through setProgress, and taps outside the dialog
 * do not close it.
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

class UpdateProgressDialog : Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)

    constructor(context: Context) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before the content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.update_dialog_view)
        this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //点击外部不可取消
        setCanceledOnTouchOutside(false)
    }

    fun setProgress(i: Float) {
        // The view exists only after onCreate has run, so call this only once the dialog has been
        // shown; the value is drawn at once, without animation.
        findViewById<UpdateCircleView>(R.id.progress_circular).setCurrentProgress(i)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
