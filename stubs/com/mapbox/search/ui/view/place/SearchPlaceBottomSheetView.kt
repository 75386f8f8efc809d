// Stand-in for the Mapbox Search UI's SearchPlaceBottomSheetView (the SDK is not served): a plain
// container so that layouts holding it inflate.
package com.mapbox.search.ui.view.place

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SearchPlaceBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
