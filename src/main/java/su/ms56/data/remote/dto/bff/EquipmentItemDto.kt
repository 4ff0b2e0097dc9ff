/*
 * Describes one piece of equipment linked to an agreement, bound by Gson to its serialized names;
 * the smart card number is the only field that may be null.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class EquipmentItemDto(
    @SerializedName("equipmentId") val equipmentId: String,
    @SerializedName("model") val model: String,
    @SerializedName("serialOrMac") val serialOrMac: String,
    @SerializedName("smartCardNumber") val smartCardNumber: String?,
    @SerializedName("equipmentType") val equipmentType: Int,
    @SerializedName("agreementId") val agreementId: Int,
)
