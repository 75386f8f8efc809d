// Stand-in for the Mapbox Search UI's SearchResultsView (the SDK is not served): the list that
// SearchEngineUiAdapter fills with suggestions, history records or a message row.
package com.mapbox.search.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.search.ResponseInfo
import com.mapbox.search.record.HistoryRecord
import com.mapbox.search.result.SearchSuggestion

/**
 * A RecyclerView whose rows are built in code as a bold name over an address line that is hidden
 * when empty; message rows take no clicks. initialize only stores the configuration, so its
 * distance unit changes nothing here, unlike the Mapbox view, which renders results from its own
 * layouts.
 */
class SearchResultsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    class Configuration(val commonConfiguration: CommonSearchViewConfiguration)

    internal sealed class Item {
        class Suggestion(val suggestion: SearchSuggestion, val responseInfo: ResponseInfo) : Item()
        class History(val record: HistoryRecord) : Item()
        class Message(val text: String) : Item()
    }

    var configuration: Configuration? = null
        private set

    internal var itemClickListener: ((Item) -> Unit)? = null

    private val items = ArrayList<Item>()

    init {
        layoutManager = LinearLayoutManager(context)
        adapter = ItemsAdapter()
    }

    fun initialize(configuration: Configuration) {
        this.configuration = configuration
    }

    internal fun setItems(newItems: List<Item>) {
        items.clear()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
    }

    private class RowHolder(val row: LinearLayout, val title: TextView, val subtitle: TextView) : RecyclerView.ViewHolder(row)

    private inner class ItemsAdapter : RecyclerView.Adapter<RowHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, resources.displayMetrics).toInt()
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            }
            val title = TextView(parent.context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setTypeface(typeface, Typeface.BOLD)
            }
            val subtitle = TextView(parent.context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f) }
            row.addView(title)
            row.addView(subtitle)
            return RowHolder(row, title, subtitle)
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val item = items[position]
            when (item) {
                is Item.Suggestion -> bind(holder, item.suggestion.name, item.suggestion.fullAddress)
                is Item.History -> bind(holder, item.record.name, item.record.address)
                is Item.Message -> bind(holder, item.text, null)
            }
            if (item is Item.Message) {
                holder.row.setOnClickListener(null)
                holder.row.isClickable = false
            } else {
                holder.row.setOnClickListener {
                    val position = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) itemClickListener?.invoke(items[position])
                }
            }
        }

        private fun bind(holder: RowHolder, title: String, subtitle: String?) {
            holder.title.text = title
            holder.subtitle.text = subtitle
            holder.subtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        override fun getItemCount() = items.size
    }
}
