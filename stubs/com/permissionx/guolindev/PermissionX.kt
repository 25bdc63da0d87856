/*
 * Stand-in for PermissionX in the older API that the app calls (com.permissionx.guolindev, root
 * package, Kotlin function callbacks); the served releases have another API. A request asks
 * Android for the permissions not yet granted, offers the explain-reason and forward-to-settings
 * steps to their callbacks, and reports granted and denied.
 */
package com.permissionx.guolindev

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger

object PermissionX {
    @JvmStatic
    fun init(activity: FragmentActivity) = PermissionMediator(activity)

    @JvmStatic
    fun isGranted(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}

class PermissionMediator(private val activity: FragmentActivity) {
    fun permissions(vararg permissions: String) = PermissionBuilder(activity, permissions.toList())
}

class PermissionBuilder(val activity: FragmentActivity, private val permissions: List<String>) {
    private var explainReason: ((ExplainReasonScope, List<String>) -> Unit)? = null
    private var forwardToSettings: ((ForwardToSettingsScope, List<String>) -> Unit)? = null
    private var callback: ((Boolean, List<String>, List<String>) -> Unit)? = null
    private var explained = false
    internal var dialogShown = false

    fun onExplainRequestReason(callback: (ExplainReasonScope, List<String>) -> Unit): PermissionBuilder {
        explainReason = callback
        return this
    }

    fun onForwardToSettings(callback: (ForwardToSettingsScope, List<String>) -> Unit): PermissionBuilder {
        forwardToSettings = callback
        return this
    }

    fun request(callback: (Boolean, List<String>, List<String>) -> Unit) {
        this.callback = callback
        explained = false
        ask(permissions.filterNot { PermissionX.isGranted(activity, it) })
    }

    internal fun ask(missing: List<String>) {
        if (missing.isEmpty()) {
            afterAsking()
            return
        }
        val registry = activity.activityResultRegistry
        val key = "permissionx-" + NEXT_KEY.incrementAndGet()
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            afterAsking()
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun afterAsking() {
        val denied = permissions.filterNot { PermissionX.isGranted(activity, it) }
        if (denied.isEmpty()) {
            finish()
            return
        }
        val explainable = denied.filter { activity.shouldShowRequestPermissionRationale(it) }
        val explain = explainReason
        val forward = forwardToSettings
        dialogShown = false
        if (explain != null && explainable.isNotEmpty() && !explained) {
            explained = true
            explain(ExplainReasonScope(this), explainable)
        } else if (forward != null && denied.size > explainable.size) {
            forward(ForwardToSettingsScope(this), denied - explainable.toSet())
        }
        if (!dialogShown) {
            finish()
        }
    }

    internal fun finish() {
        val granted = permissions.filter { PermissionX.isGranted(activity, it) }
        val denied = permissions - granted.toSet()
        callback?.invoke(denied.isEmpty(), granted, denied)
    }

    internal fun showDialog(message: String, positive: String, negative: String?, onPositive: () -> Unit) {
        dialogShown = true
        val builder = AlertDialog.Builder(activity)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positive) { _, _ -> onPositive() }
        if (negative != null) {
            builder.setNegativeButton(negative) { _, _ -> finish() }
        }
        builder.show()
    }

    private companion object {
        val NEXT_KEY = AtomicInteger()
    }
}

class ExplainReasonScope internal constructor(private val builder: PermissionBuilder) {
    /** Explains why the permissions are needed; the positive button asks for them again. */
    fun showRequestReasonDialog(permissions: List<String>, message: String, positiveText: String, negativeText: String? = null) {
        builder.showDialog(message, positiveText, negativeText) { builder.ask(permissions) }
    }
}

class ForwardToSettingsScope internal constructor(private val builder: PermissionBuilder) {
    /** Asks the user to grant the permissions in the app's settings; the positive button opens them. */
    fun showForwardToSettingsDialog(permissions: List<String>, message: String, positiveText: String, negativeText: String? = null) {
        builder.showDialog(message, positiveText, negativeText) {
            val activity = builder.activity
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
            // Unlike PermissionX, which checks the permissions again once the user returns from
            // the settings screen, this stub reports right after opening it, so the request
            // callback still sees them as denied.
            builder.finish()
        }
    }
}
