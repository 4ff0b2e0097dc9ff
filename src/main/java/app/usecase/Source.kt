package app.usecase

/**
 * The balance reload's source.
 */
class Source(val balanceRepository: BalanceRepository)
