/*
 * Holds the login form fields, the loading flag and optional error text.
 */
package app.login

data class LoginUiState(
	val contractNumber: String,
	val password: String,
	val isLoading: Boolean,
	val error: String?,
)
