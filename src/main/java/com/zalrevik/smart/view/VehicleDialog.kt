/*
 * Shows a full-screen sheet at the bottom of the screen for entering a licence plate, using the
 * PopupKeyboard library's InputView. An optional number pre-fills the fields. The confirm button
 * passes the entered plate to listener and then closes the dialog, while the cancel button clears
 * the input and puts focus on the first field. The eighth field, number_7, shows a rendered text
 * label as its foreground while the plate has at most seven characters and that field is not
 * selected. Set number and listener before show().
 */
package com.zalrevik.smart.view

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.parkingwang.keyboard.KeyboardInputController
import com.parkingwang.keyboard.MessageHandler
import com.parkingwang.keyboard.OnInputChangedListener
import com.parkingwang.keyboard.PopupKeyboard
import com.parkingwang.keyboard.view.InputView
import com.zalrevik.smart.R

/**
 *
 * Description 用户填写车牌的弹框
 *
 */
class VehicleDialog : DialogFragment() {

    /**
     * Called on confirm with this dialog and the current plate string; when it is null, confirm
     * only closes the dialog.
     */
    var listener: VehicleDialogListener? = null

    /**
     * Plate to pre-fill; it is read once in onViewCreated, so it must be set before the view is
     * created.
     */
    var number: String? = null
    lateinit var number_7: View

    /**
     * Padding in pixels for the label, converted once when the fragment is constructed.
     */
    var dp_6 = ConvertUtils.dp2px(6f)
    var dp_16 = ConvertUtils.dp2px(16f)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_vehicle, container, false)
    }

    /**
     * A tap on touch_outside closes the dialog, while the empty handler on ll_dialog takes taps on
     * the panel itself so they do not close it.
     */
    override fun onStart() {
        super.onStart()
        val dialog = this
        requireView().findViewById<ConstraintLayout>(R.id.touch_outside)
            .setOnClickListener { dialog.dismiss() }
        requireView().findViewById<LinearLayout>(R.id.ll_dialog).setOnClickListener { }
        this.dialog?.run {
            window?.run {
                // 设置全透明状态栏
                BarUtils.transparentStatusBar(this)
                // 设置 Dialog 背景透明
                this.setBackgroundDrawable(ColorDrawable())
                // 设置弹窗 位置 相对于全屏
                this.attributes.gravity = Gravity.BOTTOM
                // 设置宽高 占满全屏
                this.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputView: InputView = view.findViewById(R.id.input_view)
        // The keyboard is bound to the input view and this dialog, and its own OK key is hidden
        // because certain_button confirms instead.
        val proxy = PopupKeyboard(context)
            .apply {
                attach(inputView, dialog)
                keyboardEngine.setHideOKKey(true)
            }
        // This button is never added to the layout; it only acts as the library's lock-type proxy,
        // whose text color turns green for new-energy plates and black otherwise.
        val okBtn = Button(context)
        proxy.controller.setDebugEnabled(false)
        // Empty handlers, so the keyboard's tips and errors show nothing.
        proxy.controller.setMessageHandler(object : MessageHandler {
            override fun onMessageTip(code: Int) {
            }

            override fun onMessageError(code: Int) {
            }
        })
        proxy.controller.addOnInputChangedListener(object : OnInputChangedListener {
            override fun onChanged(number: String?, isCompleted: Boolean) {

            }

            override fun onCompleted(number: String?, isAutoCompleted: Boolean) {

            }
        }).bindLockTypeProxy(object : KeyboardInputController.ButtonProxyImpl(okBtn) {
            override fun onNumberTypeChanged(isNewEnergyType: Boolean) {
                super.onNumberTypeChanged(isNewEnergyType)
                if (isNewEnergyType)
                    okBtn.setTextColor(resources.getColor(android.R.color.holo_green_light))
                else
                    okBtn.setTextColor(resources.getColor(android.R.color.black))
            }
        })
        // Runs the click handling bound to okBtn once, before any pre-filled number is applied.
        okBtn.performClick()
        val dialog = this
        requireView().findViewById<TextView>(R.id.certain_button)
            .apply {
                setOnClickListener {
                    listener?.run {
                        onDismiss(dialog, inputView.number)
                    }
                    dialog.dismiss()
                }
            }
        requireView().findViewById<TextView>(R.id.cancel_button)
            .apply {
                setOnClickListener {
                    // Clears every field and returns focus to the first one.
                    inputView.updateNumber("")
                    inputView.performFirstFieldView()
                }
            }
        // Locks the plate type from the given number, fills the fields and shows the eighth field.
        number?.run {
            proxy.controller.updateNumberLockType(this, true)
            inputView.updateNumber(this)
            inputView.set8thVisibility(true)
        }

        // The InputView's eighth field, at index 7.
        number_7 = inputView.findViewById(R.id.number_7)
        // View.setForeground needs API 23, so the label is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            number_7?.run {
                background = resources.getDrawable(
                    R.drawable.pwk_input_item_bg_highlight_filled_new, null
                )
                val tv = TextView(context)
                tv.setPadding(dp_6, dp_16, dp_6, dp_16)
                tv.text = "新能源"
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                val bitmap: Bitmap = ConvertUtils.view2Bitmap(tv)
                // A plate length of seven or fewer means the eighth field is still empty, so the
                // label is drawn over it.
                if (inputView.number.length <= 7) {
                    foreground = BitmapDrawable(resources, bitmap)
                }
            }
        }

        // Selecting index 7 replaces the label with an empty ColorDrawable. Selecting any other
        // field redraws the label while the plate still has seven or fewer characters.
        inputView.addOnFieldViewSelectedListener { index ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (index == 7) {
                    number_7.foreground = ColorDrawable()
                } else {
                    if (inputView.number.length <= 7) {
                        number_7.run {
                            val tv = TextView(this@VehicleDialog.context)
                            tv.setPadding(dp_6, dp_16, dp_6, dp_16)
                            tv.text = "新能源"
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
                            val bitmap: Bitmap = ConvertUtils.view2Bitmap(tv)
                            foreground = BitmapDrawable(this@VehicleDialog.resources, bitmap)
                        }
                    }
                }
            }
        }
    }

    /**
     * The manager is forced non-null, so passing null throws a NullPointerException.
     */
    fun show(manager: FragmentManager?) {
        // 调用父类 show  才能显示
        super.show(manager!!, tag)
    }

    interface VehicleDialogListener {
        fun onDismiss(dialog: VehicleDialog, str: String)
    }

}
