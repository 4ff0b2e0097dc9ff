/*
 * Picks one of three views for a tab from its load state; the list's content is built by
 * DevicesLazyContent from state and kind.
 */
package app.devices

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modifier.withMessage

/**
 * A tab's list (kind as DevicesLazyContent takes it): a spinner while it loads, the error text in
 * place of the list when the load failed.
 */
@Composable
fun ListScreen(state: State<Any>, isLoading: Boolean, error: String?, kind: Int) {
    // The error is checked first, so its text replaces the spinner even while isLoading is still
    // true. The list shows only when there is no error and no load running.
    when {
        error != null -> Text(
            error,
            Modifier.padding(16.dp).withMessage(error),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The spinner fills the screen and is centred in it.
        isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        else -> LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), content = DevicesLazyContent(state, kind))
    }
}
