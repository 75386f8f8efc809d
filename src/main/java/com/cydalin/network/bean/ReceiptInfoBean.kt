package com.cydalin.network.bean

/** What the server answers for an uploaded Google Play receipt. */
typealias ReceiptInfoBean = PaymentInfoBean
