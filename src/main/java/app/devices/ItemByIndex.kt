/*
 * Maps a list index to the key that keyProvider builds for the item at that index. An index
 * outside items throws IndexOutOfBoundsException.
 */
package app.devices

internal class ItemByIndex(
    private val kind: Int,
    private val keyProvider: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {

    override fun invoke(index: Int): Any {
        val item = items[index]
        return keyProvider(index, item)
    }
}
