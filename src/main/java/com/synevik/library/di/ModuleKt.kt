/*
 * Builds the SDK's Koin modules once, when ModuleKt is first used, and exposes them as static
 * fields for Java callers. Each module runs ModuleInitializer for its id inside Koin's module DSL,
 * and a keeps its ids in the order listed.
 */
package com.synevik.library.di

import app.di.ModuleInitializer
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The SDK's Koin modules; ModuleInitializer(N) declares each one. Modules that others include are
 * made first: j (mappers, in the messages module), c (network, in the use cases), m (use cases, in
 * the view models). a: every module the SDK starts with.
 */
object ModuleKt {
    @JvmField
    val j: Module = module { ModuleInitializer(18)(this) }

    @JvmField
    val c: Module = module { ModuleInitializer(20)(this) }

    @JvmField
    val m: Module = module { ModuleInitializer(21)(this) }

    @JvmField
    val a: List<Module> = listOf(17, 19, 22, 23, 24, 25, 26).map { id -> module { ModuleInitializer(id)(this) } }
}
