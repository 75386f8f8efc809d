package com.cydalin.network.bean

/** The order state getUserConsume answers for a feature code (is_expired 0 = active). */
typealias OrderInfoBean = FeatureCodeBean
