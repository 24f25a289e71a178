/*
 * Maps Recitation objects to and from the recitations table by binding and reading each of the
 * eight columns explicitly. Three adapters built in init hold the insert, delete and update
 * statements, and each write method runs one of them inside a transaction via
 * CoroutinesRoom.execute. The two read methods differ only in filtering on studentId or classId.
 * Each binds one id to a pooled RoomSQLiteQuery, turns every cursor row into a Recitation in
 * cursor order, and closes the cursor and releases the query in finally.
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
class RecitationDaoImpl(
  __db: RoomDatabase
) : RecitationDao {
  /**
   * Database for every adapter and query here; the constructor parameter of the same name is
   * copied into it in init.
   */
  val __db: RoomDatabase

  val database: RoomDatabase get() = __db

  /**
   * Returns the same adapter object that deleteRecitation uses, so statements run through it
   * delete by recitationId only.
   */
  val deletionAdapter: EntityDeletionOrUpdateAdapter<Recitation> get() = __deletionAdapterOfRecitation

  val __insertionAdapterOfRecitation: EntityInsertionAdapter<Recitation>

  val __deletionAdapterOfRecitation: EntityDeletionOrUpdateAdapter<Recitation>

  val __updateAdapterOfRecitation: EntityDeletionOrUpdateAdapter<Recitation>
  init {
    this.__db = __db
    // With nullif(?, 0), a Recitation whose id is 0 is inserted with a NULL recitationId, so
    // SQLite assigns one, while id 12 is stored as 12; under OR ABORT, an insert that hits a
    // constraint, such as an existing id, throws.
    this.__insertionAdapterOfRecitation = object : EntityInsertionAdapter<Recitation>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `recitations` (`recitationId`,`studentId`,`classId`,`fromSurah`,`fromAyah`,`toSurah`,`toAyah`,`date`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      // Positions 1 to 8 follow the column list in createQuery; the four Int fields are widened
      // with toLong because bindLong is the statement's integer binder.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Recitation) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.studentId)
        statement.bindLong(3, entity.classId)
        statement.bindLong(4, entity.fromSurah.toLong())
        statement.bindLong(5, entity.fromAyah.toLong())
        statement.bindLong(6, entity.toSurah.toLong())
        statement.bindLong(7, entity.toAyah.toLong())
        statement.bindLong(8, entity.date)
      }
    }
    // Only the id is bound, so the row with that recitationId is removed even if the other fields
    // are stale; an absent id removes nothing.
    this.__deletionAdapterOfRecitation = object : EntityDeletionOrUpdateAdapter<Recitation>(__db) {
      protected override fun createQuery(): String =
          "DELETE FROM `recitations` WHERE `recitationId` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: Recitation) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfRecitation = object : EntityDeletionOrUpdateAdapter<Recitation>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `recitations` SET `recitationId` = ?,`studentId` = ?,`classId` = ?,`fromSurah` = ?,`fromAyah` = ?,`toSurah` = ?,`toAyah` = ?,`date` = ? WHERE `recitationId` = ?"

      // The id is bound at position 1 in SET and position 9 in WHERE, so the row is found by its
      // id and keeps it. Every other column is overwritten from the entity, and an id with no row
      // changes nothing.
      protected override fun bind(statement: SupportSQLiteStatement, entity: Recitation) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.studentId)
        statement.bindLong(3, entity.classId)
        statement.bindLong(4, entity.fromSurah.toLong())
        statement.bindLong(5, entity.fromAyah.toLong())
        statement.bindLong(6, entity.toSurah.toLong())
        statement.bindLong(7, entity.toAyah.toLong())
        statement.bindLong(8, entity.date)
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * Passing true makes execute run the Callable on Room's transaction dispatcher and suspend until
   * it returns or rethrows.
   */
  public override suspend fun insertRecitation(recitation: Recitation): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      // endTransaction() runs in finally even if the adapter throws; setTransactionSuccessful() only
      // follows a successful call.
      __db.beginTransaction()
      try {
        __insertionAdapterOfRecitation.insert(recitation)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Uses the same transaction wrapper as insertRecitation; the row count from handle is not
   * returned.
   */
  public override suspend fun updateRecitation(recitation: Recitation): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __updateAdapterOfRecitation.handle(recitation)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Uses the same transaction wrapper; the delete count from handle is dropped.
   */
  public override suspend fun deleteRecitation(recitation: Recitation): Unit =
      CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
    public override fun call() {
      __db.beginTransaction()
      try {
        __deletionAdapterOfRecitation.handle(recitation)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    }
  })

  /**
   * Returns all rows whose studentId equals the argument, whatever their classId; no match gives
   * an empty array.
   */
  public override suspend fun getRecitationsByStudent(studentId: Long): Array<Recitation> {
    val _sql: String = "SELECT * FROM recitations WHERE studentId = ?"
    // The second argument is the placeholder count; the pooled query must be released once, which
    // finally does after the cursor is read.
    val _statementParam: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statementParam.bindLong(1, studentId)
    // execute cancels this signal if the calling coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Array<Recitation>> {
      public override fun call(): Array<Recitation> {
        val _cursor: Cursor = query(__db, _statementParam, false, null)
        try {
          // Indexes are found by column name, so they stay right whatever order SELECT * returns;
          // a missing column throws before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "recitationId")
          val _cursorIndexOfStudentId: Int = getColumnIndexOrThrow(_cursor, "studentId")
          val _cursorIndexOfClassId: Int = getColumnIndexOrThrow(_cursor, "classId")
          val _cursorIndexOfFromSurah: Int = getColumnIndexOrThrow(_cursor, "fromSurah")
          val _cursorIndexOfFromAyah: Int = getColumnIndexOrThrow(_cursor, "fromAyah")
          val _cursorIndexOfToSurah: Int = getColumnIndexOrThrow(_cursor, "toSurah")
          val _cursorIndexOfToAyah: Int = getColumnIndexOrThrow(_cursor, "toAyah")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          // The initializer runs once per row in index order, and each moveToNext steps one row:
          // with 2 rows, index 0 reads the first row and index 1 the second.
          return Array<Recitation>(_cursor.count) {
                var _item: Recitation
                _cursor.moveToNext()
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpStudentId: Long
                _tmpStudentId = _cursor.getLong(_cursorIndexOfStudentId)
                val _tmpClassId: Long
                _tmpClassId = _cursor.getLong(_cursorIndexOfClassId)
                val _tmpFromSurah: Int
                // The surah and ayah values are read back with getInt, matching the Int fields
                // that the adapters widen with toLong when binding.
                _tmpFromSurah = _cursor.getInt(_cursorIndexOfFromSurah)
                val _tmpFromAyah: Int
                _tmpFromAyah = _cursor.getInt(_cursorIndexOfFromAyah)
                val _tmpToSurah: Int
                _tmpToSurah = _cursor.getInt(_cursorIndexOfToSurah)
                val _tmpToAyah: Int
                _tmpToAyah = _cursor.getInt(_cursorIndexOfToAyah)
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                // Arguments are positional and must follow the Recitation constructor order: id,
                // studentId, classId, fromSurah, fromAyah, toSurah, toAyah, date.
                _item =
                    Recitation(_tmpId,_tmpStudentId,_tmpClassId,_tmpFromSurah,_tmpFromAyah,_tmpToSurah,_tmpToAyah,_tmpDate)
                _item
              }
        } finally {
          // Closes the cursor and returns the query to the pool whether mapping succeeded or
          // threw.
          _cursor.close()
          _statementParam.release()
        }
      }
    })
  }

  /**
   * Works like getRecitationsByStudent except that it filters on classId, so rows for every
   * student in that class are returned.
   */
  public override suspend fun getRecitationsByClass(classId: Long): Array<Recitation> {
    val _sql: String = "SELECT * FROM recitations WHERE classId = ?"
    val _statementParam: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    _statementParam.bindLong(1, classId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Array<Recitation>> {
      public override fun call(): Array<Recitation> {
        val _cursor: Cursor = query(__db, _statementParam, false, null)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "recitationId")
          val _cursorIndexOfStudentId: Int = getColumnIndexOrThrow(_cursor, "studentId")
          val _cursorIndexOfClassId: Int = getColumnIndexOrThrow(_cursor, "classId")
          val _cursorIndexOfFromSurah: Int = getColumnIndexOrThrow(_cursor, "fromSurah")
          val _cursorIndexOfFromAyah: Int = getColumnIndexOrThrow(_cursor, "fromAyah")
          val _cursorIndexOfToSurah: Int = getColumnIndexOrThrow(_cursor, "toSurah")
          val _cursorIndexOfToAyah: Int = getColumnIndexOrThrow(_cursor, "toAyah")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          // Uses the same one-row-per-index mapping; an empty result gives a zero-length array
          // without moving the cursor.
          return Array<Recitation>(_cursor.count) {
                var _item: Recitation
                _cursor.moveToNext()
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpStudentId: Long
                _tmpStudentId = _cursor.getLong(_cursorIndexOfStudentId)
                val _tmpClassId: Long
                _tmpClassId = _cursor.getLong(_cursorIndexOfClassId)
                val _tmpFromSurah: Int
                _tmpFromSurah = _cursor.getInt(_cursorIndexOfFromSurah)
                val _tmpFromAyah: Int
                _tmpFromAyah = _cursor.getInt(_cursorIndexOfFromAyah)
                val _tmpToSurah: Int
                _tmpToSurah = _cursor.getInt(_cursorIndexOfToSurah)
                val _tmpToAyah: Int
                _tmpToAyah = _cursor.getInt(_cursorIndexOfToAyah)
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                _item =
                    Recitation(_tmpId,_tmpStudentId,_tmpClassId,_tmpFromSurah,_tmpFromAyah,_tmpToSurah,_tmpToAyah,_tmpDate)
                _item
              }
        } finally {
          // Cleanup runs on every exit path, so the pooled query is always released after use.
          _cursor.close()
          _statementParam.release()
        }
      }
    })
  }
}
