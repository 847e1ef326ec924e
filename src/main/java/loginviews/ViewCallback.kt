/*
 * Sends the login result to the login view. Kind 5 casts it to a LoginResponseDto; any other kind
 * casts it to a Throwable and shows its message.
 */
package loginviews

import com.app.foodmandu.model.login.LoginResponseDto
import com.app.foodmandu.mvpArch.feature.login.LoginView

/** The login request's result: kind 5 the new session, any other kind the error. */
class ViewCallback(private val view: LoginView, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        if (kind == 5) view.onLoginSuccess(value as LoginResponseDto) else view.showLoginError((value as Throwable).message)
        return Unit
    }
}
