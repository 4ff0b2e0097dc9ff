package app.usecase

/**
 * The account summary's source: the dashboard and, where it has none, the balance.
 */
class CacheSource(val repository: AccountRepository)
