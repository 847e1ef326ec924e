/*
 * Runs one insert on the SQLite connection it is called with, choosing the DAO and adapter by
 * kind.
 */
package lambdas

import androidx.sqlite.SQLiteConnection
import com.synevik.library.repository.storage.database.dao.FilesDao_Impl
import com.synevik.library.repository.storage.database.dao.KbDao_Impl
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * Inserts through a DAO's adapter on the connection it is given. Kind 18 inserts files and returns
 * their row ids, 19 a rating, 20 a viewing record.
 */
class DaoEntityLambda(
    private val owner: Any,
    private val entity: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        // owner and entity are cast inside each branch, so they must match the kind: 18 needs a
        // FilesDao_Impl and a List<DFile>.
        return when (kind) {
            // Returns the generated row ids, one per file, in list order.
            18 -> (owner as FilesDao_Impl).insertAdapter.insertAndReturnIdsList(connection, entity as List<DFile>)
            19 -> (owner as KbDao_Impl).ratingInsertAdapter.insert(connection, entity as DRatingHistory)
            else -> (owner as KbDao_Impl).insertAdapter.insert(connection, entity as DViewingHistory)
        }
    }
}
