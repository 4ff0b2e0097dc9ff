/*
 * Describes one piece of equipment tied to an agreementId; smartCardNumber may be null.
 */
package app.model

data class Equipment(
    val equipmentId: String,
    val model: String,
    val serialOrMac: String,
    val smartCardNumber: String?,
    val equipmentType: Int,
    val agreementId: Int
)
