package cart

import com.activeandroid.a_2
import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Ends the profile update's Single with the response's body, a 503, or the error the body tells. */
class ResultCallback(private val emitter: SingleEmitter<*>, private val repository: UpdateProfileRepository) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val response = value as Response<*>
        when {
            response.isSuccessful && response.body() != null -> a_2.v(response, emitter)
            response.code() == 503 -> a_2.s("503", emitter)
            else -> emitter.onError(BaseRepository.buildError(response.code(), response.errorBody()?.string()))
        }
        return Unit
    }
}
