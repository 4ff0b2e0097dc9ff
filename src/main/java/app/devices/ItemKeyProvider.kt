/*
 * Builds the string key for an equipment row (kind 0) or a subscriber service row (any other kind)
 * from its fields and its index. Because the index is appended, two identical items still get
 * different keys. For example, equipment 7 with model X at index 3 gives "7-X-3".
 */
package app.devices

import app.model.Equipment
import app.model.SubscriberService

internal class ItemKeyProvider(private val kind: Int) : (Int, Any) -> Any {
    override fun invoke(index: Int, item: Any): Any {
        return when (kind) {
            0 -> {
                val eq = item as Equipment
                "${eq.equipmentId}-${eq.model}-$index"
            }
            else -> {
                val s = item as SubscriberService
                "${s.vgroupId}-${s.id}-${s.name}-$index"
            }
        }
    }
}
