/*
 * A titleless dialog with a transparent window that shows a progress bar, ignores touches outside
 * it, and lets callers set the bar's value.
 */
package com.zalrevik.smart.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.ProgressBar
import com.zalrevik.smart.R

class OTAProgressDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    constructor(
        context: Context,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?
    ) : super(context, cancelable, cancelListener)


    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature has to be requested before any content view is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ota_progress)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCanceledOnTouchOutside(false)
    }

    /**
     * Looks up the bar on each call, so it works only after onCreate has set the layout, that is,
     * once the dialog has been shown.
     */
    fun setProgress(progress:Int){
        findViewById<ProgressBar>(R.id.progress_circular).progress = progress
    }

}
