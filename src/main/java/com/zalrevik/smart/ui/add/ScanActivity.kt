/*
 * Scans codes with the camera and, depending on the mode passed in the launch intent, either binds
 * a 15-digit device code to the current user or checks a SIM card number and opens a web page for
 * it. onCreate reads the intent extras, adjusts the UI, asks for the camera permission, starts
 * loading user info in the background and wires the capture callback of the lazily built
 * CaptureHelper. The helper is then driven through onPause, onResume and onDestroy. The capture
 * callback and the manual-input button both need userInfoData, which is filled asynchronously, so
 * while it is unset they start the load again instead of going on. bindFlag and isOpenBrowser
 * carry the result of a scan into onDestroy and onResume.
 */
package com.zalrevik.smart.ui.add

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.apkfuns.logutils.LogUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.king.zxing.CaptureHelper
import com.king.zxing.ViewfinderView
import com.kongzue.dialog.v3.CustomDialog
import com.permissionx.guolindev.PermissionX
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.MirrorBindBody
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.ui.WebViewActivity
import com.zalrevik.smart.ui.jsApi
import com.zalrevik.smart.util.UrlUtil
import com.zalrevik.smart.view.NoticeDialog
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScanActivity : MyBaseActivity() {


    /**
     * Injection runs in the initializer, before onCreate, so deviceBuz and userBuz are set before
     * any lifecycle method uses them.
     */
    init {
        activityComponent.inject(this)
    }

    @Inject
    lateinit var deviceBuz: DeviceBuz
    /**
     * Set from the bind callback. When it is true, onDestroy calls jsApi.getDevice().
     */
    var bindFlag =  false
    /**
     * Set after a SIM URL is opened in the inner web view; the next onResume then restarts
     * WebViewActivity in a cleared task.
     */
    var isOpenBrowser = false //页面是否已经打开
    @Inject
    lateinit var userBuz: UserBuz
    /**
     * Assigned only when the getUserInfo coroutine finishes, so every reader checks
     * ::userInfoData.isInitialized first.
     */
    lateinit var userInfoData: UserInfoData

    /**
     * Built lazily because it looks up views that exist only after setContentView, and it is first
     * touched by captureHelper.onCreate(). Full-screen scanning and vibration are on, and 0 is
     * passed as the too-dark lux value.
     */
    private val captureHelper: CaptureHelper by lazy {
        CaptureHelper(this, findViewById<SurfaceView>(R.id.sfv), findViewById<ViewfinderView>(R.id.vfv),
            findViewById<TextView>(R.id.light)
        ).fullScreenScan(true)
            .vibrate(true)
            .tooDarkLux(0f)
    }


    companion object {

        /**
         * Bound scans device codes to bind them and Activation scans SIM codes. The value travels
         * through the intent as a Serializable, which Kotlin enums are.
         */
        enum class SCANNING_TYPE {
            Bound,Activation
        }

      /**
       * Puts the mode, the rear-view flag and typeId into the intent; both branches put the same
       * typeId, which is later sent in the bind request. The rear-view flag only decides whether
       * manual input is shown.
       */
      fun open(context: Activity, isRearView: Boolean,
               scanningType: SCANNING_TYPE = SCANNING_TYPE.Bound
      ) {
          val intent = Intent(context, ScanActivity::class.java)
          intent.putExtra("isRearView", isRearView)
          intent.putExtra("scanningType", scanningType)
          if (isRearView)
            intent.putExtra("typeId", "256")
          else{
            intent.putExtra("typeId","256")
          }
          context.startActivity(intent)
      }
    }
    /**
     * The default is replaced in onCreate by the intent's scanningType.
     */
    var currentAction:SCANNING_TYPE=SCANNING_TYPE.Bound
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_scan_code)
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById<ConstraintLayout>(R.id.toolbar))

        val isRearView = intent.getBooleanExtra("isRearView", false)
        if (isRearView)
            findViewById<TextView>(R.id.manual_input).visibility=View.VISIBLE
        else
        findViewById<TextView>(R.id.manual_input).visibility=View.GONE

        // open always puts this extra. In Activation mode the title and viewfinder hint change,
        // and manual input is hidden even when isRearView asked to show it.
        currentAction=intent.getSerializableExtra("scanningType") as SCANNING_TYPE
        if (currentAction==SCANNING_TYPE.Activation){
            findViewById<TextView>(R.id.scan_title).text=getString(R.string.activation_sim)
            findViewById<ViewfinderView>(R.id.vfv).labelText=getString(R.string.activation_hint)
            findViewById<TextView>(R.id.manual_input).visibility=View.GONE
        }else{
            val intent=intent.getSerializableExtra("scanningType")
            if (intent==SCANNING_TYPE.Bound){

            }
        }

        // Asks only when the camera is not already granted. On denial a dialog offers the app's
        // system settings page (request code 100) or dismissal, and the scanner setup below runs
        // either way.
        if (!PermissionX.isGranted(this, Manifest.permission.CAMERA)){
            PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .request{
                        allGranted, grantedList, deniedList ->
                    if (!allGranted){
                        CustomDialog.build(this, R.layout.notice_layout,
                            { dialog, v ->
                                val title = v.findViewById(R.id.title) as TextView
                                title.text = resources.getString(R.string.no_permission_camera)
                                val btn2 = v.findViewById(R.id.cancel_button) as TextView
                                btn2.setOnClickListener { dialog.doDismiss() }
                                val btn1 = v.findViewById(R.id.ok_button) as TextView
                                btn1.setOnClickListener {
                                    AppUtils.launchAppDetailsSettings(this, 100)
                                }
                            }
                        ).setCancelable(true).setFullScreen(true).show()
                    }
                }
        }
        // Starts the user-info load early, so it has a head start before the first tap or scan.
        getUserInfo()

        // Until user info has loaded, a tap only restarts the load and the user has to tap again.
        findViewById<TextView>(R.id.manual_input).setOnClickListener {
            if (!::userInfoData.isInitialized) {
                getUserInfo()
                return@setOnClickListener
            }
            ManualInputActivity.open(this,userInfoData.userId)
        }

        captureHelper.onCreate()
        // Every path returns true, including the early return that only restarts the user-info
        // load while userInfoData is unset.
        captureHelper.setOnCaptureCallback {
            if (!::userInfoData.isInitialized) {
                getUserInfo()
                return@setOnCaptureCallback true
            }
            if (currentAction==SCANNING_TYPE.Bound) {

                //确保为数字组合，并且为15位数字
                LogUtils.d(it)
                // Bound mode binds only codes of exactly 15 digits; for example 123456789012345
                // passes, while a 14-digit code or one with a letter is only logged.
                val regex = Regex(regex)
                if (regex.matches(it)&&it.length==15){
                    LogUtils.e("符合正则校验")
                    // The coroutine runs on GlobalScope's default dispatcher, not the main thread,
                    // so every dialog below is posted with runOnUiThread. Failures go to
                    // handleException.
                    GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                        handleException(throwable, application)
                    }) {
                        // The body holds the intent's typeId, the user id and the scanned code. On
                        // success a dialog offers to reopen this screen in Activation mode, or to
                        // skip to WebViewActivity brought to the front, and either way this screen
                        // finishes. On failure only the confirm button leads to Activation mode.
                        deviceBuz.bindMirror({
                            bindFlag = it
                            if (bindFlag) {
                                runOnUiThread {
                                    NoticeDialog(this@ScanActivity)
                                        .setCancelText("跳过")
                                        .showDialog()
                                        .setContentText(resources.getString(R.string.activation_dialog_text))
                                        .setNormalListenerHasDialog(object : NoticeDialog.NormalListenerHasDialog{
                                            override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
                                                dialog.dismiss()
                                                if (isConfirm) {
                                                    open(this@ScanActivity,true, SCANNING_TYPE.Activation)
                                                    this@ScanActivity.finish()
                                                } else {
                                                    val intent = Intent(this@ScanActivity, WebViewActivity::class.java)
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                                                    startActivity(intent)
                                                    this@ScanActivity.finish()
                                                }
                                            }
                                        })
                                }
                            } else {
                                runOnUiThread {
                                    NoticeDialog(this@ScanActivity).showDialog()
                                        .setContentText(resources.getString(R.string.mirror_is_activation))
                                        .setNormalListenerHasDialog(object : NoticeDialog.NormalListenerHasDialog{
                                            override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
                                                dialog.dismiss()
                                                if (isConfirm) {
                                                    open(this@ScanActivity,true, SCANNING_TYPE.Activation)
                                                    this@ScanActivity.finish()
                                                }
                                            }
                                        })
                                }
                            }
                        }, MirrorBindBody(intent?.getStringExtra("typeId").toString(), userInfoData.userId, it))
                    }

                }
            }else{
                LogUtils.e(it)
                // Activation mode treats the scanned text as a URL whose num parameter is the
                // ICCID to look up.
                val iccid = UrlUtil.getParam(it,"num")
                GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                    handleException(throwable, application)
                }) {
                    deviceBuz.getICCIDStatus(iccid,{ state ->
                        runOnUiThread {
                            // States 3 to 6 each map to a fixed label that is appended to the
                            // sim_is_activation text, and any button closes the screen. Any other
                            // state opens the scanned URL with &mobile= and the user's phone
                            // appended, which assumes the URL already has a query string.
                            if (state in 3..6){
                                var status=""
                                when(state){
                                    3->{
                                        status="已激活"
                                    }
                                    4->{
                                        status="已停用"
                                    }
                                    5->{
                                        status="已失效"
                                    }
                                    6->{
                                        status="已注销"
                                    }
                                }
                                val sb="${resources.getString(R.string.sim_is_activation)}$status"
                                NoticeDialog(this@ScanActivity).showDialog().setContentText(sb)
                                    .setNormalListenerHasDialog(object : NoticeDialog.NormalListenerHasDialog{
                                        override fun clicked(isConfirm: Boolean, dialog: NoticeDialog) {
                                            dialog.dismiss()
                                            this@ScanActivity.finish()
                                        }
                                    })
                            }else{
                                jsApi.openInnerWeb(it+"&mobile=${userInfoData.phone}")
                                this@ScanActivity.isOpenBrowser=true
                            }
                        }
                    })
                }
            }
            true
        }
    }
    /**
     * Declared after onCreate but set when the object is built, so it holds its value before any
     * scan arrives.
     */
    var regex="^\\d{15}\$"
    /**
     * Together with the two overrides below, this keeps the status bar transparent with light
     * icons over the full-screen preview, while onCreate moves the toolbar down by the status bar
     * height.
     */
    override fun needSetStatusBarColor()=false

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    override fun getStatusDarkFont(): Boolean {
        return false
    }

    /**
     * Hides the flashlight toggle and pauses the camera while the screen is not visible; onResume
     * reverses both.
     */
    override fun onPause() {
        super.onPause()
        findViewById<TextView>(R.id.light).setVisibility(View.GONE)
        captureHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.light).setVisibility(View.VISIBLE)
        captureHelper.onResume()
        // Once a SIM page has been opened, returning here restarts WebViewActivity with NEW_TASK
        // and CLEAR_TASK, which clears the task that holds this scanner.
        if (isOpenBrowser){
            val intent = Intent(this, WebViewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    /**
     * After a successful bind this calls jsApi.getDevice(). Any throwable from it is caught, so
     * super.onDestroy and captureHelper.onDestroy still run.
     */
    override fun onDestroy() {
        try {
            if (bindFlag){
               jsApi.getDevice()
            }
        }catch (t: Throwable){

        }
        super.onDestroy()
        captureHelper.onDestroy()
    }

    /**
     * Starts the load on GlobalScope and assigns the property when userBuz.getUserInfo() returns.
     * On failure handleException runs and userInfoData stays unset, so the next tap or scan starts
     * the load again.
     */
    private fun getUserInfo() {
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            handleException(throwable, application)
        }){
            userInfoData = userBuz.getUserInfo()
        }
    }
}
