/*
 * Holds the services screen's state in a flow the UI collects, starting as loading with an empty
 * list. Run reloads through the repository on the view model's scope and keeps the last items on
 * failure. Any failure except cancellation becomes a user message; start instead launches
 * SyncCoroutine with this coordinator.
 */
package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.messages.UserMessages
import app.services.ServicesRepository
import app.util.toUserMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The services screen's state holder.
 */
class Coordinator(
    private val repository: ServicesRepository,
    private val userMessages: UserMessages,
) : ViewModel() {

    private val _state = MutableStateFlow(SyncState(emptyList(), isLoading = true, error = null))
    val state: StateFlow<SyncState> = _state.asStateFlow()

    /** Runs the load in a SyncCoroutine. */
    @Suppress("UNCHECKED_CAST")
    fun start() {
        // The cast lets the SyncCoroutine instance stand in as launch's suspending block.
        viewModelScope.launch(block = SyncCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Loads the subscriber's services into the state. */
    fun run() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            try {
                val items = repository.getServices()
                _state.update { it.copy(items = items, isLoading = false) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, error = e.toUserMessage(userMessages)) }
            }
        }
    }
}
