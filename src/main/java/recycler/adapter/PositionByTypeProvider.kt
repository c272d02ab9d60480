package recycler.adapter

/**
 * Interface which exposes method to get an initial position in a list for an object of a provided type.
 */
interface PositionByTypeProvider {

    /**
     * Return an initial position in a list for object of the provided type.
     *
     * @param type a type of initial object to look for.
     * @return an initial position of object in a list.
     */
    fun getPositionByType(type: String): Int
}
