/*
 * Turns any throwable into user-facing text through the generic error source.
 */
package app.util

import app.messages.ErrorSource
import app.messages.UserMessages

fun Throwable.toUserMessage(messages: UserMessages): String =
    app.messages.toUserMessage(this, messages, messages.context, ErrorSource.Generic)
