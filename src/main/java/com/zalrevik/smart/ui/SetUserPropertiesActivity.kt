/*
 * Collects a new user's profile (avatar, birthday, gender, city and nickname) and submits it.
 * onCreate wires every control: the avatar comes from an album or camera crop, is copied into the
 * app's DCIM folder and kept in avatar, and the city picker reads three nested lists that
 * initJsonData fills from province.json. The finish button checks that the avatar, city and
 * birthday are set, then uploadFile uploads the picture, sends the profile through userBuz and
 * opens RecommendCareActivity. The shared state is avatar, avatarUrl, genderCode and the option
 * lists.
 */
package com.zalrevik.smart.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.apkfuns.logutils.LogUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions.bitmapTransform
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.GlideEngine
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.buz.util.GetJsonDataUtil
import com.zalrevik.smart.buz.util.UriUtil
import com.zalrevik.smart.http.model.JsonBean
import com.zalrevik.smart.http.model.UserUpdateParam
import com.zalrevik.smart.view.BottomTwoItemShowDialog
import com.zalrevik.smart.view.OptionPicker
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_user_info.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray

class SetUserPropertiesActivity : MyBaseActivity() {
    init {
        // Injection runs in the init block, so userBuz is set when the object is built, before
        // onCreate wires any listener that reaches uploadFile.
        activityComponent.inject(this)
    }

