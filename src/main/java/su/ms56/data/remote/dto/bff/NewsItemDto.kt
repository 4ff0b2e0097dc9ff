/*
 * One news entry of title, date and text, each kept as a string.
 */
package su.ms56.data.remote.dto.bff

import com.google.gson.annotations.SerializedName

data class NewsItemDto(
    @SerializedName("title") val title: String,
    @SerializedName("date") val date: String,
    @SerializedName("text") val text: String
)
