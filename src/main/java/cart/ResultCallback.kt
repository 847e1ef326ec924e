/*
 * Casts the value to a Retrofit Response and leaves BaseRepository.answer to complete or fail the
 * emitter from it, returning Unit.
 */
package cart

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.mvpArch.feature.repository.UpdateProfileRepository
import io.reactivex.SingleEmitter
import retrofit2.Response

/** Ends the profile update's Single with the response's body, a 503, or the error the body tells. */
class ResultCallback(private val emitter: SingleEmitter<*>, private val repository: UpdateProfileRepository) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // A value that is not a Response throws ClassCastException before the emitter is touched.
        val response = value as Response<*>
        BaseRepository.answer(response, emitter)
        return Unit
    }
}
