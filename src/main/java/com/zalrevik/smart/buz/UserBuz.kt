/*
 * Wraps the user-account endpoints of the injected ApiService in suspend functions, most of which
 * unwrap the reply the same way: code 0 yields the data, a non-zero code becomes an ApiException
 * carrying the server message, and a null code maps to false, null or a plain Throwable depending
 * on the method. Each login method first clears the stored session through userExit, then sets the
 * shared loginData, saves it in Hawk under "login_info" and passes the user id to RecAgent. The
 * profile fetched by the suspend getUserInfo is cached under "user_info" and read back by its
 * callback overload. The non-suspend helpers launch on GlobalScope with a handler that prints
 * failures.
 */
package com.zalrevik.smart.buz

import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.orhanobut.hawk.Hawk
import com.zalrevik.smart.app.MyApplication
import com.zalrevik.smart.app.toast
import com.zalrevik.smart.base.BaseResponse
import com.zalrevik.smart.base.loginData
import com.zalrevik.smart.http.ApiException
import com.zalrevik.smart.http.ApiService
import com.zalrevik.smart.http.model.APPVersion
import com.zalrevik.smart.http.model.AdDialogData
import com.zalrevik.smart.http.model.AgreementData
import com.zalrevik.smart.http.model.CareUserBody
import com.zalrevik.smart.http.model.EditUserBody
import com.zalrevik.smart.http.model.LoginData
import com.zalrevik.smart.http.model.PwdParam
import com.zalrevik.smart.http.model.RegisterParam
import com.zalrevik.smart.http.model.ShareAddPointsBody
import com.zalrevik.smart.http.model.TypeData
import com.zalrevik.smart.http.model.UploadFileData
import com.zalrevik.smart.http.model.UserCareBody
import com.zalrevik.smart.http.model.UserInfoData
import com.zalrevik.smart.http.model.UserParam
import com.zalrevik.smart.http.model.UserUpdateParam
import com.zalrevik.smart.http.model.VerifyUserBody
import com.zalrevik.smart.ui.currentLocation
import com.umeng.airec.RecAgent
import java.io.File
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Built through constructor injection, but apiService is field-injected, so the injector must fill
 * it before any request method runs or the lateinit access throws.
 */
class UserBuz @Inject constructor() {
    @Inject
    lateinit var apiService: ApiService

    /**
     * Removes the three Hawk entries a session leaves behind; the in-memory loginData is not reset
     * here, so code reading it still sees the last login until a new one replaces it.
     */
    fun userExit() {
        Hawk.delete("user_info")
        Hawk.delete("login_info")
        Hawk.delete("password")
    }

