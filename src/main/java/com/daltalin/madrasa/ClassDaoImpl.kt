/*
 * Implements ClassDao against a RoomDatabase by binding and reading each Class column by hand. The
 * constructor builds three statement adapters for insert, delete and update. Each write method
 * runs its adapter inside a transaction through CoroutinesRoom.execute. Each read method acquires
 * a pooled RoomSQLiteQuery, maps cursor rows to Class instances, then closes the cursor and
 * releases the query. The database and adapters are set once in init and shared by every call.
 */
package com.daltalin.madrasa

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ClassDaoImpl(
  __db: RoomDatabase
) : ClassDao {
  /**
   * Database that every adapter and query here runs against; the constructor parameter of the same
   * name is copied into it in init.
   */
  val __db: RoomDatabase

  val database: RoomDatabase get() = __db

  val __insertionAdapterOfClass: EntityInsertionAdapter<Class>

  val __deletionAdapterOfClass: EntityDeletionOrUpdateAdapter<Class>

  val __updateAdapterOfClass: EntityDeletionOrUpdateAdapter<Class>
  init {
    this.__db = __db
    // Because of nullif(?, 0), a Class with id 0 is inserted with a NULL classId, so SQLite
    // assigns the key, while id 5 is stored as 5; under OR ABORT, a constraint hit such as a
    // reused key makes the insert throw.
    this.__insertionAdapterOfClass = object : EntityInsertionAdapter<Class>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `classes` (`classId`,`name`,`school`) VALUES (nullif(?, 0),?,?)"

      // Positions 1 to 3 must follow the column list in createQuery; a null name or school is
      // bound with bindNull because bindString cannot take null.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Class) {
        statement.bindLong(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        val _tmpSchool: String? = entity.school
        if (_tmpSchool == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpSchool)
        }
      }
    }
    // Only the id is bound, so the row is deleted by classId whatever the other fields hold; an id
    // with no row deletes nothing.
    this.__deletionAdapterOfClass = object : EntityDeletionOrUpdateAdapter<Class>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `classes` WHERE `classId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Class) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfClass = object : EntityDeletionOrUpdateAdapter<Class>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `classes` SET `classId` = ?,`name` = ?,`school` = ? WHERE `classId` = ?"

      // The id fills both the SET classId and the WHERE placeholder, so the matched row keeps its
      // key; if no row has that id, nothing changes and no error is raised.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Class) {
        statement.bindLong(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, _tmpName)
        }
        val _tmpSchool: String? = entity.school
        if (_tmpSchool == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpSchool)
        }
        statement.bindLong(4, entity.id)
      }
    }
  }

  /**
   * Passing true makes execute run the Callable on Room's transaction dispatcher and suspend until
   * it returns or rethrows.
   */
  public override suspend fun insertClass(clazz: Class): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      // The finally block calls endTransaction() even when the adapter throws;
      // setTransactionSuccessful() is reached only after the adapter call returns.
      try {
        __insertionAdapterOfClass.insert(clazz)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Uses the same transaction wrapper as insertClass; the affected-row count returned by handle is
   * discarded.
   */
  public override suspend fun updateClass(clazz: Class): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfClass.handle(clazz)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun deleteClass(clazz: Class): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfClass.handle(clazz)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  public override suspend fun getAllClasses(): Array<Class> {
    val _sql: String = "SELECT * FROM classes"
    // acquire takes a query from Room's shared pool sized for zero arguments; it must be released
    // once, which the finally block does after reading.
    val _statementParam: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // execute cancels this signal if the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Array<Class>> {
      public override fun call(): Array<Class> {
        val _cursor: Cursor = query(__db, _statementParam, false, null)
        try {
          // Indexes are looked up by column name, so they hold whatever order SELECT * returns; a
          // missing column throws before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "classId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfSchool: Int = getColumnIndexOrThrow(_cursor, "school")
          // The initializer runs once per index in order, and each moveToNext steps one row: with
          // 3 rows, indexes 0, 1 and 2 read rows 0, 1 and 2, and an empty table gives an empty
          // array.
          return Array<Class>(_cursor.count) {
                var _item: Class
                _cursor.moveToNext()
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpSchool: String?
                if (_cursor.isNull(_cursorIndexOfSchool)) {
                  _tmpSchool = null
                } else {
                  _tmpSchool = _cursor.getString(_cursorIndexOfSchool)
                }
                // The !! operators require name and school to be non-NULL in every row; a NULL
                // value throws NullPointerException and the whole read fails.
                _item = Class(_tmpId,_tmpName!!,_tmpSchool!!)
                _item
              }
        } finally {
          // The cursor is closed before the query returns to the pool, both on success and on
          // exception.
          _cursor.close()
          _statementParam.release()
        }
      }
    })
  }

  public override suspend fun getClassById(id: Long): Class? {
    val _sql: String = "SELECT * FROM classes WHERE classId = ?"
    val _statementParam: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statementParam.bindLong(1, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Class?> {
      public override fun call(): Class? {
        val _cursor: Cursor = query(__db, _statementParam, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "classId")
          val _cursorIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfSchool: Int = getColumnIndexOrThrow(_cursor, "school")
          val _result: Class?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpSchool: String?
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool)
            }
            // Name and school carry the same non-NULL requirement as in getAllClasses.
            _result = Class(_tmpId,_tmpName!!,_tmpSchool!!)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statementParam.release()
        }
      }
    })
  }
}
