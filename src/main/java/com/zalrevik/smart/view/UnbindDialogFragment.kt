/*
 * Shows a full-screen dialog with a transparent background, built from dialog_unbind, that closes
 * itself one second after its view is created or when its background is tapped. Callers build it
 * with the FragmentManager constructor, configure it through chained setters that each return the
 * same instance, and then call show(). The message must be set before show(), because
 * onViewCreated reads text only once, when the view is inflated.
 */
package com.zalrevik.smart.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.zalrevik.smart.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The no-argument constructor lets the framework recreate the fragment, but an instance created
 * that way has no manager, so show() would throw UninitializedPropertyAccessException.
 */
class UnbindDialogFragment() : DialogFragment() {

    /**
     * Assigned only by the secondary constructor and read only by show().
     */
    lateinit var manager: FragmentManager

    constructor(manager: FragmentManager) : this() {
        this.manager = manager
    }

    var title: String = ""
    var text: String = ""
    var hideFlag: Boolean = false
    var noticeType: NoticeType = NoticeType.TEXT

    var normalListener: NormalListener? = null
    var normalListenerHasDialog: NormalListenerHasDialog? = null
    var editListener: EditListener? = null

    enum class NoticeType {
        TEXT, EDIT
    }

    /**
     * The window exists only once the dialog is started, so its styling is applied here: no dim
     * behind it, anchored at the bottom, and stretched to the whole screen so the layout's
     * background covers every outside area.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            BarUtils.transparentStatusBar(this)
            // 设置 Dialog 背景透明
            this.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 设置弹窗背后  黑雾 的程度
            this.attributes.dimAmount = 0f
            // 设置弹窗 位置 相对于全屏
            this.attributes.gravity = Gravity.BOTTOM
            // 设置宽高 占满全屏
            this.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_unbind, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1秒后自动关闭
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            if (isAdded) dismiss()
        }

        // Set on every view creation, so it replaces any value given earlier through
        // isCancelable(flag).
        isCancelable = true

        // An empty string leaves the layout's default text in tv_dialog_text.
        if (text.isNotEmpty())
            requireView().findViewById<TextView>(R.id.tv_dialog_text).text = text

        // The window fills the screen, so a tap anywhere on this background closes the dialog
        // early.
        requireView().findViewById<ConstraintLayout>(R.id.cl_bg).setOnClickListener { dismiss() }
    }

    /**
     * Each setter stores one value and returns this, so calls chain before show().
     */
    fun setTitleText(contextText: String): UnbindDialogFragment {
        title = contextText
        return this
    }

    fun setNoticeType(noticeType: NoticeType): UnbindDialogFragment {
        this.noticeType = noticeType
        return this
    }

    fun setContentText(contextText: String): UnbindDialogFragment {
        text = contextText
        return this
    }

    /**
     * 返回键退出
     */
    fun isCancelable(flag: Boolean): UnbindDialogFragment {
        isCancelable = flag
        return this
    }

    fun setHideFlag(): UnbindDialogFragment {
        hideFlag = true
        return this
    }

    fun setNormalListener(normalListener: NormalListener): UnbindDialogFragment {
        this.normalListener = normalListener
        return this
    }

    fun setNormalListenerHasDialog(normalListenerHasDialog: NormalListenerHasDialog): UnbindDialogFragment {
        this.normalListenerHasDialog = normalListenerHasDialog
        return this
    }

    fun setEditListener(editListener: EditListener): UnbindDialogFragment {
        this.editListener = editListener
        return this
    }

    /**
     * Uses the manager from the constructor and this fragment's tag, which stays null unless the
     * framework has given it one.
     */
    fun show(): UnbindDialogFragment {
        super.show(manager, tag)
        return this
    }

    interface NormalListener {
        fun clicked(isConfirm: Boolean)
    }

    interface NormalListenerHasDialog {
        fun clicked(isConfirm: Boolean, dialog: UnbindDialogFragment)
    }

    interface EditListener {
        fun clicked(str: String, isConfirm: Boolean)
    }

}
