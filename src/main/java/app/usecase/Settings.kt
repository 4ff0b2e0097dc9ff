package app.usecase

/**
 * The full refresh of the home screen, which pull-to-refresh runs.
 */
class Settings(private val refresh: suspend () -> Unit) {

    suspend fun execute() = refresh()
}
