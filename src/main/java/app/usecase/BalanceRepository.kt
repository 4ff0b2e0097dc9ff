package app.usecase

/**
 * Where the balance alone is reloaded from.
 */
class BalanceRepository(val api: AccountRepository)
