package app.usecase

import app.services.ServicesRepository

/**
 * The tariffs' source.
 */
class SyncSource(val tariffRepository: ServicesRepository)
