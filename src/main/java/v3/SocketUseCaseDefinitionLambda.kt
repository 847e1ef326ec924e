/*
 * Builds use cases for Koin by kind, from disconnecting the socket to rating articles. Kinds 0 to
 * 9 are mapped, and any other kind throws IllegalArgumentException when Koin calls the definition.
 * Each get() resolves one constructor parameter by its type through the given scope, in parameter
 * order, with no qualifier. The body runs every time Koin needs a new instance of the chosen type.
 */
package v3

import com.synevik.library.repository.use_cases.HcDisconnectSocketUseCase
import com.synevik.library.repository.use_cases.HcGetArticlePreviewUseCase
import com.synevik.library.repository.use_cases.HcLoadChatUseCase
import com.synevik.library.repository.use_cases.HcParseUrlUseCase
import com.synevik.library.repository.use_cases.HcRateArticleUseCase
import com.synevik.library.repository.use_cases.HcSaveOptionsUseCase
import com.synevik.library.repository.use_cases.HcSaveScreenTagUseCase
import com.synevik.library.repository.use_cases.HcSetChatVisibilityUseCase
import com.synevik.library.repository.use_cases.HcUpdateArticleViewersUseCase
import com.synevik.library.repository.use_cases.HcUpdateUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definitions of use cases (socket, user, options, articles); kind picks which one is built. */
class SocketUseCaseDefinitionLambda(private val kind: Int) : (Scope, ParametersHolder) -> Any? {
    /**
     * Resolving through the scope handed to the definition means bindings visible in that scope
     * are what these constructors receive.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = with(scope) {
        when (kind) {
            0 -> HcDisconnectSocketUseCase(get())
            // Kinds 1, 3 and 4 take no dependencies, so they can be built even before any
            // repository binding exists.
            1 -> HcLoadChatUseCase()
            2 -> HcSetChatVisibilityUseCase(get())
            3 -> HcGetArticlePreviewUseCase()
            4 -> HcParseUrlUseCase()
            // Kinds 5, 6 and 8 need three bindings each; a missing one makes Koin fail when that
            // use case is requested, not when the module loads.
            5 -> HcUpdateUserUseCase(get(), get(), get())
            6 -> HcRateArticleUseCase(get(), get(), get())
            7 -> HcSaveOptionsUseCase(get())
            8 -> HcUpdateArticleViewersUseCase(get(), get(), get())
            9 -> HcSaveScreenTagUseCase(get())
            else -> throw IllegalArgumentException("SocketUseCaseDefinitionLambda: no definition $kind")
        }
    }
}
