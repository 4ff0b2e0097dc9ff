/*
 * Builds payment data from BffApi calls. getAccountPaymentInfo calls getRecommendedPayment first
 * and then fetches the account, and turns the two results into a default amount and an editability
 * flag. A failure in either call becomes null rather than an exception. initPayment sends the
 * amount and a normalized email, and lets any BffCallHelper exception reach the caller.
 */
package app.payment.bff

import app.api.BffApi
import app.api.BffCallHelper
import app.model.AccountPaymentInfo
import app.model.PaymentInitResult
import app.model.RecommendedPayment
import su.ms56.data.remote.dto.bff.InitPaymentRequestDto

/**
 * Репозиторий BFF платежей: данные для оплаты по счёту, рекомендуемый платёж, инициация платежа.
 */
class BffRepository(private val bffApi: BffApi) {

    /** Сумма и может ли пользователь вводить сумму (нет контактов для чека). */
    suspend fun getAccountPaymentInfo(): AccountPaymentInfo {
        val rec = getRecommendedPayment()
        val account = try {
            BffCallHelper.call { bffApi.getAccount() }
        } catch (_: Throwable) {
            null
        }
        // Uses 100.0 when the recommendation failed or carried no minimum.
        val amount = rec?.minPaymentAmount ?: 100.0
        val hasReceiptContact = account?.hasReceiptContact
        // A missing account locks the amount, and an explicit hasReceiptContact wins when present.
        // Otherwise the amount is editable only if at least one contact field exists but is blank:
        // email "  " with mobile null gives true, while both null gives false.
        val canChangeAmount = when {
            account == null -> false
            hasReceiptContact != null -> !hasReceiptContact
            else -> {
                val email = account.email?.trim() ?: ""
                val mobile = account.mobile?.trim() ?: ""
                email.isEmpty() && mobile.isEmpty() && (account.email != null || account.mobile != null)
            }
        }
        return AccountPaymentInfo(amount = amount, canChangeAmount = canChangeAmount)
    }

    /** Рекомендуемая сумма пополнения и валюта; null при любой ошибке. */
    suspend fun getRecommendedPayment(): RecommendedPayment? = try {
        val r = BffCallHelper.call { bffApi.getRecommendedPayment() }
        // The currency is normalized only when present; the amount and the minimum pass through
        // unchanged.
        RecommendedPayment(r.amount, r.currency?.let { app.common.CurrencyCodes.normalize(it) }, r.minPaymentAmount)
    } catch (_: Throwable) {
        null
    }

    /** Инициация платежа. */
    suspend fun initPayment(amount: Double, email: String?): PaymentInitResult {
        val resp = BffCallHelper.call {
            bffApi.initPayment(
                InitPaymentRequestDto(
                    amount = amount,
                    email = email?.trim()?.takeIf { it.isNotEmpty() }?.lowercase(),
                ),
            )
        }
        return PaymentInitResult(
            paymentId = resp.paymentId,
            status = resp.status,
            confirmationUrl = resp.confirmationUrl,
            amount = resp.amount,
            currency = app.common.CurrencyCodes.normalize(resp.currency),
            externalId = resp.externalId,
        )
    }
}
