/*
 * Shows carbon credit totals and a paged list of credit records, with sections hidden according to
 * the count type. Values passed to the constructor go into the view model in onCreate.
 * onViewCreated then loads the first page, wires pull-to-refresh (which resets the page and
 * replaces the list) and load-more (which advances the page and appends records). A LiveData
 * observer keeps the three total fields in step with the view model. vm.page and mAdapter.data are
 * shared across these callbacks, so each new request builds on the last one.
 */
package com.zalrevik.smart.ui.battery.carbon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zalrevik.smart.R
import com.zalrevik.smart.base.BaseFragment
import com.zalrevik.smart.http.model.CarbonCreditData
import com.zalrevik.smart.http.model.CarbonDataItem

/**
 * A fragment made through this no-argument constructor keeps the defaults All and an empty
 * CarbonCreditData.
 */
class CarbonFragment() : BaseFragment() {
    var countType: CountType = CountType.All
    var carbonCreditData: CarbonCreditData = CarbonCreditData()

    /**
     * A null carbonCreditData leaves the empty default instance in place.
     */
    constructor(countType: CountType, carbonCreditData: CarbonCreditData?) : this() {
        this.countType = countType
        if (carbonCreditData != null) {
            this.carbonCreditData = carbonCreditData
        }
    }

    /**
     * onViewCreated uses the type to pick which layout sections to hide.
     */
    enum class CountType(val intType: Int) {
        All(0), Get(1), Use(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These copies must happen before onViewCreated, whose fetches and observer read the view
        // model.
        vm.countType = countType
        vm.carbonCreditData.value = carbonCreditData
        vm.id = carbonCreditData.id
    }

    /**
     * Built with this fragment's own viewModelStore, so the view model is scoped to this fragment
     * rather than shared with the activity.
     */
    val vm by lazy { ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(CarbonFragmentVM::class.java) }

    /**
     * Lazy because requireContext fails until the fragment is attached; onViewCreated is its first
     * use.
     */
    val mAdapter by lazy { CarbonAdapter(requireContext(), arrayListOf()) }

