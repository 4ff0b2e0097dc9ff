/*
 * Immutable snapshot of the devices screen: the equipment list plus the loading, error and
 * mock-availability flags.
 */
package app.devices

import app.model.Equipment

data class DevicesUiState(
    val items: List<Equipment>,
    val isLoading: Boolean,
    val error: String?,
    val unavailableInMock: Boolean,
)
