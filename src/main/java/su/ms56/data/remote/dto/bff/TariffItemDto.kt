/*
 * One tariff record: vgroup, agreement and tariff ids, plus the name, login and blocked flag.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class TariffItemDto(
    @SerializedName("vgroupId") val vgroupId: Int,
    @SerializedName("agreementId") val agreementId: Int,
    @SerializedName("tariffId") val tariffId: Int,
    @SerializedName("tariffName") val tariffName: String,
    @SerializedName("tariffPrice") val tariffPrice: String?,
    @SerializedName("login") val login: String,
    @SerializedName("blocked") val blocked: Boolean,
    @SerializedName("agentName") val agentName: String?
)
