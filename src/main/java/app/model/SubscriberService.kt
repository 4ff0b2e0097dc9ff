/*
 * Describes one service tied to a vgroupId, with its name, description and value as strings.
 */
package app.model

data class SubscriberService(
    val id: Int,
    val vgroupId: Int,
    val name: String,
    val description: String,
    val value: String,
)
