/*
 * A RecyclerView adapter for a vertical route of points. Each row has an indicator marker,
 * connector lines, an address, coordinates and a favourite toggle. Rows come from pointList, set
 * through setData, addPoint and reverseTargetPoint. Trailing rows with no point show a "choose
 * destination" placeholder. The isSingleMode flag decides both the row count and which bind path
 * is used. Taps on a row and on the favourite icon are passed to the OnItemClickSearchListener,
 * and favourite changes are also logged to analytics.
 */
package com.cydalin.virtuallocation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.cydalin.common.util.AppAnalytics
import com.cydalin.util.DensityUtil

class TopPointAdapter(val mContext: Context) : RecyclerView.Adapter<TopPointAdapter.TopPointHolder>() {
    /**
     * Public and mutable, so callers that edit it directly must call a notify method themselves or
     * rows will show stale data.
     */
    val pointList = mutableListOf<LocationBean>()
    private var itemSearchListener: OnItemClickSearchListener? = null
    private var isSingleMode = true

    class TopPointHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ivLineTop: View = view.findViewById(R.id.iv_line_top)
        val ivIndicator: ImageView = view.findViewById(R.id.iv_indicator)
        val ivLineBottom: View = view.findViewById(R.id.iv_line_bottom)
        val tvPointAddress: TextView = view.findViewById(R.id.point_address)
        val tvPointLatlng: TextView = view.findViewById(R.id.point_latlng)
        val viewLine: View = view.findViewById(R.id.view_line)
        val ivCollect: ImageView = view.findViewById(R.id.iv_collect)
    }

    fun isSingleMode() = isSingleMode

    fun setSingleMode(singleMode: Boolean) {
        isSingleMode = singleMode
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopPointHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_layout_point, parent, false)
        return TopPointHolder(view)
    }

    override fun getItemCount(): Int {
        // Single-stop mode always shows exactly two rows, start and destination, whatever the list
        // size. If a row has no point behind it, it shows the placeholder.
        if (isSingleMode) return 2
        // Multi-stop mode adds one trailing placeholder row while there are fewer than 100 points,
        // so 3 points give 4 rows, while 100 points give 100 rows and no placeholder.
        if (pointList.size < 100) return pointList.size + 1
        return pointList.size
    }

    override fun onBindViewHolder(holder: TopPointHolder, position: Int) {
        // Holders are recycled, so every visibility is reset to visible before the first and last
        // row rules hide parts again.
        holder.ivLineTop.visibility = View.VISIBLE
        holder.ivLineBottom.visibility = View.VISIBLE
        holder.viewLine.visibility = View.VISIBLE
        if (position == 0) {
            holder.ivLineTop.visibility = View.INVISIBLE
            holder.ivIndicator.setImageResource(R.drawable.drawer_blue_marker)
        } else {
            holder.ivIndicator.setImageResource(R.drawable.drawer_red_marker)
        }
        // The last row hides its bottom connector and divider so the route line ends at the final
        // marker.
        if (position == itemCount - 1) {
            holder.ivLineBottom.visibility = View.INVISIBLE
            holder.viewLine.visibility = View.INVISIBLE
        }
        if (isSingleMode) {
            bindSingleViewHolder(holder, position)
        } else {
            bindMultiViewHolder(holder, position)
        }
    }

    //单站模式
    private fun bindSingleViewHolder(holder: TopPointHolder, position: Int) {
        holder.tvPointAddress.setTextColor(mContext.getColor(R.color.change_text))
        holder.ivCollect.visibility = View.INVISIBLE
        holder.ivCollect.setImageResource(R.drawable.ic_collect_normal)
        // Rows past the list end become placeholders; with one point in single mode, position 1 is
        // the placeholder.
        if (position < pointList.size) {
            val bean = pointList[position]
            holder.ivCollect.visibility = View.VISIBLE
            if (bean.isCollect) holder.ivCollect.setImageResource(R.drawable.ic_collect)
            if (bean.isMyLocation) {
                holder.tvPointAddress.text = mContext.getString(R.string.my_location)
                holder.tvPointLatlng.visibility = View.GONE
                // With no coordinate line the row is shorter, so the connector is set to 14dp;
                // rows that show coordinates use 30dp.
                changeBottomLineHeight(holder, 14f)
            } else {
                holder.tvPointLatlng.visibility = View.VISIBLE
                holder.tvPointAddress.text = bean.address
                holder.tvPointLatlng.text = CoordinateUtil.getSixDecimalCoordinate(bean.latitude) +
                        "," + CoordinateUtil.getSixDecimalCoordinate(bean.longitude)
                changeBottomLineHeight(holder, 30f)
            }
        } else {
            holder.tvPointAddress.text = mContext.getString(R.string.choose_destination)
            holder.tvPointAddress.setTextColor(mContext.getColor(R.color.color7F808A))
            holder.tvPointLatlng.visibility = View.GONE
            changeBottomLineHeight(holder, 14f)
        }
        // The lambda captures the position at bind time; it stays correct because every list
        // change here calls notifyDataSetChanged, which rebinds all rows.
        holder.itemView.setOnClickListener {
            itemSearchListener?.onItemSearch(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.ivCollect.setOnClickListener {
            // Reads pointList by the bound position with no bounds check. The icon is made visible
            // only on rows with a point.
            val bean = pointList[position]
            if (!bean.isCollect) {
                // An empty address makes the tap do nothing: no listener call, no icon change and
                // no analytics.
                if (bean.address.isNotEmpty()) {
                    itemSearchListener?.onItemCollect(bean.longitude,
                            bean.latitude, bean.address)
                    holder.ivCollect.setImageResource(R.drawable.ic_collect)
                    // The flag is set on the shared bean so a later rebind keeps the filled icon
                    // without waiting for the listener.
                    pointList[position].isCollect = true
                    AppAnalytics.getInstance()
                            .collect("VLA_Click_Coord_Favor", "Source_Func", "One_stop_Mode")
                }
            } else {
                // Removing a favourite passes the same longitude, latitude and address triple that
                // was used to add it.
                itemSearchListener?.onItemDelete(bean.longitude,
                    bean.latitude, bean.address)
                holder.ivCollect.setImageResource(R.drawable.ic_collect_normal)
                pointList[position].isCollect = false
                //取消收藏
                AppAnalytics.getInstance().collect("VLA_Coordinate_Record_Cancel_Favor")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun changeBottomLineHeight(holder: TopPointHolder, dpSize: Float) {
        val lp = holder.ivLineBottom.layoutParams
        // The dp value is turned into pixels, and the params are assigned back so the view lays
        // itself out again at the new height.
        lp.height = DensityUtil.dip2px(mContext, dpSize)
        holder.ivLineBottom.layoutParams = lp
    }

    //多站模式
    private fun bindMultiViewHolder(holder: TopPointHolder, position: Int) {
        holder.tvPointAddress.setTextColor(mContext.getColor(R.color.change_text))
        holder.ivCollect.visibility = View.INVISIBLE
        holder.ivCollect.setImageResource(R.drawable.ic_collect_normal)
        if (position < pointList.size) {
            val bean = pointList[position]
            holder.ivCollect.visibility = View.VISIBLE
            if (bean.isCollect) holder.ivCollect.setImageResource(R.drawable.ic_collect)
            if (bean.isMyLocation) {
                holder.tvPointAddress.text = mContext.getString(R.string.my_location)
                holder.tvPointAddress.setTextColor(mContext.getColor(R.color.colorD1D1D6))
                holder.tvPointLatlng.visibility = View.GONE
                changeBottomLineHeight(holder, 14f)
            } else {
                holder.tvPointLatlng.visibility = View.VISIBLE
                // A numbered bitmap with the row index as its text replaces the blue or red marker
                // set in onBindViewHolder, so position 2 shows "2".
                holder.ivIndicator.setImageBitmap(BitmapUtils.getNumberBitmap(
                    DensityUtil.dip2px(mContext, 16f), DensityUtil.dip2px(mContext, 1f),
                    position.toString()))
                holder.tvPointAddress.text = bean.address
                holder.tvPointLatlng.text = CoordinateUtil.getSixDecimalCoordinate(bean.latitude) +
                        "," + CoordinateUtil.getSixDecimalCoordinate(bean.longitude)
                changeBottomLineHeight(holder, 30f)
            }
        } else {
            // A placeholder at position 1 keeps the red marker from onBindViewHolder. Placeholders
            // further down are numbered, so with 2 points the placeholder at position 2 shows "2".
            if (position != 1) {
                holder.ivIndicator.setImageBitmap(BitmapUtils.getNumberBitmap(
                    DensityUtil.dip2px(mContext, 16f), DensityUtil.dip2px(mContext, 1f),
                    position.toString()))
            }
            holder.tvPointAddress.text = mContext.getString(R.string.choose_destination)
            holder.tvPointAddress.setTextColor(mContext.getColor(R.color.color7F808A))
            holder.tvPointLatlng.visibility = View.GONE
            changeBottomLineHeight(holder, 14f)
        }
        holder.itemView.setOnClickListener {
            // Placeholder rows always trigger a search, and point rows do too unless the point is
            // the user's location, whose row ignores taps in this mode.
            if (position > pointList.size - 1 || !pointList[position].isMyLocation) itemSearchListener?.onItemSearch(position)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        holder.ivCollect.setOnClickListener {
            val bean = pointList[position]
            if (!bean.isCollect) {
                if (bean.address.isNotEmpty()) {
                    itemSearchListener?.onItemCollect(bean.longitude,
                            bean.latitude, bean.address)
                    holder.ivCollect.setImageResource(R.drawable.ic_collect)
                    pointList[position].isCollect = true
                    AppAnalytics.getInstance()
                            .collect("VLA_Click_Coord_Favor", "Source_Func", "Multi_stop_Mode")
                }
            } else {
                itemSearchListener?.onItemDelete(bean.longitude,
                    bean.latitude, bean.address)
                holder.ivCollect.setImageResource(R.drawable.ic_collect_normal)
                pointList[position].isCollect = false
                //取消收藏
                AppAnalytics.getInstance().collect("VLA_Coordinate_Record_Cancel_Favor")
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Replaces the whole list and the mode together and then redraws every row, since both change
     * the row count.
     */
    fun setData(list: List<LocationBean>, isSingleMode: Boolean) {
        pointList.clear()
        pointList.addAll(list)
        setSingleMode(isSingleMode)
        notifyDataSetChanged()
    }

    fun addPoint(bean: LocationBean, index: Int) {
        // A valid index replaces the point at that slot. An index of -1 or one past the end
        // appends, so with 2 points index 1 replaces and index 5 appends.
        if (index != -1 && index < pointList.size) {
            pointList.removeAt(index)
            this.pointList.add(index, bean)
        } else {
            pointList.add(bean)
        }
        notifyDataSetChanged()
    }

    /**
     * Only acts in single-stop mode, where reversing swaps the start and destination points; in
     * multi-stop mode the call does nothing.
     */
    fun reverseTargetPoint() {
        if (isSingleMode) {
            pointList.reverse()
            notifyDataSetChanged()
        }
    }

    /**
     * Only one listener is kept; a new call replaces the previous one, and with none set taps only
     * reach analytics.
     */
    fun setOnItemClickSearchListener(itemSearchListener: OnItemClickSearchListener) {
        this.itemSearchListener = itemSearchListener
    }

    interface OnItemClickSearchListener {
        /**
         * Gets the tapped row index, which may point at a placeholder row one past the end of
         * pointList.
         */
        fun onItemSearch(index: Int)
        /**
         * Note the argument order: longitude comes before latitude.
         */
        fun onItemCollect(longitude: Double, latitude: Double, address: String)
        fun onItemDelete(longitude: Double, latitude: Double, address: String)
    }
}
