package app.news

import app.model.NewsItem

/**
 * The news list; items keeps the last loaded list when error is set.
 */
data class NewsState(
    val items: List<NewsItem>,
    val isLoading: Boolean,
    val error: String?,
)
