/*
 * Fetches account payment information through the payment repository of refreshAction.
 */
package app.balance

// Загружает платёжную информацию аккаунта
internal class GreetingLoader(
    private val viewModel: ScreenViewModel
) {
    suspend operator fun invoke() = viewModel.refreshAction.paymentRepository.getAccountPaymentInfo()
}
