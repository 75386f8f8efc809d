/*
 * Suspending extension that refreshes the free-trial counter on VLMainActivity. Without vibration
 * it first waits two seconds, then switches to the main dispatcher for the view work. Pro users
 * and a null remaining count hide llFree, and any other count is shown in the counter.
 */
package com.cydalin.virtuallocation

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.cydalin.common.util.AppAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun VLMainActivity.showFreeTimesLayoutDelayed(needVibrate: Boolean) {
    if (!needVibrate) {
        // delay suspends without blocking, and the vibrate path skips it.
        delay(2000)
    }
    // Binding views are changed only after this switch to the main thread, whichever dispatcher
    // the caller used.
    withContext(Dispatchers.Main) {
        if (!isPro()) {
            if (needVibrate) {
                vibrate()
            }
            val times = FreeTimesUtil.getRemainingFreeTimes1()
            if (times == null) {
                binding.llFree.isVisible = false
            } else {
                binding.llFree.isVisible = true
                // A count of zero uses color_text_long_press, and any other count, such as 3, uses
                // color_FF6B00.
                if (times == 0) {
                    binding.tvFreeTimes.setTextColor(
                        ContextCompat.getColor(
                            this@showFreeTimesLayoutDelayed,
                            R.color.color_text_long_press
                        )
                    )
                } else {
                    binding.tvFreeTimes.setTextColor(
                        ContextCompat.getColor(
                            this@showFreeTimesLayoutDelayed,
                            R.color.color_FF6B00
                        )
                    )
                }
                // For a count of 3 the text is a leading space, then "3", then the free_times
                // string.
                binding.tvFreeTimes.text =
                    " $times ${getString(R.string.free_times)}"
                if (needVibrate) {
                    // Only the vibrate path reports the count, so delayed refreshes send no
                    // analytics event.
                    AppAnalytics.getInstance().collect(
                        "VLA_Free_Trial_Temaining_Time",
                        "Number",
                        times.toString()
                    )
                }
            }
        } else {
            binding.llFree.isVisible = false
        }
    }
}
