package storedmodel

/**
 * A generic [StoredModel] with a name.
 * */
data class GenericStoredModel(
    override val id: String,
    override val imageId: String,
    override val isRemovable: Boolean,
    val name: String
) : StoredModel()
