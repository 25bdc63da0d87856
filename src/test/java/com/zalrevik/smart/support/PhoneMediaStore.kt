/*
 * Wraps Robolectric's media store provider so that a query for one file path finds that file once
 * it exists on disk, as a phone's store would. Every other call passes straight through. install
 * registers the wrapper under the media store authority, so the app's resolver reaches it instead
 * of the bare store.
 */
package com.zalrevik.smart.support

import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * The phone's media store, which on Android 11 and later holds each file written into shared
 * storage, as its storage daemon adds them; Robolectric's store holds only what is inserted into it.
 */
class PhoneMediaStore private constructor(private val store: ContentProvider) : ContentProvider() {
    companion object {
        fun install() = ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY,
            PhoneMediaStore(ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)).apply {
                attachInfo(org.robolectric.RuntimeEnvironment.getApplication(), android.content.pm.ProviderInfo().apply { authority = MediaStore.AUTHORITY })
            })
    }

    override fun onCreate() = true

    /**
     * A row is added only when the selection is DATA = ? (spaces ignored), with exactly one
     * argument naming an existing file that has no row yet. For root /root and path
     * /root/DCIM/a.png, DISPLAY_NAME becomes a.png and RELATIVE_PATH becomes DCIM, and a separate
     * update then sets DATA to the full path.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): android.database.Cursor? {
        val path = args?.singleOrNull()?.takeIf { selection?.replace(" ", "") == MediaStore.MediaColumns.DATA + "=?" }
        if (path != null && File(path).isFile && store.query(uri, null, selection, args, null)!!.use { it.count == 0 }) {
            val root = android.os.Environment.getExternalStorageDirectory().path
            val row = store.insert(uri, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, File(path).name)
                put(MediaStore.MediaColumns.RELATIVE_PATH, File(path).parent!!.removePrefix("$root/"))
            })
            store.update(row!!, ContentValues().apply { put(MediaStore.MediaColumns.DATA, path) }, null, null)
        }
        // The answer always comes from the wrapped store, which now holds any row just added.
        return store.query(uri, projection, selection, args, sort)
    }

    override fun insert(uri: Uri, values: ContentValues?) = store.insert(uri, values)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = store.update(uri, values, selection, args)
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = store.delete(uri, selection, args)
    override fun getType(uri: Uri) = store.getType(uri)
    override fun openFile(uri: Uri, mode: String) = store.openFile(uri, mode)
}
