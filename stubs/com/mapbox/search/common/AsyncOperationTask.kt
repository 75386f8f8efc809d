// Stand-in for the Mapbox Search SDK's AsyncOperationTask (the SDK is not served): a request in
// flight; once cancelled its callback is not called.
package com.mapbox.search.common

interface AsyncOperationTask {
    val isDone: Boolean
    val isCancelled: Boolean
    fun cancel()
}

internal class AsyncOperationTaskImpl : AsyncOperationTask {
    @Volatile
    override var isDone = false
    @Volatile
    override var isCancelled = false

    override fun cancel() {
        isCancelled = true
    }
}
