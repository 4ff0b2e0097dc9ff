/*
 * Implements ServicesRepository by fetching the equipment, tariff and service lists from BffApi
 * through BffCallHelper. Each DTO is mapped field for field into its model type. No state is kept
 * between calls and nothing is caught, so any exception from BffCallHelper propagates to the
 * caller.
 */
package app.payment.bff

import app.api.BffApi
import app.api.BffCallHelper
import app.model.Equipment
import app.model.SubscriberService
import app.model.Tariff
import app.services.ServicesRepository

/**
 * Реализация [ServicesRepository] через BFF API.
 */
class BffServicesRepository(private val bffApi: BffApi) : ServicesRepository {

    /**
     * Each equipment DTO becomes exactly one Equipment, and an empty response yields an empty
     * list.
     */
    override suspend fun getEquipment(): List<Equipment> =
        BffCallHelper.call { bffApi.getEquipment() }.map { dto ->
            Equipment(
                equipmentId = dto.equipmentId,
                model = dto.model,
                serialOrMac = dto.serialOrMac,
                smartCardNumber = dto.smartCardNumber,
                equipmentType = dto.equipmentType,
                agreementId = dto.agreementId,
            )
        }

    /**
     * Blocked tariffs are kept with their blocked flag as received, not filtered out.
     */
    override suspend fun getTariffs(): List<Tariff> =
        BffCallHelper.call { bffApi.getTariffs() }.map { dto ->
            Tariff(
                vgroupId = dto.vgroupId,
                agreementId = dto.agreementId,
                tariffId = dto.tariffId,
                tariffName = dto.tariffName,
                tariffPrice = dto.tariffPrice,
                login = dto.login,
                blocked = dto.blocked,
                agentName = dto.agentName,
            )
        }

    /**
     * Order follows the response, and entries are neither deduplicated nor sorted.
     */
    override suspend fun getServices(): List<SubscriberService> =
        BffCallHelper.call { bffApi.getServices() }.map { dto ->
            SubscriberService(
                id = dto.id,
                vgroupId = dto.vgroupId,
                name = dto.name,
                description = dto.description,
                value = dto.value,
            )
        }
}
