/*
 * Maps any throwable to a user message through the generic error source.
 */
package app.balance

import app.messages.ErrorSource
import app.messages.UserMessages

fun Throwable.toUserMessage(messages: UserMessages, fallback: String? = null): String =
    app.messages.toUserMessage(this, messages, messages.context, ErrorSource.Generic, fallback)
