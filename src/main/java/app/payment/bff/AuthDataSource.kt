package app.payment.bff

import app.api.BffApi

/**
 * The BFF API's session calls.
 */
class AuthDataSource(val bffApi: BffApi)
