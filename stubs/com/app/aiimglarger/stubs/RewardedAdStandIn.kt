// Stand-in for the rewarded-ad network, which this program does not rebuild. A load takes a
// moment and then offers one ad; showing the ad grants its reward at once and uses it up.
package com.app.aiimglarger.stubs

import android.app.Activity
import android.os.Handler
import android.os.Looper

object RewardedAdStandIn {
    const val LOAD_MILLIS = 1_000L
    const val REWARD_AMOUNT = 1

    class RewardedAd internal constructor() {
        private var used = false

        /** Shows the ad; [onReward] gets the reward amount once it has been watched. */
        fun show(activity: Activity, onReward: (Int) -> Unit) {
            // Nothing is displayed; the reward comes at once, whereas a real rewarded ad pays only
            // after viewing.
            if (used || activity.isFinishing) return
            used = true
            onReward(REWARD_AMOUNT)
        }
    }

    /** Loads an ad on the main thread after [LOAD_MILLIS]. */
    fun load(onLoaded: (RewardedAd) -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ onLoaded(RewardedAd()) }, LOAD_MILLIS)
    }
}