    /**
     * 获取验证码  true or false
     */
    suspend fun getMobileCode(username:String): Boolean {
        val result = apiService.sendMobileCode(username)
        // A null code reports false instead of throwing, so a caller can tell an empty reply
        // (false) from a server rejection (ApiException).
        return when(result.code) {
            null -> false
            0 -> true
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 查询是否有该用户
     */
    suspend fun haveUser(user: UserParam): Boolean {
        val result = apiService.haveUser(user)
        // Code 0 returns the server's own flag, so false can mean either that no such user exists
        // or that the reply had no code.
        return when(result.code) {
            null -> false
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 验证码验证
     */
    suspend fun verificationCode(code:String, username: String):String {
        val result = apiService.verificationCode(code, username)
        return when(result.code) {
            // A null code throws rather than returning false because there is no String to report.
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 登录
     */
    suspend fun doLogin(username: String, pwd: String, resultFunc: () -> Unit):Boolean {
        // Clearing first means a login that throws leaves no earlier session stored.
        userExit()
        val result = apiService.login(username, pwd)
        // The reply is used as LoginData without a code check; login_time is stamped from the
        // device clock in milliseconds when the reply arrives.
        result.login_time = Calendar.getInstance().timeInMillis
        loginData = result
        Hawk.put("login_info", result)
        RecAgent.setUserId(result.user_id.toString())
        RecAgent.setLogin(true)

        // resultFunc runs after the session is stored and before the return value is produced.
        resultFunc()

        // True only when the reply carries a nickname; a reply without one still leaves the
        // session stored and returns false.
        return result.nickname != null
    }

    suspend fun loginWithWX(code: String, resultFunc: (Int, String) -> Unit) {
        userExit()
        val jsonObject = JsonObject()
        val result = apiService.loginWithWX(code)
        LogUtils.e(result)
        // The reply is raw JSON and the presence of access_token marks success; login_time is
        // added to the JSON before Gson maps it, so the stored LoginData carries the timestamp.
        if (result.has("access_token")) {
            result.addProperty("login_time", Calendar.getInstance().timeInMillis)
            loginData = Gson().fromJson(result, LoginData::class.java)
            Hawk.put("login_info", loginData)
            RecAgent.setUserId(result.get("user_id").toString())
            RecAgent.setLogin(true)
            resultFunc(0, "")
        } else {
            // The failure branch reads both code and data; if either member is missing, get
            // returns null and the call throws instead of reaching resultFunc.
            resultFunc(result.get("code").asInt, result.get("data").asString)
        }
    }

    suspend fun loginWithWX(username: String, uuid: String, verifyCode: String, resultFunc: (Int, String) -> Unit) {
        userExit()
        // Same ApiService call as the other overloads, with only username, uuid and verifyCode set
        // and every other argument null; success handling matches the code-based overload.
        val result = apiService.loginWithWX(null, null, username, null, null, null, null, uuid, verifyCode)
        if (result.has("access_token")) {
            result.addProperty("login_time", Calendar.getInstance().timeInMillis)
            loginData = Gson().fromJson(result, LoginData::class.java)
            Hawk.put("login_info", loginData)
            RecAgent.setUserId(result.get("user_id").toString())
            RecAgent.setLogin(true)
            resultFunc(0, "")
        } else {
            resultFunc(result.get("code").asInt, result.get("data").asString)
        }
    }

    suspend fun loginWithWX(username: String, uuid: String, verifyCode: String, password: String, resultFunc: (Boolean) -> Unit){
        userExit()
        // Adds the password to the same call and reduces the callback to a Boolean, so the failure
        // code and data are not passed on.
        val result = apiService.loginWithWX(null, null, username, password, null, null, null, uuid, verifyCode)
        if (result.has("access_token")) {
            result.addProperty("login_time", Calendar.getInstance().timeInMillis)
            loginData = Gson().fromJson(result, LoginData::class.java)
            Hawk.put("login_info", loginData)
            RecAgent.setUserId(result.get("user_id").toString())
            RecAgent.setLogin(true)
            resultFunc(true)
        } else {
            resultFunc(false)
        }
    }

    suspend fun putAreaCode(editUserBody: EditUserBody?){
        // editUserBody must not be null, or the !! throws before any request; the reply is
        // discarded, so only a thrown failure reaches the caller.
        val result = apiService.putAreaCode(editUserBody!!)
    }


    /**
     * 第一次注册
     */
    suspend fun doRegister(username: String, pwd: String, code:String, randomStr: String, lat:Double? = null, lng:Double? = null) : BaseResponse<Boolean>?{
        val result = apiService.register(RegisterParam(username, pwd, code, randomStr, username))
        return when(result.code) {
            null -> null
            // Returns the whole response on code 0 so the caller can read both its data and msg; a
            // null code gives null.
            0 -> result
            else -> {
                throw ApiException(result.code!!, result.msg)
            }
        }
    }

    /**
     * 修改密码
     */
    suspend fun doForgetPwd(username: String, pwd: String, code:String, randomStr: String) : Boolean{
        val result = apiService.pwdSet(PwdParam(username, pwd, code, randomStr))
        return when(result.code) {
            null -> false
            // Code 0 returns the server's flag rather than a fixed true.
            0 -> result.data
            else -> {
                throw ApiException(result.code!!, result.msg)
            }
        }
    }


    /**
     * 修改用户信息
     */
    suspend fun updateUserInfo(data: UserUpdateParam): Boolean {
        val result = apiService.updateUserInfo(data)
        return when(result.code) {
            null -> false
            // Code 0 gives true whatever the data; the "user_info" cache is not refreshed, so the
            // callback getUserInfo keeps serving the old profile until userExit clears it.
            0 -> true
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 拿到用户信息
     */
    suspend fun getUserInfo(): UserInfoData {
        val result = apiService.getUserInfo()
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> {
                // Caching here is what lets the callback overload answer without a request next
                // time.
                Hawk.put("user_info", result.data)
                result.data
            }
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    fun getUserInfo(resultFunc: (UserInfoData) -> Unit) {
        // A cached profile is handed to resultFunc at once on the calling thread; otherwise the
        // fetch runs on GlobalScope and resultFunc is called from that coroutine, and a failed
        // fetch is only printed, so resultFunc is never called.
        var userInfo: UserInfoData? = Hawk.get("user_info", null)
        if (userInfo == null) {
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
                userInfo = getUserInfo()
                resultFunc(userInfo!!)
            }
        } else {
            resultFunc(userInfo!!)
        }
    }


    /**
     * 图片上传
     */
    suspend fun uploadFile(file: File, isPic:Boolean, bucketName:String = "feedback-file"): String {
        val requestFile = if (!isPic) file.asRequestBody("video/*".toMediaType()) else file.asRequestBody("image/jpg".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val builder = MultipartBody.Builder()
        builder.addPart(body)
        builder.addFormDataPart("bucketName", bucketName)
        builder.setType(MultipartBody.FORM)
        val parts: MultipartBody = builder.build()
        val result = apiService.uploadFile(parts)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> {
                // A code-0 reply without fileUrl throws Exception("no data"), so the returned
                // string is never null.
                val rest = result.data as UploadFileData
                if (rest.fileUrl == null) { throw Exception("no data")}
                rest.fileUrl!!
            }
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 雪莲图片上传
     */
    @Throws(ApiException::class)
    suspend fun getSjpg(file: File, isPic: Boolean, bucketName: String = "xulian-device-image"): String {
        // Builds the same form as uploadFile, with its own default bucket and endpoint, and
        // unwraps the reply the same way.
        val requestFile = if (!isPic) file.asRequestBody("video/*".toMediaType()) else file.asRequestBody("image/jpg".toMediaType())
        val body = MultipartBody.Part.createFormData("file", file.name, requestFile)
        val builder = MultipartBody.Builder()
        builder.addPart(body)
        builder.addFormDataPart("bucketName", bucketName)
        builder.setType(MultipartBody.FORM)
        val parts: MultipartBody = builder.build()
        val result = apiService.getSjpg(parts)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> {
                val rest = result.data as UploadFileData
                if (rest.fileUrl == null) { throw Exception("no data")}
                rest.fileUrl!!
            }
            else -> throw ApiException(result.code!!, result.msg)
        }
    }



    /**
     * 拿到设备等级
     */
    suspend fun getDeviceLevel():TypeData {
        // The search endpoint takes a list of type keys; each of the four dictionary getters sends
        // one key and returns the matching TypeData.
        val types = arrayListOf<String>()
        types.add("power_level")
        val result = apiService.search(types)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 设备场景触发条件, 雪莲杯
     */
    @Throws(ApiException::class)
    suspend fun getCupCondition():TypeData {
        val types = arrayListOf<String>()
        // Key for the cup scene trigger items.
        types.add("cup_scene_trigger_item")
        val result = apiService.search(types)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 设备场景触发条件, 空调
     */
    @Throws(ApiException::class)
    suspend fun getACCondition():TypeData {
        val types = arrayListOf<String>()
        // Key for the air-conditioner scene trigger items.
        types.add("air_scene_trigger_item")
        val result = apiService.search(types)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 空气质量，空调
     */
    suspend fun getAirQuality():TypeData {
        val types = arrayListOf<String>()
        // Key for the air quality entries.
        types.add("air_quality")
        val result = apiService.search(types)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    suspend fun getAppVersion(): APPVersion {
        val result = apiService.getAppVersion()
        return when(result.code) {
            // Unlike getMobileCode, a null code here throws, since there is no version to return.
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    suspend fun delete(): Boolean {
        if (loginData == null)
            // Falls back to the stored login when the in-memory copy is empty, before the request
            // is sent.
            loginData = Hawk.get("login_info")
        var result: BaseResponse<Boolean>? = null
        try {
            result = apiService.deleteUser()
        } catch (exception: Exception) {
            // A request exception is printed and leaves result null, which the check below turns
            // into Throwable("no data"), so a network failure and an empty reply look the same to
            // the caller; the stored session is not cleared here.
            exception.printStackTrace()
        }

        return when((result)?.code) {
            null -> throw Throwable("no data")
            0 -> true
            else -> throw ApiException(result!!.code!!, result.msg)
        }
    }


    /**
     * 用户关注
     */
    suspend fun careUser(userId: String): Boolean{
        val careUserBody = UserCareBody(userId)
        // Code 0 returns the server's flag; notCareUser below follows the same path against
        // userNotCare.
        val result = apiService.userCare(careUserBody)

        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }
    /**
     * 取消关注
     */
    suspend fun notCareUser(userId: String): Boolean{
        val careUserBody = UserCareBody(userId)
        val result = apiService.userNotCare(careUserBody)

        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }
    /**
     * 推荐用户
     */
    suspend fun getCareUserList(): List<CareUserBody>{
        // Code 0 returns the recommended list as sent, possibly empty.
        val result = apiService.getRecommendUser()

        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 用户浏览
     */
    suspend fun browseTheRewards(): Boolean {
        val result = apiService.browseTheRewards()
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    suspend fun getNoticeList(): List<AdDialogData> {
        // The third comma-separated field of currentLocation is the area code, so fewer than three
        // fields throws; a non-empty code keeps its first two characters plus four zeros, e.g.
        // 330106 becomes 330000, and a one-character field makes substring throw.
        var cityCode = currentLocation.split(",")[2]
        if (cityCode.isNotEmpty()) {
            cityCode = cityCode.substring(0,2)+"0000"
        }
        val result = apiService.getNoticeList(areaCode = cityCode)
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    suspend fun getAgreement(): List<AgreementData> {
        val result = apiService.getAgreement()
        return when(result.code) {
            null -> throw Throwable("no data")
            0 -> result.data
            else -> throw ApiException(result.code!!, result.msg)
        }
    }

    /**
     * 分享加分
     */
    suspend fun shareAddPoints(shareAddPointsBody: ShareAddPointsBody): Boolean {
        // Only code 0 counts as success; null or any other code returns false without throwing,
        // though a failed request still propagates its exception.
        return when (apiService.shareAddPoints(shareAddPointsBody).code) {
            0 -> true
            else -> false
        }
    }

    /**
     * 查之前是否绑定过其他手机号
     */
    suspend fun verifyUserHasOtherOpenId(username: String, openId: String, resultFunc: (Boolean, Int) -> Unit) {
        val body = VerifyUserBody(username, openId)
        val result = apiService.verifyUserHasOtherOpenId(body)
        // On code 0 the callback gets existsFlag and socialVerifyStatus; any other code, null
        // included, throws Throwable("no data") and the server message is not kept.
        when (result.code) {
            0 -> resultFunc(result.data.existsFlag, result.data.socialVerifyStatus)
            else -> throw Throwable("no data")
        }
    }

    fun updateUserInfo(code:String?="", jPushToken: String="") {
        // Returns at once; the task runs on GlobalScope and its failures are only printed, so
        // callers that need the outcome should use updateUserInfoRequest.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            this@UserBuz.updateUserInfoRequest(code, jPushToken)
        }
    }

    fun bindAccount(code: String, phone: String, resultFunc: (Boolean) -> Unit) {
        // A request failure is printed and reports false. A non-zero code shows the server
        // message as a toast, then reports false. The callback runs off the main thread.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            resultFunc(false)
        }) {
            val result = apiService.bindAccount(code, phone)
            when(result.code) {
                0 ->resultFunc(true)
                else ->{
                    // When myApplication is null no toast is shown, but false is still reported.
                    MyApplication.myApplication?.toast(result.msg)
                    resultFunc(false)
                }
            }
        }
    }

    /**
     * Suspend form that lets a caller already in a coroutine wait for UpdateUserInfoTask; it
     * receives this instance and returns whatever execute returns.
     */
    suspend fun updateUserInfoRequest(code: String?, jPushToken: String) =
        UpdateUserInfoTask(code, jPushToken, this).execute()

    /**
     * Suspend counterpart of uploadVideo, returning what UploadVideoTask.execute returns.
     */
    suspend fun uploadVideoRequest(f: File) = UploadVideoTask(f, this).execute()

    /**
     * Records a share of the post with this id by the logged-in user.
     */
    suspend fun addShareCount(id: String) =
        shareAddPoints(ShareAddPointsBody(id.toLong(), 0L, Hawk.get<LoginData>("login_info")?.user_id ?: 0))

    fun uploadVideo(f: File) {
        // Launches uploadVideoRequest and returns at once; a failure is only printed.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            this@UserBuz.uploadVideoRequest(f)
        }
    }

    suspend fun push2ByteCode(type: String) {
        // Although declared suspend, it returns as soon as the job is launched; the request runs
        // later on GlobalScope and its failures are only printed.
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            // IMEI and OAID are read from Hawk; when a key is missing, isMoreThanAndroid10 picks
            // the fallback, giving each identifier a fixed default on one side and an empty string
            // on the other.
            val imei = Hawk.get<String>(
                "IMEI",
                if (isMoreThanAndroid10()) "" else "000000000000000"
            )
            val oaid = Hawk.get<String>(
                "OAID",
                if (isMoreThanAndroid10()) "00000000-0000-0000-0000-000000000000" else ""
            )

            apiService.push2ByteCode(imei, oaid, type)
        }

    }
}
