/*
 * Holds an amount and currency as text; format() joins them with one space.
 */
package app.model

data class Balance(
    val amount: String,
    val currency: String
) {
    fun format(): String = "${amount} ${currency}"
}
