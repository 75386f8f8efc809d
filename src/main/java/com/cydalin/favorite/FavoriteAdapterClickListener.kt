package com.cydalin.favorite

/**
 * 收藏单项点击事件监听
 */
interface FavoriteAdapterClickListener {
    /* 移动坐标 */
    fun onMoveCoordinate(coordinateBean: CoordinateBean)

    /* 移动路线 */
    fun onMoveRoute(routeBean: RouteBean)
}