    @Inject
    lateinit var userBuz: UserBuz
    /**
     * Local path of the chosen picture. It stays null until a picture is picked, and the finish
     * button refuses to submit while it is null.
     */
    var avatar: String? = null
    /**
     * Set inside uploadFile from the value that userBuz.uploadFile returns, cast to String.
     */
    var avatarUrl: String? = null
    /**
     * "1" is boy and "2" is girl. It starts as "1" to match the doSelectBoy call made in onCreate.
     */
    var genderCode: String = "1"

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, SetUserPropertiesActivity::class.java))
        }

        const val HEAD_FILENAME = "head.jpg"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_info)
        skip_button.setOnClickListener { RecommendCareActivity.open(this) }
        head_icon.setOnClickListener { showPhotoDialog() }
        // The six flags line up with the labels year, month, day, hour, minute and second. Only
        // the first three stay true, so the picker shows a date with no time.
        val types = BooleanArray(6)
        for (i in 0..5) {
            types[i] = true
        }
        types[3] = false
        types[4] = false
        types[5] = false
        birthday_layout.setOnClickListener {
            val timePickerView =
                TimePickerBuilder(this) { date, _ ->
                    val format = SimpleDateFormat("yyyy年MM月dd日")
                    // The text takes the shape yyyy年MM月dd日. uploadFile later rewrites it as
                    // yyyy-MM-dd by swapping those characters.
                    birthday.text = format.format(date)
                }
                    .setType(types)
                    .setCancelText(getString(R.string.cancel))
                    .setSubmitText(getString(R.string.sure))
                    .setTitleSize(20)
                    .setOutSideCancelable(true)
                    .isCyclic(true)
                    .setSubmitColor(Color.BLUE)
                    .setCancelColor(Color.BLUE)
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build()
            timePickerView.show()
        }

        // The province data is read off the main thread and the lists are filled on the main
        // thread; the city picker reads the same lists when it is tapped.
        GlobalScope.launch {
            // Filling happens in a single runOnUiThread block, and taps are also handled on the
            // main thread. The city picker therefore sees the lists either still empty or
            // complete, never half filled.
            initJsonData()
        }

        // These two helpers change only the visuals; genderCode is set separately in each click
        // listener.
        val doSelectBoy = fun (){
            icon_man.setImageResource(R.mipmap.icon_man_select)
            icon_woman.setImageResource(R.mipmap.icon_woman)
            man_tv.setTextColor(resources.getColor(R.color.orange_fc500))
            woman_tv.setTextColor(resources.getColor(R.color.text_color_66))
            boy.setBackgroundResource(R.drawable.white_bg_orange_stroke_18)
            girl.setBackgroundResource(R.drawable.white_bg_gray_stroke_18)
        }
        val doSelectGirl = fun (){
            icon_man.setImageResource(R.mipmap.icon_man)
            icon_woman.setImageResource(R.mipmap.icon_woman_select)
            woman_tv.setTextColor(resources.getColor(R.color.orange_fc500))
            man_tv.setTextColor(resources.getColor(R.color.text_color_66))
            girl.setBackgroundResource(R.drawable.white_bg_orange_stroke_18)
            boy.setBackgroundResource(R.drawable.white_bg_gray_stroke_18)
        }
        boy.setOnClickListener {
            doSelectBoy()
            genderCode = "1"
        }

        doSelectBoy()

        girl.setOnClickListener {
            doSelectGirl()
            genderCode = "2"
        }

        city_layout.setOnClickListener {
                // The picker gets the same list instances. options2Items[i] and options3Items[i]
                // belong to the province at options1Items[i].
                val pickerView = OptionPicker(this,options1Items,options2Items,options3Items)
                pickerView.selectListener = OptionPicker.SelectListener {
                    // The chosen text goes straight into city_name, and uploadFile later sends it
                    // as the city field.
                    city_name.text = it
                }
                pickerView.show()
        }

        finish.setOnClickListener {
            // The nickname is not checked, so an empty one is submitted as is.
            if(avatar==null || city_name.text.toString().isEmpty() || birthday.text.toString().isEmpty()){
                toast(getString(R.string.improve_personal_information))
                return@setOnClickListener
            }
            uploadFile()
        }
    }

    private fun showPhotoDialog() {
        val dialog = BottomTwoItemShowDialog(this)
        val fromAlbum = getString(R.string.from_album)
        val fromTakePhotos = getString(R.string.take_picture)
        dialog.setContent_1_2(fromAlbum, fromTakePhotos)
        // firstItem true opens the album and false opens the camera. Both then share the same crop
        // settings.
        dialog.twoitemClickListener = (object : BottomTwoItemShowDialog.TwoItemClickListener {
            override fun onClick(firstItem: Boolean) {
                val picSelect = if(firstItem){
                    PictureSelector.create(this@SetUserPropertiesActivity)
                        .openGallery(PictureMimeType.ofImage())
                }else{
                    PictureSelector.create(this@SetUserPropertiesActivity)
                        .openCamera(PictureMimeType.ofImage())
                }
                // Single selection with a 1:1 crop and a circular dimmed overlay, matching the
                // CircleCrop used to display the result.
                picSelect.selectionMode(PictureConfig.SINGLE)
                    .isEnableCrop(true)
                    .circleDimmedLayer(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .rotateEnabled(false)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .withAspectRatio(1,1)
                    .forResult(object : OnResultCallbackListener<LocalMedia?> {
                        override fun onResult(result: MutableList<LocalMedia?>?) {

                            result?.let { list ->
                                repeat(list.size) {
                                    // The name joins the current milliseconds with the picked
                                    // file's name, so repeated picks do not overwrite each other.
                                    // If the list held several items, the last one would end up in
                                    // avatar.
                                    val filePath = PathUtils.getExternalAppDcimPath() +
                                            "/" + getString(R.string.app_name) +
                                            "/jfCrop_" + System.currentTimeMillis() + "${result[it]?.fileName}"
                                    // The cropped output (cutPath) is copied, not the original
                                    // picture.
                                    FileUtils.copy(result[it]?.cutPath, filePath)
                                    avatar = filePath
                                    avatar?.let { path ->
                                        Glide.with(this@SetUserPropertiesActivity).load(path).skipMemoryCache(true)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE).apply(
                                                bitmapTransform(CircleCrop())
                                            ).into(head_icon)
                                    }
                                }
                            }
                        }

                        override fun onCancel() {

                        }
                    })
            }
        })
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves avatar and the icon unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // 4369: avatar already holds the picture path; 4370: the picture comes back as a Uri
        when (requestCode) {
            4369->{
                avatar?.let { path ->
                    LogUtils.e(path)
                    if (path.isNotEmpty()) {
                        Glide.with(this).load(path).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).apply(
                                bitmapTransform(CircleCrop())
                            ).into(head_icon)
                    }
                }
            }
            4370->{
                data?.data?.let { uri ->
                    val localFile = UriUtil.getFileByUri(uri,this)
                    val path = localFile.absolutePath
                    avatar = path
                    avatar?.let { p ->
                        Glide.with(this).load(p).skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE).apply(
                                bitmapTransform(CircleCrop())
                            ).into(head_icon)
                    }
                }
            }
        }
    }



    //json转Java对象
    private var options1Items: ArrayList<String> = ArrayList()
    /**
     * Indexed province, then city; options3Items adds a third level of area names per city.
     */
    private val options2Items: ArrayList<ArrayList<String>> = ArrayList()
    private val options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    /**
     * Reads and parses province.json on the calling background thread, then appends to the lists
     * on the main thread. Calling it twice would append duplicate provinces.
     */
    private fun initJsonData() {
        val jsonData = GetJsonDataUtil().getJson(this, "province.json") //获取json文件数据

        val jsonBean=parseData(jsonData)
        runOnUiThread {
            repeat(jsonBean.size){
                options1Items.add(jsonBean[it].name)
                val cityList:ArrayList<String> = ArrayList()
                val province_AreaList : ArrayList<ArrayList<String>> = ArrayList()
                // A province whose city is null still adds empty lists, which keeps the indices of
                // all three lists aligned.
                jsonBean[it].city?.let { cityBeans->
                    repeat(cityBeans.size){ j->
                        val city=cityBeans[j].name
                        cityList.add(city)
                        val city_AreaList:ArrayList<String> = ArrayList()
                        // The areas are copied into a new list rather than kept as
                        // cityBeans[j].area itself.
                        city_AreaList.addAll(cityBeans[j].area)
                        province_AreaList.add(city_AreaList)
                    }
                }
                options2Items.add(cityList)
                options3Items.add(province_AreaList)
            }
            LogUtils.d("${options1Items.size}-${options2Items.size}-${options3Items.size}")
        }
    }
    /**
     * Each array element is decoded to JsonBean separately. A parse failure is caught and printed,
     * and the entries parsed before it are returned, so the picker shows fewer provinces instead
     * of crashing.
     */
    private fun parseData(result: String):ArrayList<JsonBean> {//Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    private fun uploadFile() {
        // Runs on GlobalScope's default dispatcher. Any exception from the upload or the update
        // goes to handleException and closes the dialog, and the navigation below is skipped.
        GlobalScope.launch(CoroutineExceptionHandler { coroutineContext, throwable ->
            handleException(throwable, application)
            dismissDialog()
        }) {
            avatar?.let {
                val avatarFile = FileUtils.getFileByPath(avatar)
                // The picture is uploaded before the profile is built, because the profile needs
                // the returned address. The field is then shadowed by the local val on the next
                // lines.
                avatarUrl = userBuz.uploadFile(avatarFile, true, "avatar") as String
                val firstName = nick_name.text.toString()
                val avatarUrl = avatarUrl
                val citiesCountriesStates = city_name.text.toString()
                // For example, 1990年03月07日 becomes 1990-03-07: 年 and 月 turn into hyphens and 日 is
                // dropped.
                val d = birthday.text.toString().replace("年","-").replace("月","-").replace("日","")
                val sexId = genderCode
                // Positional arguments: the avatar address, birthday, nickname, gender code and
                // city fill the slots shown, and the fields this screen does not collect are null.
                val userInfo = UserUpdateParam(
                    avatarUrl,
                    null,
                    d,
                    null,
                    null,
                    null,
                    firstName,
                    null, null, null, sexId,citiesCountriesStates)
                // This runs only after the upload has returned, because both calls are sequential
                // in the same coroutine.
                userBuz.updateUserInfo(userInfo)
                // Navigation is switched to the main dispatcher because starting an activity
                // touches the UI.
                MainScope().launch (Dispatchers.Main){
                    RecommendCareActivity.open(this@SetUserPropertiesActivity)
                }
            }

        }

    }

}
