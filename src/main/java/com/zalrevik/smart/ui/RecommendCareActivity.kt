/*
 * Shows a list of recommended users whom the current user can follow or unfollow, and counts how
 * many were followed on this screen. onCreate wires up the list, the skip button and a row click
 * listener, then getRecommendList fetches users through the injected userBuz and appends them to
 * the adapter's data. Tapping a row's attention button passes its position back to the activity,
 * which calls careUser or notCareUser depending on recommendStatus, flips the status on success
 * and redraws that row. All requests run in a MainScope that onDestroy cancels, so callbacks run
 * on the main thread and stop once the screen is gone.
 */
package com.zalrevik.smart.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.base.handleException
import com.zalrevik.smart.buz.UserBuz
import com.zalrevik.smart.http.model.CareUserBody
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RecommendCareActivity : MyBaseActivity() {

    @Inject
    lateinit var userBuz: UserBuz

    val adapter: RecommendCareAdapter by lazy { RecommendCareAdapter() }

    private val scope = MainScope()

    // Number of users followed on this screen; the skip button turns into "finish" once it is above zero
    var index: Int = 0

    companion object {
        fun open(context: Context) {
            context.startActivity(Intent(context, RecommendCareActivity::class.java))
        }
    }

    init {
        // Injection runs at construction, so userBuz is already set when onCreate starts loading
        // the list.
        activityComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_care)
        // The button opens the web page whatever its label says, and this activity is not
        // finished, so it stays on the back stack.
        findViewById<TextView>(R.id.skip_button).setOnClickListener {
            WebViewActivity.open(this)
        }
        findViewById<RecyclerView>(R.id.cares_list).layoutManager = LinearLayoutManager(this)
        adapter.clickListener = object : RecommendCareAdapter.ClickListener {
            override fun click(position: Int) {
                // A status of 0 sends a follow request. On success the status becomes 1, the row
                // redraws and index rises, so following two users leaves index at 2 and the button
                // reads finish.
                if (adapter.data[position].recommendStatus == 0) {
                    showDialog()
                    careUser(adapter.data[position].userId) {
                        dismissDialog()
                        if (it) {
                            adapter.data[position].recommendStatus = 1
                            adapter.notifyItemChanged(position)
                            index += 1
                        }
                        // The label is recomputed after every reply, including a failed one, so it
                        // always matches the current index.
                        if (index > 0) {
                            findViewById<TextView>(R.id.skip_button).text = getString(R.string.finish)
                        } else {
                            findViewById<TextView>(R.id.skip_button).text = getString(R.string.skip)
                        }
                    }
                } else {
                    showDialog()
                    // Unfollow path: on success the status goes back to 0 and index drops, so
                    // unfollowing the only followed user returns the label to skip.
                    notCareUser(adapter.data[position].userId) {
                        dismissDialog()
                        if (it) {
                            adapter.data[position].recommendStatus = 0
                            adapter.notifyItemChanged(position)
                            index -= 1
                        }
                        if (index > 0) {
                            findViewById<TextView>(R.id.skip_button).text = getString(R.string.finish)
                        } else {
                            findViewById<TextView>(R.id.skip_button).text = getString(R.string.skip)
                        }
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.cares_list).adapter = adapter
        getRecommendList()
    }

    override fun onDestroy() {
        // Cancelling before super stops pending requests from invoking callbacks that touch this
        // activity's views after it is destroyed.
        scope.cancel()
        super.onDestroy()
    }

    fun careUser(userId: String, resultFunc: (Boolean) -> Unit) {
        // On failure the callback receives false before the exception is reported, so the caller
        // dismisses the dialog and leaves the row and index unchanged.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            resultFunc(false)
            handleException(exception, application)
        }
        scope.launch(exceptionHandler) {
            val result = userBuz.careUser(userId)
            resultFunc(result)
        }
    }

    fun notCareUser(userId: String, resultFunc: (Boolean) -> Unit) {
        // On failure resultFunc is not called, so this handler dismisses the dialog itself, and
        // the row and index keep their old values.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            handleException(exception, application)
            dismissDialog()
        }
        scope.launch(exceptionHandler) {
            val result = userBuz.notCareUser(userId)
            resultFunc(result)
        }
    }

    fun getRecommendList() {
        showDialog()
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            handleException(exception, application)
            dismissDialog()
        }
        scope.launch(exceptionHandler) {
            // Results are appended to the existing data rather than replacing it, so a second call
            // would add the new entries after the current ones. The dialog is closed here on
            // success, or by the handler on failure.
            val list = adapter.data
            val carList = userBuz.getCareUserList()
            list.addAll(carList)
            adapter.notifyDataSetChanged()
            dismissDialog()
        }
    }

    /**
     * The activity reads and changes entries of data directly by position, then calls
     * notifyItemChanged to redraw them.
     */
    class RecommendCareAdapter : RecyclerView.Adapter<RecommendCareAdapter.RecommendCarViewHolder>() {

        var context: Context? = null
        var clickListener: ClickListener? = null

        val data: ArrayList<CareUserBody> = ArrayList()

        interface ClickListener {
            fun click(position: Int)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendCarViewHolder {
            // The context is remembered from the parent. If it is still null, onBindViewHolder
            // skips the avatar and the attention label.
            context = parent.context
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_list_item, parent, false)
            return RecommendCarViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecommendCarViewHolder, position: Int) {
            val body = data[position]
            context?.run {
                // The avatar skips both the memory and disk caches, so it is fetched again on
                // every bind, and it is drawn as a circle.
                Glide.with(this)
                        .load(body.avatar)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(holder.headIcon)
                holder.attention.text = getString(if (body.recommendStatus == 0) R.string.attention else R.string.have_attention)
            }
            holder.name.text = body.nickname

            // A null remark hides the row's remark view. Otherwise the view is shown with a fixed
            // prefix before the text.
            body.remark?.run {
                holder.remark.visibility = View.VISIBLE
                holder.remark.text = "简介：$this"
            } ?: run {
                holder.remark.visibility = View.GONE
            }
            // The click reports the position the row was bound at. Nothing happens while no
            // listener is set.
            holder.attention.setOnClickListener {
                clickListener?.run {
                    this.click(position)
                }
            }
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * The holder looks up its four views once, and every later bind reuses them.
         */
        class RecommendCarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val name: TextView = itemView.findViewById(R.id.nick_name)
            val remark: TextView = itemView.findViewById(R.id.remark_text)
            val headIcon: ImageView = itemView.findViewById(R.id.head_icon)
            val attention: TextView = itemView.findViewById(R.id.attention_button)
        }

    }
}
