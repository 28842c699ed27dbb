package com.app.aiimglarger.presentation

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.app.aiimglarger.stubs.BillingStandIn
import com.app.aiimglarger.stubs.RewardedAdStandIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import javax.inject.Inject

/** Pro status from billing, and credits earned by watching rewarded ads. */
@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext context: Context
) : ViewModel() {
    private val prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE)
    private var rewardedAd: RewardedAdStandIn.RewardedAd? = null

    val hasPurchase: StateFlow<Boolean> = BillingStandIn.hasPurchase

    private val _credits = MutableStateFlow(prefs.getInt(KEY_CREDITS, 0))
    val credits: StateFlow<Int> = _credits.asStateFlow()

    private val _isAdAvailable = MutableStateFlow(false)
    val isAdAvailable: StateFlow<Boolean> = _isAdAvailable.asStateFlow()

    private val _isAdLoading = MutableStateFlow(false)
    val isAdLoading: StateFlow<Boolean> = _isAdLoading.asStateFlow()

    /** Loads an ad unless one is loaded or loading. */
    fun preloadRewardedAd() {
        if (rewardedAd != null || _isAdLoading.value) return
        _isAdLoading.value = true
        RewardedAdStandIn.load { ad ->
            rewardedAd = ad
            _isAdLoading.value = false
            _isAdAvailable.value = true
        }
    }

    /** Shows the loaded ad, adds its reward to the credits, and preloads the next one. */
    fun showRewardedAd(activity: Activity) {
        val ad = rewardedAd ?: return
        rewardedAd = null
        _isAdAvailable.value = false
        ad.show(activity) { amount ->
            _credits.value += amount
            prefs.edit().putInt(KEY_CREDITS, _credits.value).apply()
        }
        preloadRewardedAd()
    }

    private companion object {
        const val KEY_CREDITS = "credits"
    }
}
