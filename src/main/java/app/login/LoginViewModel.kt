/*
 * Owns the login repository and message source, plus a state holder that starts with empty
 * credentials, no loading and no error.
 */
package app.login

import androidx.lifecycle.ViewModel
import app.data.LoginRepository
import app.messages.UserMessages
import s3.B_2
import s3.w_2

class LoginViewModel(
	val repository: LoginRepository,
	val userMessages: UserMessages
) : ViewModel() {

	val uiState: s3.O_2 = B_2.b(
		LoginUiState(
			contractNumber = "",
			password = "",
			isLoading = false,
			error = null
		)
	)

	val scheduler = w_2(uiState)
}
