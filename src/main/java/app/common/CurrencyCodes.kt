package app.common

/**
 * Currency codes as the app shows them: the rouble's codes become its sign.
 */
object CurrencyCodes {

    fun normalize(code: String): String = when (code.trim().uppercase()) {
        "RUB", "RUR", "643", "РУБ", "РУБ." -> "\u20BD"
        else -> code.trim()
    }
}
