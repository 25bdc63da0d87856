package com.zalrevik.smart.ui

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.webkit.WebChromeClient
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.zalrevik.smart.R
import com.zalrevik.smart.support.PhoneMediaStore
import com.zalrevik.smart.support.nextScreen
import com.zalrevik.smart.support.sharedStorage
import com.zalrevik.smart.support.waitUntil
import com.zalrevik.smart.support.webShell
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The page's file input for posts and the avatar, answered from the phone's album through the media chooser. */
@RunWith(RobolectricTestRunner::class)
class MediaChooserTest {
    private val app = RuntimeEnvironment.getApplication()
    private var chosen: Array<Uri?>? = null

    /** A photo or video taken with the phone's camera, in its media store as the phone's scanner fills it. */
    private fun taken(name: String, bytes: ByteArray, video: Boolean, width: Int = 0, height: Int = 0): LocalMedia {
        val table = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val mime = if (video) "video/mp4" else "image/jpeg"
        val uri = app.contentResolver.insert(table, ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mime)
            put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
        })!!
        app.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        return LocalMedia.parseLocalMedia(uri.lastPathSegment!!.toLong(), uri.toString(), path, name, "Camera", if (video) 5000 else 0,
            if (video) PictureMimeType.ofVideo() else PictureMimeType.ofImage(), mime, width, height, bytes.size.toLong(), 1, 0)
    }

    /**
     * The page asks for a file after [mode], the user picks the album and in it [media]: Robolectric's store leaves empty
     * the columns that the picker's loader filters on, so the grid gets the item as that loader makes it.
     */
    private fun choose(phone: String, mode: () -> Unit, media: () -> LocalMedia): PictureSelectorActivity {
        val shell = webShell(phone).get()
        sharedStorage()
        PhoneMediaStore.install()
        val item = media()
        mode()
        val page = mWebViw!!.view as android.webkit.WebView
        shadowOf(page).webChromeClient.onShowFileChooser(page, { chosen = it }, object : WebChromeClient.FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = null
        })
        // The user takes a moment before each tap: the library ignores taps within 0.8 s of its last, by the wall clock.
        Thread.sleep(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_from_album_dialog_takepicture).performClick()
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, nextScreen(shell)).setup().get()
        fun id(name: String) = picker.resources.getIdentifier(name, "id", picker.packageName)
        val grid = picker.findViewById<RecyclerView>(id("picture_recycler"))
        (grid.adapter as PictureImageGridAdapter).bindData(listOf(item))
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        Thread.sleep(1000)
        // Position 0 is the camera's tile.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(id("btnCheck")).performClick()
        Thread.sleep(1000)
        picker.findViewById<View>(id("picture_tv_ok")).performClick()
        return picker
    }

    /** The single file handed to the page: where the phone's store keeps it, and its bytes. */
    private fun handed(): Pair<String, ByteArray> {
        waitUntil { chosen != null }
        val uri = chosen!!.single()!!
        val path = app.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        return path to app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
    }

    private fun album() = File(com.blankj.utilcode.util.PathUtils.getExternalDcimPath(), app.getString(R.string.app_name))

    private fun jpeg(width: Int, height: Int) = java.io.ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it)
    }.toByteArray()

    @Test
    fun aPhotoForAPostIsCompressedIntoTheAppsAlbumAndHandedToThePage() {
        // Over 500 KB: scaled to 1280 pixels wide.
        choose("13300000020", { jsApi.publishImage() }) { taken("IMG_1.jpg", jpeg(2000, 1500) + ByteArray(600_000), false, 2000, 1500) }
        val (path, bytes) = handed()
        assertEquals(File(album(), "IMG_1.jpg").path, path)
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }
        assertEquals(1280 to 960, size.outWidth to size.outHeight)
    }

    @Test
    fun aVideoForAPostIsCompressedIntoTheAppsAlbumAndHandedToThePage() {
        val video = ByteArray(3000) { (it * 7).toByte() }
        lateinit var original: LocalMedia
        choose("13300000021", { jsApi.publishVideo() }) {
            // The album the app made when it saved before.
            album().mkdirs()
            taken("VID_1.mp4", video, true).also { original = it }
        }
        val (path, bytes) = handed()
        assertEquals(File(album(), "jfCrop_" + File(original.realPath).name).path, path)
        assertEquals(video.toList(), bytes.toList())
    }

    @Test
    fun theAvatarIsCroppedSquareAndHandedToThePage() {
        val picker = choose("13300000022", { jsApi.publishAvatar() }) { taken("IMG_2.jpg", jpeg(400, 300), false, 400, 300) }
        // The library's crop screen, asked for a square, writes the crop where it was told.
        val crop = nextScreen(picker)
        assertEquals(1f, crop.getFloatExtra("com.yalantis.ucrop.AspectRatioX", 0f) / crop.getFloatExtra("com.yalantis.ucrop.AspectRatioY", 0f))
        val output = crop.getParcelableExtra<Uri>("com.yalantis.ucrop.OutputUri")!!
        val square = jpeg(300, 300)
        File(output.path!!).apply { parentFile!!.mkdirs() }.writeBytes(square)
        shadowOf(picker).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", output))
        val (path, bytes) = handed()
        assertEquals(album().path, File(path).parent)
        assertEquals(square.toList(), bytes.toList())
    }
}
