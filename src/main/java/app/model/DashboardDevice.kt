/*
 * Describes one device in a Dashboard's list; model and lastActive may be null.
 */
package app.model

data class DashboardDevice(
    val id: Int,
    val deviceUuid: String,
    val platform: String,
    val model: String?,
    val isActive: Boolean,
    val lastActive: String?
)
