/*
 * Dashboard payload built from the nested user, device list and stats objects, each read by its
 * SerializedName key.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName as b_2

data class DashboardDataDto(
    @field:b_2("user")
    val user: DashboardUserDto,

    @field:b_2("devices")
    val devices: List<DashboardDeviceDto>,

    @field:b_2("stats")
    val stats: DashboardStatsDto
)
