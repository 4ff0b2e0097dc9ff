package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics

/** Describes the element to accessibility services by label. */
fun Modifier.withLabel(label: String): Modifier = semantics { contentDescription = label }

/** Marks the element as an error with message, announced when it changes. */
fun Modifier.withMessage(message: String): Modifier = semantics {
    liveRegion = LiveRegionMode.Polite
    error(message)
}
