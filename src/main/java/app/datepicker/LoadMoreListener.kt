package app.datepicker

/**
 * Asked by a paginating list for its next page when the list scrolls near its end.
 */
fun interface LoadMoreListener {
    fun onLoadMore()
}
