/*
 * Loads the news once, from init, and publishes the result through a read-only StateFlow of
 * NewsState.
 */
package app.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.BffApi
import app.api.BffCallHelper
import app.messages.UserMessages
import app.model.NewsItem
import app.util.toUserMessage
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The news screen's state holder; the news load when it is made.
 */
class NewsViewModel(
    private val bffApi: BffApi,
    private val userMessages: UserMessages,
) : ViewModel() {

    /**
     * Starts in the loading state with no items, so the screen shows loading until the first
     * answer comes.
     */
    private val _state = MutableStateFlow(NewsState(emptyList(), isLoading = true, error = null))
    val state: StateFlow<NewsState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                val items = BffCallHelper.call { bffApi.getNews() }.map { NewsItem(it.title, it.date, it.text) }
                _state.update { it.copy(items = items, isLoading = false, error = null) }
            } catch (e: CancellationException) {
                // Cancellation, such as when the view model is cleared, is rethrown so it is not
                // reported as a load error.
                throw e
            } catch (e: Exception) {
                // A failure ends loading and sets the error text. Items stay as they were, which
                // after this single load means empty.
                _state.update { it.copy(isLoading = false, error = e.toUserMessage(userMessages)) }
            }
        }
    }
}
