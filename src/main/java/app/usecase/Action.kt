package app.usecase

import app.payment.bff.BffRepository

/**
 * The payment steps' repository.
 */
class Action(val paymentRepository: BffRepository)
