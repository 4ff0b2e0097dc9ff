/*
 * LoginRepository is AuthRepository under a second name, not a new type.
 */
package app.data

typealias LoginRepository = app.payment.bff.AuthRepository
