/*
 * Fetches the dashboard and the balance through BffCallHelper.call and maps the returned transfer
 * objects into the app's own models, field by field.
 */
package app.usecase

import app.api.BffApi
import app.api.BffCallHelper
import app.model.Balance
import app.model.Dashboard
import app.model.DashboardDevice

/**
 * The account's dashboard and balance from the BFF.
 */
class AccountRepository(private val bffApi: BffApi) {

    suspend fun getDashboard(): Dashboard {
        val dto = BffCallHelper.call { bffApi.getDashboard() }
        // Both balance fields are null when the user has no balance, and each device maps to one
        // DashboardDevice in the same order.
        return Dashboard(
            contractNumber = dto.user.contractNumber,
            contractId = dto.user.contractId,
            lastLoginAt = dto.user.lastLoginAt,
            balanceAmount = dto.user.balance?.amount,
            balanceCurrency = dto.user.balance?.currency,
            activeDevices = dto.stats.activeDevices,
            totalPayments = dto.stats.totalPayments,
            devices = dto.devices.map { DashboardDevice(it.id, it.deviceUuid, it.platform, it.model, it.isActive, it.lastActive) },
        )
    }

    suspend fun getBalance(): Balance {
        val dto = BffCallHelper.call { bffApi.getBalance() }
        return Balance(amount = dto.amount, currency = dto.currency)
    }
}
