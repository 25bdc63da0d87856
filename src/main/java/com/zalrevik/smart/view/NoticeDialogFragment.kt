/*
 * A full-screen dialog fragment that shows a title, either a message or a short text input, and
 * two buttons. The setters only store values in fields, and onViewCreated reads those fields to
 * fill and show the views, so every setter must be called before show(). onStart stretches the
 * window over the whole screen with a transparent status bar and bottom gravity. A button click
 * dismisses the fragment and then reports to every listener that is set; editListener also
 * receives the current input text.
 */
package com.zalrevik.smart.view

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.RegexUtils
import com.zalrevik.smart.R

class NoticeDialogFragment() : DialogFragment() {


    /**
     * Set only by the secondary constructor. show() reads it, so an instance made with the
     * no-argument constructor throws on show() unless this is assigned first.
     */
    lateinit var manager: FragmentManager

    var title = ""
    var text = ""
    var noticeType = NoticeType.TEXT
    var hideFlag = false

    var normalListener: NormalListener? = null

    var normalListenerHasDialog: NormalListenerHasDialog? = null
    var editListener: EditListener? = null


    enum class NoticeType {
        TEXT,
        EDIT
    }

    interface NormalListener {
        fun clicked(isConfirm: Boolean)
    }

    interface EditListener {
        fun clicked(str: String, isConfirm: Boolean)
    }

    interface NormalListenerHasDialog {
        fun clicked(isConfirm: Boolean, dialog: NoticeDialogFragment)
    }

    constructor(manager: FragmentManager) : this() {
        this.manager = manager
    }


    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            BarUtils.transparentStatusBar(this)
            setBackgroundDrawable(ColorDrawable())
            // Gravity is set on the window's own attribute object, and setLayout then makes the
            // window fill the screen in both directions.
            attributes.apply { gravity = Gravity.BOTTOM }
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.notice_layout_web, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.cancel_button).setOnClickListener {
            onViewCreatedClick(false, it)
        }
        requireView().findViewById<TextView>(R.id.certain_button).setOnClickListener {
            onViewCreatedClick(true, it)
        }
        if (hideFlag) {
            requireView().findViewById<TextView>(R.id.cancel_button).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.notice_tip).text = text
        requireView().findViewById<TextView>(R.id.notice_title).text = title
        // An empty message hides the text view entirely. In EDIT mode the view is then set to
        // INVISIBLE, which overrides that, so it keeps its space while the input field is shown.
        if (text.isEmpty()) requireView().findViewById<TextView>(R.id.notice_tip).visibility =
            View.GONE
        if (noticeType == NoticeType.EDIT) {
            requireView().findViewById<TextView>(R.id.notice_tip).visibility = View.INVISIBLE
            requireView().findViewById<EditText>(R.id.et_notice_tip).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.v_line_edit).visibility = View.VISIBLE

            //限制中文英文数字
            requireView().findViewById<EditText>(R.id.et_notice_tip)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        if (RegexUtils.getReplaceAll(
                                s.toString(),
                                "[^a-zA-Z\u4E00-\u9FA50-9]",
                                ""
                            ) != s.toString()
                            || requireView().findViewById<EditText>(R.id.et_notice_tip).text.length > 10
                        ) {
                           val temp = if (RegexUtils.getReplaceAll(
                                    s.toString(),
                                    "[^a-zA-Z\u4E00-\u9FA50-9]",
                                    ""
                                ).length > 10
                            ) {
                                RegexUtils.getReplaceAll(
                                    s.toString(),
                                    "[^a-zA-Z\u4E00-\u9FA50-9]",
                                    ""
                                ).substring(0,10)
                            } else {
                                RegexUtils.getReplaceAll(
                                    s.toString(),
                                    "[^a-zA-Z\u4E00-\u9FA50-9]",
                                    ""
                                )
                            }
                            // setText fires onTextChanged again, but the new text is already
                            // filtered and at most 10 long, so the check fails and the rewrite
                            // does not repeat; the cursor is then moved to the end.
                            requireView().findViewById<EditText>(R.id.et_notice_tip).setText(temp)
                            requireView().findViewById<EditText>(R.id.et_notice_tip)
                                .setSelection(requireView().findViewById<EditText>(R.id.et_notice_tip).text.length)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {}
                })
        }

    }

    /**
     * Dismisses first, then calls each listener that is set. editListener receives the input
     * field's text even in TEXT mode, where that field is never made visible.
     */
    private fun onViewCreatedClick(isConfirm: Boolean, view: View) {
        dismiss()
        normalListener?.clicked(isConfirm)
        normalListenerHasDialog?.clicked(isConfirm, this)
        editListener?.clicked(
            requireView().findViewById<EditText>(R.id.et_notice_tip).text.toString(),
            isConfirm
        )
    }

    fun setTitleText(contextText: String): NoticeDialogFragment {
        title = contextText
        return this
    }

    fun setNoticeType(noticeType: NoticeType): NoticeDialogFragment {
        this.noticeType = noticeType
        return this
    }

    fun setContentText(contextText: String): NoticeDialogFragment {
        text = contextText
        return this
    }

    /**
     * Forwards to DialogFragment.setCancelable, which decides whether back presses and outside
     * touches cancel the dialog.
     */
    fun isCancelable(flag: Boolean): NoticeDialogFragment {
        setCancelable(flag)
        return this
    }

    fun setHideFlag(): NoticeDialogFragment {
        hideFlag = true
        return this
    }

    fun setNormalListener(listener: NormalListener): NoticeDialogFragment {
        normalListener = listener
        return this
    }

    fun setNormalListenerHasDialog(listener: NormalListenerHasDialog): NoticeDialogFragment {
        normalListenerHasDialog = listener
        return this
    }

    fun setEditListener(listener: EditListener): NoticeDialogFragment {
        editListener = listener
        return this
    }

    /**
     * Requires manager to be set. It passes the fragment's own tag, which a fragment that has not
     * been added yet does not have.
     */
    fun show(): NoticeDialogFragment {
        super.show(manager, tag)
        return this
    }


}
