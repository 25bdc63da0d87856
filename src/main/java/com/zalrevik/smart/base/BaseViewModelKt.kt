/*
 * Runs a suspending block in the view model's scope, always calls onComplete afterwards, and sends
 * uncaught failures to an optional toast and then onError.
 */
@file:JvmName("BaseViewModelKt")

package com.zalrevik.smart.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.ToastUtils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ViewModel.launch(
    block: suspend CoroutineScope.() -> Unit,
    onComplete: () -> Unit = { },
    onError: (Throwable) -> Unit = { },
) {
    // Sees a failure only after finally has already run onComplete; cancellations never reach this
    // handler.
    val handler = CoroutineExceptionHandler { _, exception ->
        if (handleException(exception)) ToastUtils.showShort(exception.message)
        onError(exception)
    }
    viewModelScope.launch(handler) {
        try {
            block()
        } finally {
            onComplete()
        }
    }
}
