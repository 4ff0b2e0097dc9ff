/*
 * One entry in the dashboard device list. model and lastActive may be null, and lastActive stays a
 * raw String with no date parsing.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName as b_2

data class DashboardDeviceDto(
    @field:b_2("id")
    val id: Int,

    @field:b_2("deviceUuid")
    val deviceUuid: String,

    @field:b_2("platform")
    val platform: String,

    @field:b_2("model")
    val model: String?,

    @field:b_2("isActive")
    val isActive: Boolean,

    @field:b_2("lastActive")
    val lastActive: String?
)
