/*
 * Runs one login attempt through the view model's repository and mirrors its progress into
 * viewModel.uiState. Before the call, loading is turned on and any error is cleared; afterwards,
 * loading is turned off. On failure, an error message built with ErrorSource.Login is also set.
 * Credentials come from the state argument, and onSuccess runs only if login returns without
 * throwing.
 */
package app.login

import app.api.ApiException
import app.messages.ErrorSource
import app.messages.toUserMessage
import s3.j
import java.util.concurrent.CancellationException

suspend fun LoginRequest(viewModel: LoginViewModel, state: LoginUiState, onSuccess: () -> Unit) {
	val label = ErrorSource.Login
	val uiState = viewModel.uiState
	var value: Any?

	// show the progress indicator and clear any previous error
	do {
		// The loop repeats while uiState.j returns false, rebuilding the copy from the latest
		// value each time.
		value = uiState.value
	} while (!uiState.j(value, (value as LoginUiState).copy(isLoading = true, error = null)))
	try {
		viewModel.repository.login(state.contractNumber, state.password)
		do {
			value = uiState.value
		} while (!uiState.j(value, (value as LoginUiState).copy(isLoading = false)))
		onSuccess()
	} catch (e: CancellationException) {
		// Rethrown ahead of the general Exception handler so that cancellation is not reported as
		// a login error.
		throw e
	} catch (e: ApiException) {
		do {
			value = uiState.value
			val userMessages = viewModel.userMessages
		} while (!uiState.j(
				value,
				(value as LoginUiState).copy(
					isLoading = false,
					error = toUserMessage(e, userMessages, userMessages.context, label)
				)
			)
		)
	} catch (e: Exception) {
		do {
			value = uiState.value
			val userMessages = viewModel.userMessages
		} while (!uiState.j(
				value,
				(value as LoginUiState).copy(
					isLoading = false,
					error = toUserMessage(e, userMessages, userMessages.context, label)
				)
			)
		)
	}
}
