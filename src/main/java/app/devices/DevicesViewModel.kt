/*
 * Holds the devices screen state and refreshes it from the repository. The state starts as loading
 * with no items, so the screen shows progress until loadDevices runs. Each call launches a
 * coroutine in viewModelScope that marks loading, fetches equipment, and then stores either the
 * items or a user-readable error message. Observers see only the read-only state flow.
 */
package app.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.ApiException
import app.device.DeviceInfoProvider
import app.repository.DevicesRepository
import app.util.toUserMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DevicesViewModel(
    private val repository: DevicesRepository,
    private val userMessages: DeviceInfoProvider,
) : ViewModel() {

    private val _state = MutableStateFlow(DevicesUiState(emptyList(), isLoading = true, error = null, unavailableInMock = false))
    val state: StateFlow<DevicesUiState> = _state.asStateFlow()

    fun loadDevices() {
        viewModelScope.launch {
            // Clearing error and unavailableInMock before the fetch keeps an old message from
            // showing during a retry, while earlier items stay visible.
            _state.update { it.copy(isLoading = true, error = null, unavailableInMock = false) }
            try {
                val items = repository.getEquipment()
                _state.update { it.copy(items = items, isLoading = false, error = null, unavailableInMock = it.unavailableInMock) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops when the ViewModel is cleared
                // instead of being caught below and shown as an error.
                throw e
            } catch (e: ApiException) {
                // On failure, items keep their last value and only isLoading and error change.
                _state.update { it.copy(isLoading = false, error = e.toUserMessage(userMessages), unavailableInMock = it.unavailableInMock) }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, error = e.toUserMessage(userMessages), unavailableInMock = it.unavailableInMock) }
            }
        }
    }
}
