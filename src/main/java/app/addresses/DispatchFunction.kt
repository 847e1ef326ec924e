/*
 * Each instance runs one behaviour, picked by the integer selector fixed at construction. invoke
 * casts its argument to the type that case expects, then returns either a derived value or Unit.
 * The derived values are a narrowed coroutine dispatcher, a kotlinx.serialization serializer, an
 * emoji title from a regex match, a star projection, a null test and a class's full name. Other
 * cases log errors, print stack traces or write a location into LocationPreference. Selectors that
 * are not listed, such as 8, fall to the else branch, which expects a GeneralSuccessResponse.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.addresses

import android.location.Location
import android.util.Log

import com.app.foodmandu.model.LogActionDto
import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.model.restaurant.StorePromoLink
import com.app.foodmandu.util.LocationPreference
import com.synevik.library.utils.emojify.EmojiUtils

import io.reactivex.Completable

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KClass
import kotlin.reflect.KTypeProjection
import kotlin.text.MatchResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull

import org.koin.ext.getFullName

class DispatchFunction(val selector: Int) : (Any?) -> Any? {

    /**
     * The TypeReference argument is ignored, and selector 6 is always used, so invoke maps any
     * KTypeProjection to "*".
     */
    constructor(reference: TypeReference) : this(6)

    @Suppress("UNCHECKED_CAST", "OPT_IN_USAGE_ERROR")
    override fun invoke(p: Any?): Any? = when(selector) {
        0 -> {
            p as UserAddressDetail
            Unit
        }
        1 -> {
            (p as LogActionDto).msgText
            Unit
        }
        // printStackTrace returns Unit, so this case yields Unit like the cast-only cases.
        2 -> (p as Throwable).printStackTrace()
        3 -> {
            p as Throwable
            Throwable("")
            Unit
        }
        4 -> {
            p as Throwable
            Unit
        }
        5 -> {
            p as StorePromoLink
            Unit
        }
        // The safe cast yields null when the element is a context element other than a
        // CoroutineDispatcher, such as a Job.
        9 -> (p as CoroutineContext.Element) as? CoroutineDispatcher
        10 -> (p as CoroutineContext.Element) as? ExecutorCoroutineDispatcher
        // This is the identity: the argument comes back unchanged.
        11 -> p
        12 -> {
            val kc = p as KClass<Any>
            // PolymorphicSerializer is used only when no serializer is found and kc is an
            // interface; otherwise null.
            kc.serializerOrNull() ?: if (kc.isInterface()) PolymorphicSerializer(kc) else null
        }
        13 -> {
            val kc = p as KClass<Any>
            val serializer = kc.serializerOrNull() ?: if (kc.isInterface()) PolymorphicSerializer(kc) else null
            // Wrapping with nullable lets the serializer also encode and decode null; the case
            // yields null if no serializer was found at all.
            if (serializer != null) serializer.nullable else null
        }
        14 -> {
            // Look up an emoji for the first capture group; empty when none is found.
            val title = EmojiUtils.b.a(
                    (p as MatchResult).groups[1]?.value
            )?.c() ?: ""
            // The case always returns a String, never null.
            title
        }
        23 -> (p as Throwable).printStackTrace()
        24 -> {
            // The argument is nullable here, so a null error is logged rather than rejected.
            val e = p as Throwable?
            if (e != null) {
                // If localizedMessage is null, the fallback text "Unknown error" is logged
                // instead.
                Log.e("initRxErrorHandler", "RxJava Error: ${e.localizedMessage ?: "Unknown error"}")
            } else {
                Log.e("initRxErrorHandler", "RxJava Error: Exception is null")
            }
            Unit
        }
        25 -> {
            val location = p as Location?
            LocationPreference.latitude = location?.latitude?.toString() ?: "0"
            LocationPreference.longitude = location?.longitude?.toString() ?: "0"
            Unit
        }
        // Selector 28 behaves exactly like selector 25.
        28 -> {
            val location = p as Location?
            LocationPreference.latitude = location?.latitude?.toString() ?: "0"
            LocationPreference.longitude = location?.longitude?.toString() ?: "0"
            Unit
        }
        17, 19 -> {
            p as Throwable
            Unit
        }
        6 -> {
            p as KTypeProjection
            "*"
        }
        // This case returns a Boolean, true only for a null argument.
        7 -> p == null
        18 -> {
            p as Throwable
            Unit
        }
        16 -> (p as Throwable).printStackTrace()
        // The name comes from Koin's getFullName extension on KClass.
        20 -> (p as KClass<*>).getFullName()
        21 -> {
            p as UserAddressDetail
            Unit
        }
        15, 22 -> {
            p as Completable
            Unit
        }
        26, 27 -> {
            p as String
            Unit
        }
        else -> {
            p as GeneralSuccessResponse
            Unit
        }
    }

}
