package app.messages

/**
 * What the user was doing when an error came, which picks its wording.
 */
enum class ErrorSource {
    Login,
    Generic,
}
