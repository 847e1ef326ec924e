/*
 * Wraps the knowledge-base API and keeps three local pieces around it: the loaded config in
 * InMemoryRepository, the chosen language in SettingsRepository, and per-article rating and
 * viewing rows in Room, keyed by organization and article id. The locale use cases read only the
 * cached config, so HcGetKbConfigUseCase or HcSignInKbUseCase must have run before the real
 * languages are known.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.remote.HcRemoteRepository
import com.synevik.library.repository.remote.api.KbApi
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory
import com.synevik.library.repository.storage.in_memory.InMemoryRepository
import com.synevik.library.repository.storage.local.domain.DomainRepository
import com.synevik.library.repository.storage.local.settings.SettingsRepository
import com.synevik.library.ui.models.knowledge_base.KbConfigData

// Use cases of the knowledge base.

class HcSearchKbUseCase(private val remote: HcRemoteRepository) {
    suspend operator fun invoke(query: String, locale: String) = remote.kbApi.search(query, locale)
}

class HcGetKbCategoriesUseCase(private val remote: HcRemoteRepository) {
    suspend operator fun invoke(locale: String) = remote.kbApi.categories(locale)
}

class HcGetKbCategoryUseCase(private val remote: HcRemoteRepository) {
    suspend operator fun invoke(id: Int, locale: String) = remote.kbApi.category(id, locale)
}

/** Loads the knowledge base's set-up; cached() answers it as last loaded. */
class HcGetKbConfigUseCase(private val remote: HcRemoteRepository, private val memory: InMemoryRepository) {
    suspend operator fun invoke(): KbConfigData = remote.kbApi.config().also { memory.kbConfig = it }

    /**
     * Before any load, answers a default KbConfigData.
     */
    fun cached(): KbConfigData = memory.kbConfig ?: KbConfigData()
}

/** The language the customer reads the knowledge base in: their pick while the base has it, else its primary one. */
class HcGetKbLocaleUseCase(
    private val settings: SettingsRepository,
    private val config: HcGetKbConfigUseCase,
    private val primary: HcGetKbPrimaryLocaleUseCase,
) {
    operator fun invoke(): String {
        val picked = settings.kbLocale
        // The stored pick is returned only if the cached config lists a language with that code;
        // for example, a pick of "fr" with languages en and de gives the primary locale.
        return if (config.cached().languages.any { it.code == picked }) picked!! else primary()
    }
}

class HcGetKbPrimaryLocaleUseCase(private val config: HcGetKbConfigUseCase) {
    operator fun invoke(): String = config.cached().primaryLocale
}

class HcSetKbLocaleUseCase(private val settings: SettingsRepository) {
    operator fun invoke(locale: String) {
        settings.kbLocale = locale
    }
}

/** Asks for this device's access to a restricted knowledge base. */
class HcSignInKbUseCase(private val remote: HcRemoteRepository, private val memory: InMemoryRepository) {
    /**
     * Replaces the cached config with the one the sign-in returns.
     */
    suspend operator fun invoke(): KbConfigData = remote.kbApi.signIn().also { memory.kbConfig = it }
}

class HcGetKbArticleUseCase(private val remote: HcRemoteRepository) {
    suspend operator fun invoke(id: Int, locale: String) = remote.kbApi.article(id, locale)
}

/** History rows of an article are keyed "<organization>_<article id>". */
private fun DomainRepository.kbKey(articleId: Int) = "${organization}_$articleId"

/** Sends the customer's rating of an article and keeps it; rating(id) answers the one kept. */
class HcRateArticleUseCase(
    private val remote: HcRemoteRepository,
    private val room: RoomRepository,
    private val domain: DomainRepository,
) {
    suspend operator fun invoke(articleId: Int, helpful: Boolean) {
        // The rating is kept only after the server call returns, so a failed send stores nothing.
        remote.kbApi.rate(articleId, KbApi.NKbRating(helpful))
        // The row id is the article id, and kbKey is stored as its kbId. For example, organization
        // "demo" with article 42 gives "demo_42"; with no organization stored, the key becomes
        // "null_42".
        room.kb.insertRatingHistory(DRatingHistory(articleId, domain.kbKey(articleId), helpful))
    }

    /**
     * Reads one row for this article's key; answers null when none was kept or when the kept
     * answer is null.
     */
    suspend fun rating(articleId: Int): Boolean? = room.kb.getRatingsPage(0, 1, domain.kbKey(articleId)).firstOrNull()?.answer
}

/** Counts this device once among an article's viewers: answers the new count, or null when it was counted before. */
class HcUpdateArticleViewersUseCase(
    private val remote: HcRemoteRepository,
    private val room: RoomRepository,
    private val domain: DomainRepository,
) {
    suspend operator fun invoke(articleId: Int): Int? {
        val key = domain.kbKey(articleId)
        // Only the existence of a row is checked, so a device is counted once per organization and
        // article, and a repeat view makes no request.
        if (room.kb.getViewsPage(0, 1, key).isNotEmpty()) return null
        val viewers = remote.kbApi.view(articleId).viewers
        // The row is written after the server call, so if view throws, no row is kept and the next
        // call tries again; viewCount starts at 1.
        room.kb.insertViewingHistory(DViewingHistory(key, 1, System.currentTimeMillis()))
        return viewers
    }
}
