/*
 * Shows the user's saved coordinates and routes in one list behind two tabs, filtered by the
 * search box. Each search goes through FavoriteHelper with a callback that switches back to the UI
 * thread, then either fills the adapter or shows the empty view. inputValue carries the current
 * query across tab switches, and isLoading blocks tab changes while a coordinate search runs.
 * Tapping an item opens VLMainActivity with the chosen bean and an is_route flag.
 */
package com.cydalin.favorite

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.util.AppAnalytics
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.VLMainActivity
import com.cydalin.virtuallocation.databinding.ActivityFavoriteBinding
import com.cydalin.widget.GlobalToast
import java.util.concurrent.atomic.AtomicBoolean

class FavoriteActivity : BaseViewBindingActivity<ActivityFavoriteBinding>(),
    FavoriteAdapterClickListener {

    private var mAdapter: FavoriteListAdapter? = null
    /**
     * Latest search text; reused when the tab changes so both tabs are filtered by the same query.
     */
    private var inputValue = ""
    /**
     * Set by getCoordinateData and cleared in every result and error callback of both searches.
     */
    private val isLoading = AtomicBoolean(false)

    override fun getViewBinding() = ActivityFavoriteBinding.inflate(layoutInflater)

    override fun initData() {
        // Favorite二级页面页面曝光
        AppAnalytics.getInstance().collect("VLA_ClickTab_Favorite")

        binding.rvResult.layoutManager = LinearLayoutManager(this)
        mAdapter = FavoriteListAdapter(this)
        binding.rvResult.adapter = mAdapter
        // Registers this activity so item taps arrive at onMoveCoordinate and onMoveRoute.
        mAdapter?.setItemMoveListener(this)
        // Loads all coordinates with an empty query; isInit true makes this the only coordinate
        // search that logs the tab exposure event.
        getCoordinateData("", true)
    }

    override fun initListeners() {
        binding.imageBack.setOnClickListener { view: View? ->
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every text change starts a new search, aimed at whichever tab is currently checked.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    inputValue = s.toString()
                    if (binding.rbCoordinate.isChecked) {
                        getCoordinateData(inputValue)
                    } else {
                        getRouteData(inputValue)
                    }
                }
            }

        })
    }

    override fun initViews() {
        // 选择按钮切换
        binding.rgFavoriteMenu.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.rb_coordinate -> {
                    // While a search runs, the switch is refused and is tracked here because the
                    // early return skips the shared tracking call at the end.
                    if (isLoading.get()) {
                        GlobalToast.show(mContext, R.string.waiting, Toast.LENGTH_SHORT)
                        // Favorite二级页面选择按钮点击 -- AutoTrackHelper
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                        return@setOnCheckedChangeListener
                    }
                    binding.rbCoordinate.textSize = 14f
                    binding.rbRoute.textSize = 12f
                    binding.rbCoordinate.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.rbRoute.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    // Hides the list and shows the empty view before searching, so rows of the
                    // other tab's data never stay on screen while results load.
                    binding.rvResult.visibility = View.GONE
                    binding.llNoResult.visibility = View.VISIBLE
                    binding.ivTabLeftBg.visibility = View.VISIBLE
                    binding.ivTabRightBg.visibility = View.GONE
                    binding.ivListBg.setImageResource(R.drawable.shape_favorite_left_bg)
                    // Tells the adapter which kind of data the active tab shows.
                    mAdapter?.isCheckRoute = false
                    getCoordinateData(inputValue)
                }

                R.id.rb_route -> {
                    if (isLoading.get()) {
                        // The coordinate tab stays the checked one while its search runs.
                        binding.rbCoordinate.isChecked = true
                        GlobalToast.show(mContext, R.string.waiting, Toast.LENGTH_SHORT)
                        // Favorite二级页面选择按钮点击 -- AutoTrackHelper
                        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
                        return@setOnCheckedChangeListener
                    }
                    // Mirrors the coordinate branch with the sizes, fonts and backgrounds swapped.
                    binding.rbCoordinate.textSize = 12f
                    binding.rbRoute.textSize = 14f
                    binding.rbCoordinate.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.rbRoute.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.rvResult.visibility = View.GONE
                    binding.llNoResult.visibility = View.VISIBLE
                    binding.ivTabLeftBg.visibility = View.GONE
                    binding.ivTabRightBg.visibility = View.VISIBLE
                    binding.ivListBg.setImageResource(R.drawable.shape_favorite_right_bg)
                    mAdapter?.isCheckRoute = true
                    // 获取路线
                    getRouteData(inputValue)
                }
            }
            // Favorite二级页面选择按钮点击 -- AutoTrackHelper
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }

    /**
     * 获取坐标页数据
     * @param inputString 搜索框的值
     */
    private fun getCoordinateData(inputString: String, isInit: Boolean = false) {
        // Raised before the helper call so a tab switch made during the search is refused.
        isLoading.set(true)
        FavoriteHelper.searchCoordinate(
            this,
            inputString,
            object : SearchCallback<List<CoordinateBean>> {
                override fun onResult(data: List<CoordinateBean>?) {
                    // Results may arrive off the main thread, so the flag and the views are
                    // handled inside runOnUiThread.
                    runOnUiThread {
                        isLoading.set(false)
                        // A null or empty list falls to the empty-view branch, the same state that
                        // errors produce.
                        if (!data.isNullOrEmpty()) {
                            binding.rvResult.visibility = View.VISIBLE
                            binding.llNoResult.visibility = View.GONE
                            mAdapter?.setCoordinateData(data)
                            // Only the initial load reports whether the user has saved
                            // coordinates: Yes when rows came back, No otherwise.
                            if (isInit) {
                                // Favorite二级页面Coordinate tab曝光
                                AppAnalytics.getInstance()
                                    .collect(
                                        "VLA_Click_Coordinate_Records_Tab",
                                        "Is_Favor",
                                        "Yes"
                                    )
                            }
                        } else {
                            binding.rvResult.visibility = View.GONE
                            binding.llNoResult.visibility = View.VISIBLE
                            if (isInit) {
                                // Favorite二级页面Coordinate tab曝光
                                AppAnalytics.getInstance()
                                    .collect(
                                        "VLA_Click_Coordinate_Records_Tab",
                                        "Is_Favor",
                                        "No"
                                    )
                            }
                        }
                    }
                }

                override fun onError() {
                    runOnUiThread {
                        isLoading.set(false)
                        binding.rvResult.visibility = View.GONE
                        binding.llNoResult.visibility = View.VISIBLE
                        // An initial load that fails is reported as having no saved coordinates.
                        if (isInit) {
                            // Favorite二级页面Coordinate tab曝光
                            AppAnalytics.getInstance()
                                .collect(
                                    "VLA_Click_Coordinate_Records_Tab",
                                    "Is_Favor",
                                    "No"
                                )
                        }
                    }
                }
            })
    }

    /**
     * Unlike the coordinate search, this one leaves isLoading untouched when it starts and logs
     * the route exposure on every result and error, not just the first.
     */
    private fun getRouteData(inputString: String) {
        FavoriteHelper.searchRoute(this, inputString, object : SearchCallback<List<RouteBean>> {
            override fun onResult(data: List<RouteBean>?) {
                runOnUiThread {
                    // Clearing the flag here also lets tab switches through again if a coordinate
                    // search was still pending.
                    isLoading.set(false)
                    if (!data.isNullOrEmpty()) {
                        binding.rvResult.visibility = View.VISIBLE
                        binding.llNoResult.visibility = View.GONE
                        mAdapter?.setRouteData(data)
                        // Favorite二级页面Route tab曝光
                        AppAnalytics.getInstance()
                            .collect(
                                "VLA_Click_Route_Collection_Tab",
                                "Is_Favor",
                                "Yes"
                            )
                    } else {
                        binding.rvResult.visibility = View.GONE
                        binding.llNoResult.visibility = View.VISIBLE
                        // Favorite二级页面Route tab曝光
                        AppAnalytics.getInstance()
                            .collect(
                                "VLA_Click_Route_Collection_Tab",
                                "Is_Favor",
                                "No"
                            )
                    }
                }
            }

            override fun onError() {
                runOnUiThread {
                    isLoading.set(false)
                    binding.rvResult.visibility = View.GONE
                    binding.llNoResult.visibility = View.VISIBLE
                    // Favorite二级页面Route tab曝光
                    AppAnalytics.getInstance()
                        .collect(
                            "VLA_Click_Route_Collection_Tab",
                            "Is_Favor",
                            "No"
                        )
                }
            }
        })
    }

    /**
     * Passes the bean under "coordinate_bean" with is_route false, so the receiving screen knows
     * which extra to read.
     */
    override fun onMoveCoordinate(coordinateBean: CoordinateBean) {
        var intent = Intent(this, VLMainActivity::class.java)
        intent.apply {
            putExtra("coordinate_bean", coordinateBean)
            putExtra("is_route", false)
        }
        startActivity(intent)
    }

    /**
     * Passes the bean under "route_bean" with is_route true, so the receiving screen knows which
     * extra to read.
     */
    override fun onMoveRoute(routeBean: RouteBean) {
        var intent = Intent(this, VLMainActivity::class.java)
        intent.apply {
            putExtra("route_bean", routeBean)
            putExtra("is_route", true)
        }
        startActivity(intent)
    }

}
