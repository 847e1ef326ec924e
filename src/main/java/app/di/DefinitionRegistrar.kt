/*
 * Registers Koin bean definitions by wrapping each in the instance factory for its scope and
 * indexing that factory in the module; the file-level suppression lets it reach Koin members that
 * are internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

/** Puts a definition into a module the way Koin's factory { } and single { } do. */
@OptIn(KoinInternalApi::class)
object DefinitionRegistrar {
    fun <T> registerFactory(definition: BeanDefinition<T>, module: Module): InstanceFactory<T> =
        FactoryInstanceFactory(definition).also { module.indexPrimaryType(it) }

    fun <T> registerSingle(definition: BeanDefinition<T>, module: Module): InstanceFactory<T> =
        SingleInstanceFactory(definition).also {
            module.indexPrimaryType(it)
            // Singles are queued for eager creation only when the module was declared
            // createdAtStart; otherwise they stay lazy.
            if (module._createdAtStart) module.prepareForCreationAtStart(it)
        }
}
