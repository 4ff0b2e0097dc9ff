/*
 * One subscriber service read by Gson, linked to its group through vgroupId.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class SubscriberServiceItemDto(
    @SerializedName("id") val id: Int,
    @SerializedName("vgroupId") val vgroupId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("value") val value: String
)
