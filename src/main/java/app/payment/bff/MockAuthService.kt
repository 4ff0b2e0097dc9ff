package app.payment.bff

import app.model.Equipment
import app.model.SubscriberService
import app.model.Tariff
import app.services.ServicesRepository

/**
 * The demo mode's services repository, which has nothing to list.
 */
class MockAuthService : ServicesRepository {

    override suspend fun getEquipment(): List<Equipment> = emptyList()

    override suspend fun getTariffs(): List<Tariff> = emptyList()

    override suspend fun getServices(): List<SubscriberService> = emptyList()
}
