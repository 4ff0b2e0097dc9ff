/*
 * Holds two dashboard counts, which Gson binds to the serialized field names.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class DashboardStatsDto(
    @SerializedName("activeDevices") val activeDevices: Int,
    @SerializedName("totalPayments") val totalPayments: Int,
)
