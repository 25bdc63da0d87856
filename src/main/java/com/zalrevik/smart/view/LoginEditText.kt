/*
 * An EditText that applies the login cursor and background drawables in every constructor, because
 * the shorter constructors chain into the three-argument one. setError swaps only the background
 * to the error drawable.
 */
package com.zalrevik.smart.view

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

import com.zalrevik.smart.R

class LoginEditText : EditText {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        textCursorDrawable = context.getDrawable(R.drawable.shape_et_login_mover)
        background = context.getDrawable(R.drawable.shape_et_login_bg)
    }

    fun setError(){
        // Only the background changes; the cursor drawable stays as set in the constructor.
        background = context.getDrawable(R.drawable.shape_et_login_bg_err)
    }
}
