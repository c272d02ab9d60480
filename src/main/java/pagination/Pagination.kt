/*
 * Holds one page of items, its page number and the total page count.
 */
package pagination

abstract class Pagination {
    open class Page<T>(val list: List<T>, val currentPage: Int, val totalPages: Int)
}
