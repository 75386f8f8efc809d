/*
 * Search screen: each edit of the text field starts a search through searchHelper, and its
 * callbacks turn the results into MySearchResult rows. Rows are gathered in list and copied into
 * mAddressList inside runOnUiThread, and mAddressList is the same list the adapter displays. For
 * suggestion searches, onSuggestionsSuggestions passes the suggestions to searchHelper.select, and
 * onMultipleSelectionResult fills the rows. Tapping a row records an analytics event typed by
 * inputAddress. It then returns the row's latitude and longitude to the calling screen with
 * RESULT_OK and closes.
 */
package com.cydalin.search

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.search.ResponseInfo
import com.mapbox.search.result.SearchResult
import com.mapbox.search.result.SearchSuggestion
import com.socks.library.KLog
import com.cydalin.base.BaseViewBindingActivity
import com.cydalin.common.ICallbackListener
import com.cydalin.common.util.AppAnalytics
import com.cydalin.favorite.FavoriteActivity
import com.cydalin.util.SoftUtil
import com.cydalin.virtuallocation.R
import com.cydalin.virtuallocation.databinding.ActivitySearchAllBinding

class SearchAllActivity : BaseViewBindingActivity<ActivitySearchAllBinding>() {

    /**
     * This instance is handed to ItemAdapter in initData, so it must only be changed in place with
     * clear/addAll; assigning a new list would leave the adapter showing the old rows.
     */
    private var mAddressList: MutableList<MySearchResult> = ArrayList()

    /**
     * Staging buffer that the callbacks fill before its contents are copied into mAddressList.
     */
    private var list: MutableList<MySearchResult> = ArrayList()

    // 标记是否是输入地址
    private var inputAddress = true

    /**
     * initViews must call initWithToken and register the callback before the first search is
     * started from the text watcher.
     */
    private val searchHelper = SearchHelper()

    override fun onDestroy() {
        super.onDestroy()

        // Dropping the callback keeps late search responses from touching this activity's views
        // after it is destroyed.
        searchHelper.setSearchResultCallback(null)
    }

    override fun getViewBinding(): ActivitySearchAllBinding {
        return ActivitySearchAllBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val linearLayoutManager = LinearLayoutManager(this)
        binding.searchRecycleView.layoutManager = linearLayoutManager
        // The click callback passes the coordinates back under the keys "searchLat" and
        // "searchLng", which the caller reads from the result intent.
        binding.searchRecycleView.adapter =
            ItemAdapter(mAddressList, ICallbackListener { result ->
                // 返回经度
                val lng = result.lng
                // 返回纬度
                val lat = result.lat
                // 传回主页面
                val intent = Intent()
                intent.putExtra("searchLat", lat)
                intent.putExtra("searchLng", lng)
                KLog.d("searchLat = $lat,searchLng = $lng")
                setResult(RESULT_OK, intent)
                finish()
            })

    }

    override fun initListeners() {
        binding.searchBack.setOnClickListener {
            finish()
        }

        binding.ivClear.setOnClickListener {
            // Clearing the text fires afterTextChanged with empty text, so searchEvent hides the
            // results and shows the favorites panel.
            binding.searchEditText.setText("")
        }

        binding.llFavorite.setOnClickListener {
            startActivity(Intent(this, FavoriteActivity::class.java))
        }
        binding.llFavoriteNew.setOnClickListener {
            startActivity(Intent(this, FavoriteActivity::class.java))
        }
    }

