package androidx.room

import androidx.sqlite.SQLiteConnection
import com.synevik.library.repository.storage.database.dao.query
import com.synevik.library.repository.storage.database.dao.readAgents
import com.synevik.library.repository.storage.database.dao.readDrafts
import com.synevik.library.repository.storage.database.dao.readMessages
import com.synevik.library.repository.storage.database.dao.write

/**
 * One function object serves several callers; kind picks the branch. Kinds 14 to 21 are the chat
 * SDK's DAO queries without arguments, run on the SQLiteConnection they are given. Kinds 6 and 7
 * take the More tab's load errors (the chat credentials, the app info), 9 and 10 the store screen's
 * cart and favourite errors; nothing shows them.
 */
class d_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        6, 7, 9, 10 -> (p1 as Throwable).printStackTrace()
        14 -> (p1 as SQLiteConnection).query("SELECT * FROM DAgent", read = ::readAgents)
        15 -> (p1 as SQLiteConnection).query("SELECT id FROM DAgent") { statement ->
            val ids = mutableListOf<Int>()
            while (statement.step()) ids += statement.getLong(0).toInt()
            ids
        }
        16 -> (p1 as SQLiteConnection).query("SELECT * FROM DDraftMessage", read = ::readDrafts)
        17 -> (p1 as SQLiteConnection).query("SELECT * FROM DMessageOutModel ORDER BY timeMilliseconds", read = ::readMessages)
        18 -> (p1 as SQLiteConnection).query(
            "SELECT * FROM DMessageOutModel WHERE id = 0 ORDER BY timeMilliseconds", read = ::readMessages
        )
        19 -> (p1 as SQLiteConnection).write("DELETE FROM DMessageOutModel")
        20 -> (p1 as SQLiteConnection).write("DELETE FROM DMessageOutModel WHERE id != 0 AND `from` = 'customer'")
        21 -> (p1 as SQLiteConnection).write("DELETE FROM DMessageOutModel WHERE id != 0")
        else -> throw IllegalArgumentException("d_2: no branch for kind $kind")
    }
}
