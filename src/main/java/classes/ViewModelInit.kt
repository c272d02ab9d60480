/*
 * Builds a ClassesViewModel from the fragment's application and list type, and acts as the factory
 * lambda passed to ViewModelFactory.
 */
package classes

internal class ViewModelInit(private val fragment: ClassesFragment) : () -> ClassesViewModel {
    override fun invoke(): ClassesViewModel {
        val application = fragment.requireActivity().application
        val listType = fragment.getListType()
        return ClassesViewModel(application, listType)
    }
}