    var isCreated = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_carbon, container, false)
    }

    /**
     * 当前积分
     * 已转化
     * 光伏发电
     */
    fun refresh() {
        // Does nothing while there is no view, and shows "null" when the LiveData holds no value;
        // current_credit is searched from rootView, not from this fragment's view.
        view?.rootView?.findViewById<TextView>(R.id.current_credit)?.text =
            vm.carbonCreditData.value?.availableCarbonCredit.toString()
        view?.findViewById<TextView>(R.id.tv_credit_count)?.text =
            vm.carbonCreditData.value?.convertedCarbonCredit.toString()
        view?.findViewById<TextView>(R.id.solar_count_power)?.text =
            vm.carbonCreditData.value?.solarCharge.toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, Get hides only ll_current and leaves ll_solar visible, while Use hides both
        // sections.
        when (countType) {
            CountType.All -> {
                view.findViewById<LinearLayout>(R.id.ll_solar).visibility = View.GONE
            }
            CountType.Get -> {
                view.findViewById<LinearLayout>(R.id.ll_current).visibility = View.GONE
            }
            CountType.Use -> {
                view.findViewById<LinearLayout>(R.id.ll_current).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.ll_solar).visibility = View.GONE
            }
        }

        val recyclerView: RecyclerView = view.findViewById(R.id.rv_carbon)

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        vm.getCarbonCreditDetail { dto ->
            if (dto != null) {
                view.findViewById<TextView>(R.id.current_credit).text =
                    "${vm.carbonCreditData.value?.availableCarbonCredit}分"  // 当前积分
                view.findViewById<TextView>(R.id.tv_credit_count).text =
                    "${vm.carbonCreditData.value?.convertedCarbonCredit}分" // 已转化
                view.findViewById<TextView>(R.id.solar_count_power).text =
                    vm.carbonCreditData.value?.solarCharge.toString() //光伏发电量

                val list = arrayListOf<CarbonDataItem>()
                for (item in dto.records) {
                    list.add(CarbonDataItem(item.operationTypeName, item.createdAt, item.creditChangeName))
                }

                // The first load replaces the adapter's list instead of appending to it.
                mAdapter.data = list
                mAdapter.notifyDataSetChanged()
            }
        }

        getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_carbon_list).setOnRefreshListener {
            vm.page = 1 // 刷新总是第一页
            // A null dto leaves the current list and texts unchanged.
            vm.getCarbonCreditDetail { dto ->
                if (dto != null) {
                    view.findViewById<TextView>(R.id.current_credit).text =
                        vm.carbonCreditData.value?.availableCarbonCredit.toString()
                    view.findViewById<TextView>(R.id.tv_credit_count).text =
                        vm.carbonCreditData.value?.convertedCarbonCredit.toString()
                    view.findViewById<TextView>(R.id.solar_count_power).text =
                        vm.carbonCreditData.value?.solarCharge.toString()

                    val list = arrayListOf<CarbonDataItem>()
                    for (item in dto.records) {
                        list.add(CarbonDataItem(item.operationTypeName, item.createdAt, item.creditChangeName))
                    }

                    mAdapter.data = list
                    mAdapter.notifyDataSetChanged()
                }
                // Runs whether or not dto is null, so the refresh indicator always stops.
                getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_carbon_list).finishRefresh()
            }
            // Runs right after the request starts, not when it finishes; the isInitialized check
            // skips it when no listener was assigned to the lateinit field.
            if (this::onCarbonRefreshListener.isInitialized) onCarbonRefreshListener.invoke()
        }

        getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_carbon_list).setOnLoadMoreListener {
            // The page advances before the request, so each load-more asks for the next page.
            vm.page++
            vm.getCarbonCreditDetail { dto ->
                if (dto != null) {
                    view.findViewById<TextView>(R.id.current_credit).text =
                        vm.carbonCreditData.value?.availableCarbonCredit.toString()
                    view.findViewById<TextView>(R.id.tv_credit_count).text =
                        vm.carbonCreditData.value?.convertedCarbonCredit.toString()
                    view.findViewById<TextView>(R.id.solar_count_power).text =
                        vm.carbonCreditData.value?.solarCharge.toString()

                    val list = arrayListOf<CarbonDataItem>()
                    for (item in dto.records) {
                        list.add(CarbonDataItem(item.operationTypeName, item.createdAt, item.creditChangeName))
                    }

                    // Appends instead of replacing, so earlier pages stay in the list.
                    mAdapter.data.addAll(list)
                    mAdapter.notifyDataSetChanged()

                    // For example, with total 25 and pages of 10, the sizes go 10, 20, 25; at 25
                    // loading stops for good, and the return skips finishLoadMore.
                    if (mAdapter.data.size >= dto.total.toInt()) {
                        getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_carbon_list).also {
                            it.finishLoadMoreWithNoMoreData()
                        }
                        return@getCarbonCreditDetail
                    }
                }
                // Reached when dto is null or more records remain, so the load-more indicator
                // stops and further loads stay allowed.
                getView()!!.findViewById<SmartRefreshLayout>(R.id.srl_carbon_list).also {
                    it.finishLoadMore()
                }
            }
        }

        // Rewrites the three totals whenever the LiveData changes, including the value set in
        // onCreate once the view's lifecycle becomes active.
        vm.carbonCreditData.observe(viewLifecycleOwner, {
            view.findViewById<TextView>(R.id.current_credit).text =
                vm.carbonCreditData.value?.availableCarbonCredit.toString()
            view.findViewById<TextView>(R.id.tv_credit_count).text =
                vm.carbonCreditData.value?.convertedCarbonCredit.toString()
            view.findViewById<TextView>(R.id.solar_count_power).text =
                vm.carbonCreditData.value?.solarCharge.toString()

        })

        isCreated = true
    }

    /**
     * Optional; assign it before the user refreshes, otherwise the refresh skips the call.
     */
    lateinit var onCarbonRefreshListener: () -> Unit
}