    override fun initViews() {
        searchHelper.initWithToken(getMapToken())

        searchHelper.setSearchResultCallback(object : SearchHelper.SearchResultCallback {
            override fun onError(e: Exception) {
                KLog.d("reverse search callback error:$e")
            }

            override fun onMultipleSelectionResult(
                suggestions: List<SearchSuggestion>,
                results: List<SearchResult>,
                responseInfo: ResponseInfo
            ) {
                // Clearing first keeps rows from an earlier response from mixing with this one.
                list.clear()

                // Counts by results, which may be fewer than the suggestions when some fail to
                // resolve.
                val length = results.size
                for (i in 0 until length) {
                    KLog.d("search result :" + results[i])
                    val result = results[i]
                    val mySearchResult = MySearchResult(
                        result.name,
                        result.fullAddress,
                        result.coordinate.latitude(),
                        result.coordinate.longitude()
                    )
                    list.add(mySearchResult)
                }

                // The panels switch only when rows exist; an empty response leaves the visible
                // panels unchanged but still empties the adapter's data.
                runOnUiThread {
                    if (list.isNotEmpty()) {
                        binding.llFavoriteNew.visibility = View.GONE
                        binding.slSearchRecycleView.visibility = View.VISIBLE
                    }

                    mAddressList.clear()
                    mAddressList.addAll(list)

                    val adapter = binding.searchRecycleView.adapter
                    adapter?.notifyDataSetChanged()
                }
            }

            override fun onMultipleSelectionError(e: Exception) {

            }

            // Each row takes its coordinates from the request's proximity point, not the result's
            // own coordinate, so every row carries the queried point; the !! throws when the
            // request had no proximity.
            override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
                list.clear()

                val size = results.size
                for (i in 0 until size) {
                    KLog.d("reverse search results:" + results[i])

                    val result = results[i]

                    val mySearchResult = MySearchResult(
                        result.name,
                        result.fullAddress,
                        result.requestOptions.options.proximity!!.latitude(),
                        result.requestOptions.options.proximity!!.longitude()
                    )
                    list.add(mySearchResult)
                }

                // The same UI update as in onMultipleSelectionResult: copy into mAddressList in
                // place, then redraw everything.
                runOnUiThread {
                    if (list.isNotEmpty()) {
                        binding.llFavoriteNew.visibility = View.GONE
                        binding.slSearchRecycleView.visibility = View.VISIBLE
                    }

                    mAddressList.clear()
                    mAddressList.addAll(list)

                    val adapter = binding.searchRecycleView.adapter
                    adapter?.notifyDataSetChanged()
                }

            }

            override fun onSuggestionsError(e: Exception) {
                KLog.d("search callback error:$e")
            }

            override fun onSuggestionsSuggestions(
                suggestions: List<SearchSuggestion>,
                responseInfo: ResponseInfo
            ) {
                // Suggestions are never shown; they are handed straight to searchHelper.select.
                searchHelper.select(suggestions, responseInfo)
            }
        })

        val searchEditText = binding.searchEditText
        searchEditText.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Every edit, including each typed character and clearing, runs searchEvent at once,
            // with no delay or merging of requests.
            override fun afterTextChanged(s: Editable?) {
                searchEvent(s)
            }
        })

        // Focus and the soft keyboard are requested 300 ms after setup rather than at once.
        searchEditText.postDelayed({
            searchEditText.requestFocus()
            SoftUtil.show(this, searchEditText)
        }, 300)
    }

    private fun searchEvent(s: Editable?) {
        // mAddressList is not cleared here, so the previous rows stay in the adapter and are only
        // hidden.
        if (s == null || s.isEmpty()) {
            KLog.d("it is null")
            binding.slSearchRecycleView.visibility = View.GONE
            binding.llFavoriteNew.visibility = View.VISIBLE
        } else {
            list.clear()

            // Each non-empty change starts a new search and overwrites inputAddress with search's
            // return value, which the click handler reads.
            inputAddress = searchHelper.search(s.toString())
        }
    }

    // 适配器
    inner class ItemAdapter(
        private val addressList: List<MySearchResult>,
        private val callback: ICallbackListener<MySearchResult>
    ) : RecyclerView.Adapter<ItemViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_search_list, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: ItemViewHolder,
            position: Int
        ) {
            // addressList is mAddressList itself, so rows reflect the last copy made in a
            // callback.
            val result = addressList[position]
            holder.nameView.text = result.name
            holder.detailView.text = result.fullAddress

            holder.itemView.setBackgroundResource(R.drawable.selector_search_item_click)
            holder.itemView.isClickable = true
            holder.itemView.isFocusable = true

            holder.itemView.setOnClickListener {
                if (inputAddress) {
                    AppAnalytics.getInstance()
                        .collect("VLA_Search_Click_Result", "search_type", "Address")
                } else {
                    AppAnalytics.getInstance()
                        .collect("VLA_Search_Click_Result", "search_type", "GPS")
                }
                // The callback set in initData sets the result and finishes the activity.
                callback.callback(result)
            }
        }

        override fun getItemCount(): Int {
            return addressList.size
        }
    }

    /**
     * Both text views are looked up once per holder and reused on every bind.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: AppCompatTextView = view.findViewById(R.id.item_search_name)
        val detailView: AppCompatTextView = view.findViewById(R.id.item_search_detail)
    }
}
