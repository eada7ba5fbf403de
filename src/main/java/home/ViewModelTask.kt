package home

import app.home.MeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after the Google sign-out task completes: signs the user out of the app as well.
 */
class ViewModelTask(
    private val vm: MeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        vm.signOut()
    }
}
