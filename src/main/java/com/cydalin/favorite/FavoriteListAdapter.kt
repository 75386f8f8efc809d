package com.cydalin.favorite

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cydalin.common.util.AppAnalytics
import com.cydalin.virtuallocation.CoordinateUtil
import com.cydalin.virtuallocation.MoveSpeed
import com.cydalin.virtuallocation.R

/**
 * The adapter holds both lists, and isCheckRoute picks which one the rows show and count.
 */
class FavoriteListAdapter(val mContext: Context) : RecyclerView.Adapter<FavoriteListAdapter.FavoriteItemHolder>() {
    private var itemClickListener: FavoriteAdapterClickListener? = null
    private val coordinateData = ArrayList<CoordinateBean>()
    private val routeData = ArrayList<RouteBean>()

    /**点击监听*/
    fun setItemMoveListener(itemClickListener: FavoriteAdapterClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * The items are copied into the adapter's own list, so later changes to the caller's list are
     * not seen.
     */
    fun setCoordinateData(list: List<CoordinateBean>) {
        coordinateData.clear()
        coordinateData.addAll(list)
        notifyDataSetChanged()
    }

    fun setRouteData(list: List<RouteBean>) {
        routeData.clear()
        routeData.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Changing this does not notify the adapter. The list only switches after a data set or
     * refresh call.
     */
    var isCheckRoute = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteItemHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_favorite_list, parent, false)
        return FavoriteItemHolder(view)
    }

    override fun getItemCount(): Int {
        return if (isCheckRoute) routeData.size else coordinateData.size
    }

    override fun onBindViewHolder(holder: FavoriteItemHolder, position: Int) {
        if (isCheckRoute) {
            showRouteView(holder, position)
        } else {
            showCoordinateView(holder, position)
        }
    }

    private fun showCoordinateView(holder: FavoriteItemHolder, position: Int) {
        holder.llRoute.visibility = View.GONE
        holder.llCoor.visibility = View.VISIBLE

        val bean = coordinateData[position]
        holder.tvAddress.text = bean.address
        // Latitude comes first, matching the "lat,lng" order that search parses.
        val coordinate = CoordinateUtil.getSixDecimalCoordinate(bean.latitude) + "," +
                    CoordinateUtil.getSixDecimalCoordinate(bean.longitude)
        holder.tvCoordinate.text = coordinate
        holder.ivCollect.setOnClickListener {
            // The position is read at click time, because earlier removals shift rows after this
            // one was bound. A row already removed (a second tap) has no position.
            val tagPosition = holder.absoluteAdapterPosition
            if (tagPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The database delete is queued, and the row is removed from the screen without
            // waiting for it.
            FavoriteHelper.deleteCoordinateById(mContext, coordinateData[tagPosition].id)

            coordinateData.removeAt(tagPosition)
            notifyItemRemoved(tagPosition)
            AppAnalytics.getInstance().collect("VLA_Coordinate_Record_Cancel_Favor")
        }
        holder.btnMove.setOnClickListener {
            // A click is ignored if the adapter has since switched to routes without rebinding
            // this row.
            val position = holder.absoluteAdapterPosition
            if (!isCheckRoute && position != RecyclerView.NO_POSITION) {
                val bean = coordinateData[position]
                itemClickListener?.onMoveCoordinate(bean)
                AppAnalytics.getInstance().collect("VLA_Coordinate_Record_Click_Move")
            }
        }
    }

    private fun showRouteView(holder: FavoriteItemHolder, position: Int) {
        holder.llRoute.visibility = View.VISIBLE
        holder.llCoor.visibility = View.GONE

        val bean = routeData[position]
        holder.tvFirstAddress.text = bean.first_address
        holder.tvLastAddress.text = bean.last_address
        if (bean.isSingleType) {
            holder.ivRouteType.setImageResource(R.drawable.route_type_single_spot)
        } else {
            holder.ivRouteType.setImageResource(R.drawable.route_type_multi_spot)
        }
        // The duration is derived from the distance and the speed for speedType.
        val duration = CoordinateUtil.getDirectDuation(bean.distance, MoveSpeed.getSpeed(bean.speedType))
        val description = mContext.getString(R.string.route_distance) + CoordinateUtil.getDistanceUnit(bean.distance) +
                "   " + mContext.getString(R.string.speed_time) + CoordinateUtil.getDuationUnit(duration)
        holder.tvDescription.text = description
        // The position is re-read at click time for the same reason as for coordinate rows.
        holder.ivCollectRoute.setOnClickListener {
            val tagPosition = holder.absoluteAdapterPosition
            if (tagPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            FavoriteHelper.deleteRouteById(mContext, routeData[tagPosition].id)

            routeData.removeAt(tagPosition)
            notifyItemRemoved(tagPosition)
            AppAnalytics.getInstance().collect("VLA_Route_Collection_Cancel_Favor")
        }
        holder.btnMoveRoute.setOnClickListener {
            val position = holder.absoluteAdapterPosition
            if (isCheckRoute && position != RecyclerView.NO_POSITION) {
                val bean = routeData[position]
                itemClickListener?.onMoveRoute(bean)
                val type = if(bean.isSingleType) "One_Stop_Route"
                            else "Multi_Stop_Route"
                AppAnalytics.getInstance().collect("VLA_Route_Collection_Click_Move",
                    "Route_Type", type)
            }
        }
    }

    /**
     * One layout holds both sections. Binding shows one and hides the other, so recycled holders
     * serve either mode.
     */
    inner class FavoriteItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llCoor: LinearLayout = itemView.findViewById(R.id.ll_item_favorite_coor)
        val ivCollect: ImageView = itemView.findViewById(R.id.iv_collect)
        val tvAddress: TextView = itemView.findViewById(R.id.tv_address)
        val tvCoordinate: TextView = itemView.findViewById(R.id.tv_coordinate)
        val btnMove: Button = itemView.findViewById(R.id.btn_move)

        val llRoute: LinearLayout = itemView.findViewById(R.id.ll_item_favorite_route)
        val ivCollectRoute: ImageView = itemView.findViewById(R.id.iv_collect_route)
        val tvFirstAddress: TextView = itemView.findViewById(R.id.tv_first_address)
        val tvLastAddress: TextView = itemView.findViewById(R.id.tv_last_address)
        val ivRouteType: ImageView = itemView.findViewById(R.id.iv_route_type)
        val tvDescription: TextView = itemView.findViewById(R.id.tv_description)
        val btnMoveRoute: Button = itemView.findViewById(R.id.btn_move_route)
    }
}
