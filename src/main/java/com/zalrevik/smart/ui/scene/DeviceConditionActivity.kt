/*
 * Lets the user set condition values for a device received through the launching Intent, then
 * returns the edited device to the caller. When decVal equals "257", the air quality, air
 * temperature and humidity rows are shown; any other value shows the water temperature row
 * instead, and the electricity row is always present. Each row opens a wheel picker whose chosen
 * labels are written into that row's TextView. Confirm copies those texts back into the same
 * DeviceData and finishes with result code 0x204, while delete in edit mode finishes with 0x304.
 * The air quality labels arrive asynchronously through a MainScope coroutine that is cancelled in
 * onDestroy.
 */
package com.zalrevik.smart.ui.scene

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.kongzue.dialog.v3.CustomDialog
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.DeviceBuz
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.DeviceData

import javax.inject.Inject

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DeviceConditionActivity : MyBaseActivity() {
    @Inject
    lateinit var userBuz: UserBuz
    @Inject
    lateinit var deviceBuz: DeviceBuz
    var deviceData: DeviceData? = null
    /**
     * Labels for the first picker wheel. Index 2 is the no-limit entry, which each picker callback
     * checks with options1 == 2. The list is lazy, so getString runs only on first use, after the
     * activity has its resources.
     */
    private val limitArray by lazy { arrayListOf(getString(R.string.more_than), getString(R.string.less_than), getString(R.string.no_limit)) }

    init {
        // Injection runs in the constructor, so userBuz is already assigned when onCreate calls
        // getACCondition.
        activityComponent.inject(this)
    }

    /**
     * Filled only by getACCondition. It stays empty until the request returns, and while it is
     * empty, clicking the air quality row does nothing.
     */
    val airQualityList = ArrayList<String>()
    val airTempList = ArrayList<String>()
    val amountArrayList = ArrayList<String>()
    val tempArrayList = ArrayList<String>()
    val noLimitArray = ArrayList<String>()
    /**
     * Second-wheel lists, indexed by the first-wheel choice. Positions 0 and 1 hold the same
     * tempArrayList object, and position 2 holds noLimitArray. Because listOf keeps references,
     * the values that onCreate adds later to these lists show up here.
     */
    val tempArray:List<ArrayList<String>> = listOf(tempArrayList, tempArrayList, noLimitArray)
    val amountArray:List<ArrayList<String>> = listOf(amountArrayList, amountArrayList, noLimitArray)
    /**
     * Same layout as tempArray, but it uses airTempList, which covers -50 to 50.
     */
    var airTemp:List<ArrayList<String>> = listOf(airTempList, airTempList, noLimitArray)

    companion object {
        // Starts the screen for a result with request code 0x104. isEdit only controls whether the
        // delete button is shown.
        fun open(activity: Activity, deviceData: DeviceData, isEdit:Boolean){
            val intent = Intent(activity, DeviceConditionActivity::class.java)
            intent.putExtra("deviceData", deviceData)
            intent.putExtra("isEdit", isEdit)
            activity.startActivityForResult(intent, 0x104)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_select_condition)
        // If the extra is missing, deviceData is null. The let block below is then skipped, so the
        // rows stay blank and neither confirm nor delete returns a result.
        deviceData = intent.getParcelableExtra<DeviceData?>("deviceData")
        deviceData?.let {
            // A decVal of null or any value other than "257" takes the water branch. Confirm uses
            // the same test, so it reads only the rows shown here.
            if (it.decVal == "257"){
                findViewById<ImageView>(R.id.device_ig).setImageResource(R.mipmap.icon_air_clean)
                findViewById<ConstraintLayout>(R.id.air_quality_layout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.air_temp_layout).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.humidity_layout).visibility = View.VISIBLE
                // Returns at once; the air quality labels are filled in later by the coroutine.
                getACCondition()
                // Fields that are null show as empty text.
                findViewById<TextView>(R.id.air_quality_tv).text = it.airQuality ?: ""
                findViewById<TextView>(R.id.air_temp_tv).text = it.airTemp ?: ""
                findViewById<TextView>(R.id.humidity_tv).text = it.humidity ?: ""
            }else{
                findViewById<ImageView>(R.id.device_ig).setImageResource(R.mipmap.icon_cup)
                findViewById<ConstraintLayout>(R.id.water_temp_layout).visibility = View.VISIBLE
                findViewById<TextView>(R.id.water_temp_tv).text = it.waterTempStatus ?: ""
            }
            findViewById<TextView>(R.id.device_electricity_tv).text = it.deviceElectricity ?: ""
            findViewById<TextView>(R.id.device_name).text = it.name
        }
        if (intent.getBooleanExtra("isEdit",false)){
            findViewById<TextView>(R.id.delete_device).visibility = View.VISIBLE
            findViewById<TextView>(R.id.delete_device).setOnClickListener {
                CustomDialog.build(this, R.layout.notice_layout) { dialog: CustomDialog, v: View ->
                    v.findViewById<TextView>(R.id.tips).text = getString(R.string.sure_delete_device)
                    v.findViewById<TextView>(R.id.cancel_button).setOnClickListener { dialog.doDismiss() }
                    // Returns deviceData as it was parsed from the Intent, because only confirm
                    // copies the row texts into it.
                    v.findViewById<TextView>(R.id.ok_button).setOnClickListener {
                        deviceData?.let {
                            val intent = Intent()
                            intent.putExtra("deviceData", it)
                            setResult(0x304, intent)
                            finish()
                        }
                    }
                }
                    .setCancelable(true)
                    .setFullScreen(true)
                    .show()
            }
        }else{
            findViewById<TextView>(R.id.delete_device).visibility = View.GONE
        }

        // Single-wheel picker; the chosen label is copied into the row as it is.
        findViewById<ConstraintLayout>(R.id.air_quality_layout).setOnClickListener {
            if (airQualityList.isNotEmpty()){
                val pvOptions4 =
                    OptionsPickerBuilder(
                        this
                    ) { options1: Int, option2: Int, option3: Int, v: View? ->
                        findViewById<TextView>(R.id.air_quality_tv).text = airQualityList[options1]
                    }
                        .setTitleText(getString(R.string.air_quality)) //标题文字
                        .setContentTextSize(18) //设置滚轮文字大小
                        .setDividerColor(Color.LTGRAY) //设置分割线的颜色
                        .setSelectOptions(0, 0, 0) //默认选中项
                        .setCancelColor(Color.parseColor("#317CEC")) //取消按钮文字颜色
                        .setSubmitColor(Color.parseColor("#317CEC")) //确定按钮文字颜色
                        .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                        .setSubCalSize(15)
                        .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                        .setLineSpacingMultiplier(4.0f) //设置两横线之间的间隔倍数
                        .setOutSideColor(Color.WHITE) //设置外部遮罩颜色
                        .setTextXOffset(0, 0, 0) // 设置X轴倾斜角度[ -90 , 90°]
                        .setOptionsSelectChangeListener { options1, option2, options3 -> }
                        .setCyclic(true, true, true)
                        .setItemVisibleCount(7) //设置可见的条目数量
                        .build<Any?>()
                // Only the first wheel gets a list, so option2 and option3 are not used here.
                pvOptions4.setPicker(airQualityList, null, null)
                pvOptions4.findViewById<View>(R.id.rv_topbar).setBackgroundResource(R.drawable.picker_bg_circle_15)
                pvOptions4.show()
            }
        }
        // Two-level picker. The first wheel chooses more than, less than or no limit, and the
        // second indexes airTemp[options1]. For example, options1 = 0 and option2 = 50 reads
        // airTempList[50], which is "0℃" because the list starts at -50, giving more_than + "0℃".
        // setSelectOptions(0, 50, 0) below therefore opens the picker on 0℃.
        findViewById<ConstraintLayout>(R.id.air_temp_layout).setOnClickListener {
            val pvOptions3 = OptionsPickerBuilder(
                this
            ) { options1: Int, option2: Int, option3: Int, v: View? ->
                if (options1 == 2){
                    findViewById<TextView>(R.id.air_temp_tv).text = limitArray[options1]
                }else{
                    findViewById<TextView>(R.id.air_temp_tv).text = limitArray[options1]+airTemp[options1][option2]
                }
            }
                .setTitleText(getString(R.string.air_temp)) //标题文字
                .setContentTextSize(18) //设置滚轮文字大小
                .setDividerColor(Color.LTGRAY) //设置分割线的颜色
                .setSelectOptions(0, 50, 0) //默认选中项
                .setCancelColor(Color.parseColor("#317CEC")) //取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#317CEC")) //确定按钮文字颜色
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setSubCalSize(15)
                .setCyclic(false, true, true)
                .setItemVisibleCount(7) //设置可见的条目数量
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLineSpacingMultiplier(4.0f) //设置两横线之间的间隔倍数
                .setOutSideColor(Color.WHITE) //设置外部遮罩颜色
                .setTextXOffset(0, 0, 0) // 设置X轴倾斜角度[ -90 , 90°]
                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .build<Any?>()

            // Each first-wheel label gets its own second-wheel list from airTemp, matched by
            // index.
            pvOptions3.setPicker(limitArray, airTemp, null)
            pvOptions3.findViewById<View>(R.id.rv_topbar).setBackgroundResource(R.drawable.picker_bg_circle_15)
            pvOptions3.show()
        }
        // Humidity uses the 0–100 percent list. For example, options1 = 1 and option2 = 30 gives
        // less_than + "30%".
        findViewById<ConstraintLayout>(R.id.humidity_layout).setOnClickListener {
            val pvOptions2 = OptionsPickerBuilder(this
            ) { options1: Int, option2: Int, option3: Int, v: View? ->
                if (options1 == 2){
                    findViewById<TextView>(R.id.humidity_tv).text = limitArray[options1]
                }else{
                    findViewById<TextView>(R.id.humidity_tv).text = limitArray[options1]+amountArray[options1][option2]
                }
            }
                .setTitleText(getString(R.string.humidity))
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0, 0)
                .setCancelColor(Color.parseColor("#317CEC")) //取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#317CEC")) //确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setSubCalSize(15)
                .setCyclic(false, true, true)
                .setItemVisibleCount(7)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(4.0f)
                .setOutSideColor(Color.WHITE)
                .setTextXOffset(0, 0, 0) // 设置X轴倾斜角度[ -90 , 90°]
                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .build<Any?>()

            pvOptions2.setPicker(limitArray, amountArray, null)
            pvOptions2.findViewById<View>(R.id.rv_topbar).setBackgroundResource(R.drawable.picker_bg_circle_15)
            pvOptions2.show()
        }
        findViewById<ConstraintLayout>(R.id.water_temp_layout).setOnClickListener {
            // A local alias for the same tempArray object, not a copy.
            val tempArry = tempArray
            val pvOptions1 = OptionsPickerBuilder(this
            ) { options1: Int, option2: Int, option3: Int, v: View? ->
                if (options1 == 2){
                    findViewById<TextView>(R.id.water_temp_tv).text = limitArray[options1]
                }else{
                    findViewById<TextView>(R.id.water_temp_tv).text = limitArray[options1]+tempArry[options1][option2]
                }
            }
                .setTitleText(getString(R.string.water_temp))
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0, 0)
                .setCancelColor(Color.parseColor("#317CEC")) //取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#317CEC")) //确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setCyclic(false, true, true)
                .setSubCalSize(15)
                .setItemVisibleCount(7)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(4.0f)
                .setOutSideColor(Color.WHITE)
                .setTextXOffset(0, 0, 0) // 设置X轴倾斜角度[ -90 , 90°]
                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .build<Any?>()

            pvOptions1.setPicker(limitArray, tempArry, null)
            pvOptions1.findViewById<View>(R.id.rv_topbar).setBackgroundResource(R.drawable.picker_bg_circle_15)
            pvOptions1.show()
        }
        // Shown for both device types. It reuses amountArray, so its values are percentages.
        findViewById<ConstraintLayout>(R.id.device_electricity_layout).setOnClickListener {
            val pvOptions = OptionsPickerBuilder(this
            ) { options1: Int, option2: Int, option3: Int, v: View? ->
                if (options1 == 2){
                    findViewById<TextView>(R.id.device_electricity_tv).text = limitArray[options1]
                }else{
                    findViewById<TextView>(R.id.device_electricity_tv).text = limitArray[options1]+amountArray[options1][option2]
                }
            }
                .setTitleText(getString(R.string.device_electricity))
                .setContentTextSize(18)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0, 0)
                .setCancelColor(Color.parseColor("#317CEC")) //取消按钮文字颜色
                .setSubmitColor(Color.parseColor("#317CEC")) //确定按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .setSubCalSize(15)
                .setItemVisibleCount(7)
                .setCyclic(false, true, true)
                .isCenterLabel(false)
                .setLineSpacingMultiplier(4.0f)
                .setOutSideColor(Color.WHITE)
                .setTextXOffset(0, 0, 0) // 设置X轴倾斜角度[ -90 , 90°]
                .setOptionsSelectChangeListener { options1, option2, options3 -> }
                .build<Any?>()

            pvOptions.setPicker(limitArray, amountArray, null)
            pvOptions.findViewById<View>(R.id.rv_topbar).setBackgroundResource(R.drawable.picker_bg_circle_15)
            pvOptions.show()
        }
        // The lists are filled after the listeners are set but still inside onCreate, so they are
        // complete before any click is handled. airTempList gets 101 entries, and index i holds i
        // - 50.
        for (i in -50..50) {
            airTempList.add(i.toString() + "℃")
        }
        // 101 entries; in this list and tempArrayList, the index equals the value shown.
        for (i in 0..100) {
            amountArrayList.add(i.toString() + "%")
        }
        for (i in 0..100) {
            tempArrayList.add(i.toString() + "℃")
        }
        // A single blank entry, so the second wheel has one item when no limit is chosen.
        noLimitArray.add("")
        // Copies the visible texts into the same DeviceData object and returns it with 0x204.
        // Electricity is always copied, and the other fields follow the same decVal branch as
        // onCreate.
        findViewById<TextView>(R.id.confirm).setOnClickListener {
            deviceData?.let {
                it.deviceElectricity = findViewById<TextView>(R.id.device_electricity_tv).text.toString()
                if (it.decVal == "257"){
                    it.airQuality = findViewById<TextView>(R.id.air_quality_tv).text.toString()
                    it.airTemp = findViewById<TextView>(R.id.air_temp_tv).text.toString()
                    it.humidity = findViewById<TextView>(R.id.humidity_tv).text.toString()
                }else{
                    it.waterTempStatus = findViewById<TextView>(R.id.water_temp_tv).text.toString()
                }
                val intent = Intent()
                intent.putExtra("deviceData", it)
                setResult(0x204, intent)
                finish()
            }
        }
    }
    /**
     * MainScope runs on the main thread. The request's results are therefore appended on the same
     * thread as the click handlers that read airQualityList.
     */
    private val airQualityScope = MainScope()
    fun getACCondition(){
        // A failed request is passed to handleException instead of crashing the activity, and
        // airQualityList stays empty.
        airQualityScope.launch(CoroutineExceptionHandler { _, throwable: Throwable ->
            handleException(throwable, application)
        }){
            // Suspends until getAirQuality returns. A null air_quality list adds nothing.
            val list = userBuz.getAirQuality()
            list.air_quality?.forEach {
                airQualityList.add(it.label)
            }
            // The no-limit label is appended only when at least one label arrived, so an empty
            // response keeps the row inert.
            if (airQualityList.size>0){
                airQualityList.add(getString(R.string.no_limit))
            }
        }
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops a pending request from appending to the list
        // after the activity is gone.
        airQualityScope.cancel()
        super.onDestroy()
    }
}
