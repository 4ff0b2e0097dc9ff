/*
 * Lays out a news item as three stacked texts (title, date and body), each in its own type style.
 * It has the composable-lambda shape of scope, composer and changed flags.
 */
package app.ui

import C.composeWith
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.NewsItem

/**
 * A news card's body (kind 2), in the compiled form of a card's content.
 */
class CardContent(private val kind: Int, private val item: NewsItem) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        composer.composeWith(changed) {
            // The date has only horizontal padding, so it sits directly under the padded title,
            // while the body's padding on every side spaces it from the date and below.
            Text(item.title, Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), style = MaterialTheme.typography.titleMedium)
            Text(item.date, Modifier.padding(horizontal = 16.dp), style = MaterialTheme.typography.labelMedium)
            Text(item.text, Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
        }
    }
}
