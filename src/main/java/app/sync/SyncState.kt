package app.sync

import app.model.SubscriberService

/**
 * The services list; items keeps the last loaded list when error is set.
 */
data class SyncState(
    val items: List<SubscriberService>,
    val isLoading: Boolean,
    val error: String?,
)
