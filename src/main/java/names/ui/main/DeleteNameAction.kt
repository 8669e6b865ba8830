/*
 * Deletes one given name through the view model's names repository.
 */
package names.ui.main

class DeleteNameAction(private val viewModel: MainViewModel, private val name: String){
    suspend fun run() {
        viewModel.namesRepository.removeName(name)
    }
}
