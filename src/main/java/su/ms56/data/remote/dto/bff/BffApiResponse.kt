/*
 * Generic response wrapper where data and the error text fields are optional.
 */
package su.ms56.data.remote.dto.bff

data class BffApiResponse<T>(
    val success: Boolean,
    val data: T? = null,
    val error: String? = null,
    val message: String? = null,
    val details: String? = null
)
