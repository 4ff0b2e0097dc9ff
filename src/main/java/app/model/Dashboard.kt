/*
 * Holds a contract's summary: its number and id, optional last login and balance fields, device
 * and payment counts, and a list of DashboardDevice entries.
 */
package app.model

data class Dashboard(
    val contractNumber: String,
    val contractId: Int,
    val lastLoginAt: String?,
    val balanceAmount: String?,
    val balanceCurrency: String?,
    val activeDevices: Int,
    val totalPayments: Int,
    val devices: List<DashboardDevice>
)
