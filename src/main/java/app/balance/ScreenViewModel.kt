/*
 * Holds the screen's dependencies and a single mutable ui state that the helper classes read and
 * update directly. The UI observes the read-only state view. Amounts are formatted by two-decimal
 * truncation, optionally followed by a currency suffix.
 */
package app.balance

import androidx.lifecycle.ViewModel
import app.messages.DeviceInfoProvider
import app.usecase.Action
import app.usecase.CacheSource
import app.usecase.Settings
import app.usecase.Source
import app.usecase.SyncSource
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ScreenViewModel(
    val mainSource: Source,
    val cacheSource: CacheSource,
    val backupSource: CacheSource,
    val syncSource: SyncSource,
    val loadAction: Action,
    val refreshAction: Action,
    val retryAction: Action,
    val settings: Settings,
    val userMessages: DeviceInfoProvider
) : ViewModel() {

    /**
     * The arguments are positional, so they must match the parameter order of BalanceUiState
     * exactly. Reordering its fields would silently shift values of the same type.
     */
    val uiState = MutableStateFlow(
        BalanceUiState(
            "", "", "", "", null, null, null, null, true, false, null, "", "", false, 100.0, null, false,
            false, null, null, true
        )
    )

    /**
     * asStateFlow gives a read-only view of the same flow, so updates made through uiState reach
     * its collectors.
     */
    val state: StateFlow<BalanceUiState> = uiState.asStateFlow()

    /**
     * formatWithSuffix(12.5, "USD") gives "12.5 USD", and a null suffix returns only the number.
     */
    fun formatWithSuffix(value: Double, suffix: String?): String {
        val number = formatNumber(value)
        return if (suffix == null) number else "$number $suffix"
    }

    companion object {
        fun formatNumber(value: Double): String {
            // Truncates rather than rounds to two decimals: 12.349 becomes 12.34. The cut is made on
            // the decimal form, so 4.35 (434.99999999999994 hundredths as a double) stays 4.35.
            // Negative values truncate toward zero.
            val rounded = BigDecimal.valueOf(value).setScale(2, RoundingMode.DOWN).toDouble()
            // Whole values drop the fraction, so 250.0 becomes "250". Other values keep Double's
            // form: 12.5 stays "12.5" rather than "12.50", and 12345678.5 becomes "1.23456785E7".
            return if (rounded % 1.0 == 0.0) {
                rounded.toLong().toString()
            } else {
                rounded.toString()
            }
        }
    }
}
