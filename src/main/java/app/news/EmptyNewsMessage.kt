/*
 * Shows the empty-news text in bodyLarge with 16 dp padding, in place of a news list that loaded
 * with no items.
 */
package app.news

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R

/** Shown in place of an empty news list. */
@Composable
fun EmptyNewsMessage() {
    Text(stringResource(R.string.news_empty), Modifier.padding(16.dp), style = MaterialTheme.typography.bodyLarge)
}
