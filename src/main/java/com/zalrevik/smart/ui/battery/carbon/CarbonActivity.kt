/*
 * Shows the carbon credit balance passed in by open() and three CarbonFragment tabs (All, Get,
 * Use) in a ViewPager under a sliding tab bar. The activity's view model holds the credit data as
 * LiveData, and onCreate seeds it from the intent extra. A fragment refresh request or the
 * exchange button calls getMyCarbonCredit, which replaces that value. The observer then writes
 * each new value to the balance text and to every fragment's own view model once that fragment is
 * created. The activity needs the extra to be present, because onCreate dereferences it
 * unconditionally.
 */
package com.zalrevik.smart.ui.battery.carbon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.zalrevik.smart.R
import com.zalrevik.smart.app.MyBaseActivity
import com.zalrevik.smart.http.model.CarbonCreditData

class CarbonActivity : MyBaseActivity() {

    companion object {
        /**
         * Attaches the data under the "CarbonCreditData" key, which onCreate reads back with
         * getParcelableExtra.
         */
        fun open(context: Activity, carbonCreditData: CarbonCreditData) {
            context.startActivity(
                Intent(
                    context,
                    CarbonActivity::class.java
                ).putExtra("CarbonCreditData", carbonCreditData)
            )
        }
    }

    /**
     * Created on first access and scoped to this activity's view model store; NewInstanceFactory
     * works because CarbonActivityVM has a no-argument constructor.
     */
    val vm: CarbonActivityVM by lazy {
        ViewModelProvider(
            viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(CarbonActivityVM::class.java)
    }

    /**
     * Position in this list is the tab position, so the order must match the titles array.
     */
    var fragmentList: ArrayList<Fragment> = ArrayList()
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_carbon)

        // Seeds the LiveData before anything reads it; the fragments below receive this same
        // initial object.
        vm.creditData.value = intent.getParcelableExtra("CarbonCreditData")

        val tvCur = findViewById<TextView>(R.id.tv_cur)
        // Shown at once; the observer registered below rewrites this view on later changes.
        tvCur.text = vm.creditData.value!!.availableCarbonCredit.toString()

        fragmentList.add(CarbonFragment(CarbonFragment.CountType.All, vm.creditData.value))
        fragmentList.add(CarbonFragment(CarbonFragment.CountType.Get, vm.creditData.value))
        fragmentList.add(CarbonFragment(CarbonFragment.CountType.Use, vm.creditData.value))

        // Keeps one page on each side of the visible page alive.
        findViewById<ViewPager>(R.id.vp).setOffscreenPageLimit(1)
        // The tab layout pairs titles with fragments by index, so both must have the same length,
        // three here.
        findViewById<SlidingTabLayout>(R.id.stl_title).setViewPager(
            findViewById<ViewPager>(R.id.vp),
            titles, this,
            fragmentList
        )
        findViewById<SlidingTabLayout>(R.id.stl_title).setOnTabSelectListener(object : OnTabSelectListener{
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
            }
        })

        // Any fragment's refresh goes through the shared view model; the new data arrives through
        // the creditData observer, not through the empty callback.
        for (f in fragmentList) {
            (f as CarbonFragment).onCarbonRefreshListener = { vm.getMyCarbonCredit {} }
        }

        // After an exchange attempt, reload the credit balance
        findViewById<TextView>(R.id.tv_exchange).setOnClickListener {
            // The id comes from the current credit data, which getMyCarbonCredit tags with the
            // device id; the Boolean result is ignored.
            vm.exchangeShoppingMallCredit(vm.creditData.value?.id!!) {
                vm.getMyCarbonCredit {}
            }
        }

        // Fragments that are not yet created are skipped and keep the data they were constructed
        // with.
        vm.creditData.observe(this) {
            findViewById<TextView>(R.id.tv_cur).text = it.availableCarbonCredit.toString()

            for (f in fragmentList) {
                f as CarbonFragment
                if (f.isCreated) {
                    f.vm.carbonCreditData.value = it
                }
            }
        }
    }

    private val titles = arrayOf(
        "全部明细",
        "获取碳积分",
        "兑换商城积分"
    )
}
