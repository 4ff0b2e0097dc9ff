/*
 * Links a tariff to a vgroupId and agreementId, with a login and blocked flag; price and agentName
 * may be null.
 */
package app.model

data class Tariff(
    val vgroupId: Int,
    val agreementId: Int,
    val tariffId: Int,
    val tariffName: String,
    val tariffPrice: String?,
    val login: String,
    val blocked: Boolean,
    val agentName: String?
)
