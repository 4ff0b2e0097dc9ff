/*
 * Each of the three calls suspends and yields a whole list; Coordinator reads only the services
 * one into its state.
 */
package app.services

import app.model.Equipment
import app.model.SubscriberService
import app.model.Tariff

/**
 * The subscriber's equipment, tariffs and services.
 */
interface ServicesRepository {

    suspend fun getEquipment(): List<Equipment>

    suspend fun getTariffs(): List<Tariff>

    suspend fun getServices(): List<SubscriberService>
}
