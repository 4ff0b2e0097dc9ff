/*
 * Holds one news entry's title, date and text, all kept as plain strings.
 */
package app.model

data class NewsItem(
    val title: String,
    val date: String,
    val text: String
)
