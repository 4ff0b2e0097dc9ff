/*
 * Fills a lazy list from one of three screen states, chosen by kind: 0 reads DevicesUiState
 * equipment, 1 reads NewsState news, and any other value reads SyncState subscriber services. For
 * each state it builds an ItemContent that draws the row at each index. Kinds 0 and other also get
 * an ItemByIndex that turns each index into a key through ItemKeyProvider. uiState.value is cast
 * to the class matching kind, so a state of another type throws ClassCastException.
 */
package app.devices

import androidx.compose.foundation.lazy.LazyListScope
import app.news.EmptyNewsMessage
import app.news.NewsState
import app.sync.SyncState

internal class DevicesLazyContent(
    private val uiState: androidx.compose.runtime.State<Any>,
    private val kind: Int,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                val state = uiState.value as DevicesUiState
                val items = state.items
                val itemKeyProvider = ItemKeyProvider(0)
                val itemByIndex = ItemByIndex(0, itemKeyProvider, items)
                val itemContent = ItemContent(items, 0)
                scope.items(items.size, itemByIndex) { itemContent(this, it, androidx.compose.runtime.currentComposer, 0) }
            }
            1 -> {
                val state = uiState.value as NewsState
                if (state.items.isEmpty()) {
                    // An empty news list shows one message item instead of zero rows.
                    scope.item { EmptyNewsMessage() }
                } else {
                    val items = state.items
                    // News rows get no key, so the list tells them apart by position only.
                    val itemByIndex = null
                    val itemContent = ItemContent(items, 1)
                    scope.items(items.size, itemByIndex) { itemContent(this, it, androidx.compose.runtime.currentComposer, 0) }
                }
            }
            else -> {
                val state = uiState.value as SyncState
                val items = state.items
                // Key kind 1 and content kind 2 both mean subscriber services here.
                val itemKeyProvider = ItemKeyProvider(1)
                val itemByIndex = ItemByIndex(1, itemKeyProvider, items)
                val itemContent = ItemContent(items, 2)
                scope.items(items.size, itemByIndex) { itemContent(this, it, androidx.compose.runtime.currentComposer, 0) }
            }
        }
    }
}
