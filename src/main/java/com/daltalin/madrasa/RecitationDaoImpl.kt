package com.daltalin.madrasa

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.b_2
import androidx.room.e_2
import androidx.room.n_2
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class RecitationDaoImpl(
  __db: RoomDatabase
) : RecitationDao {
  val __db: RoomDatabase

  val __insertionAdapterOfRecitation: e_2<Recitation>

  val __deletionAdapterOfRecitation: e_2<Recitation>

  val __updateAdapterOfRecitation: e_2<Recitation>
  init {
    this.__db = __db
    this.__insertionAdapterOfRecitation = object : e_2<Recitation>(__db) {
      // Eight columns and eight placeholders. On a constraint conflict SQLite aborts with an error
      // rather than replacing.
      public override fun b(): String =
          "INSERT OR ABORT INTO `recitations` (`recitationId`,`studentId`,`classId`,`fromSurah`,`fromAyah`,`toSurah`,`toAyah`,`date`) VALUES (?,?,?,?,?,?,?,?)"

      // Positions 1 to 8 follow the column list. The four Int range fields are widened to Long for
      // binding; date is bound without conversion.
      public override fun c(statement: x1.e_2, entity: Recitation) {
        statement.Q(1, entity.id)
        statement.Q(2, entity.studentId)
        statement.Q(3, entity.classId)
        statement.Q(4, entity.fromSurah.toLong())
        statement.Q(5, entity.fromAyah.toLong())
        statement.Q(6, entity.toSurah.toLong())
        statement.Q(7, entity.toAyah.toLong())
        statement.Q(8, entity.date)
      }
    }
    this.__deletionAdapterOfRecitation = object : e_2<Recitation>(__db) {
      public override fun b(): String =
          "DELETE FROM `recitations` WHERE `recitationId` = ?"

      public override fun c(statement: x1.e_2, entity: Recitation) {
        // Only recitationId decides which row is removed.
        statement.Q(1, entity.id)
      }
    }
    this.__updateAdapterOfRecitation = object : e_2<Recitation>(__db) {
      // Nine placeholders. recitationId is set at position 1 and matched at position 9.
      public override fun b(): String =
          "UPDATE OR ABORT `recitations` SET `recitationId` = ?,`studentId` = ?,`classId` = ?,`fromSurah` = ?,`fromAyah` = ?,`toSurah` = ?,`toAyah` = ?,`date` = ? WHERE `recitationId` = ?"

      public override fun c(statement: x1.e_2, entity: Recitation) {
        statement.Q(1, entity.id)
        statement.Q(2, entity.studentId)
        statement.Q(3, entity.classId)
        statement.Q(4, entity.fromSurah.toLong())
        statement.Q(5, entity.fromAyah.toLong())
        statement.Q(6, entity.toSurah.toLong())
        statement.Q(7, entity.toAyah.toLong())
        statement.Q(8, entity.date)
        // Fills the WHERE clause with the same id as position 1, so an update never moves a row to
        // another key.
        statement.Q(9, entity.id)
      }
    }
  }

  public override suspend fun insertRecitation(recitation: Recitation): Unit =
      b_2.a(__db, object : Callable<Unit> {
    public override fun call() {
      // i() runs in finally even if the adapter throws; l() only follows a successful call.
      __db.b()
      try {
        __insertionAdapterOfRecitation.e(recitation)
        __db.l()
      } finally {
        __db.i()
      }
    }
  })

  public override suspend fun updateRecitation(recitation: Recitation): Unit =
      b_2.a(__db, object : Callable<Unit> {
    public override fun call() {
      __db.b()
      try {
        __updateAdapterOfRecitation.d(recitation)
        __db.l()
      } finally {
        __db.i()
      }
    }
  })

  public override suspend fun deleteRecitation(recitation: Recitation): Unit =
      b_2.a(__db, object : Callable<Unit> {
    public override fun call() {
      __db.b()
      try {
        __deletionAdapterOfRecitation.d(recitation)
        __db.l()
      } finally {
        __db.i()
      }
    }
  })

  public override suspend fun getRecitationsByStudent(studentId: Long): Array<Recitation> {
    val _sql: String = "SELECT * FROM recitations WHERE studentId = ?"
    // One placeholder; studentId fills position 1.
    val _statementParam: n_2 = n_2.d(1, _sql)
    _statementParam.Q(1, studentId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return b_2.b(__db, false, _cancellationSignal, object : Callable<Array<Recitation>> {
      public override fun call(): Array<Recitation> {
        val _cursor: Cursor = w1.c.a(__db, _statementParam, false)
        try {
          // Columns are looked up by name, so their order in the table does not matter.
          val _cursorIndexOfId: Int = w1.b_2.a(_cursor, "recitationId")
          val _cursorIndexOfStudentId: Int = w1.b_2.a(_cursor, "studentId")
          val _cursorIndexOfClassId: Int = w1.b_2.a(_cursor, "classId")
          val _cursorIndexOfFromSurah: Int = w1.b_2.a(_cursor, "fromSurah")
          val _cursorIndexOfFromAyah: Int = w1.b_2.a(_cursor, "fromAyah")
          val _cursorIndexOfToSurah: Int = w1.b_2.a(_cursor, "toSurah")
          val _cursorIndexOfToAyah: Int = w1.b_2.a(_cursor, "toAyah")
          val _cursorIndexOfDate: Int = w1.b_2.a(_cursor, "date")
          // One element per row. Each element moves the cursor forward once, so the count and the
          // moves stay in step. No matches give an empty array.
          return Array<Recitation>(_cursor.count) {
                var _item: Recitation
                // Unlike the class reader, no column here is null-checked; every field is read as
                // a number.
                _cursor.moveToNext()
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpStudentId: Long
                _tmpStudentId = _cursor.getLong(_cursorIndexOfStudentId)
                val _tmpClassId: Long
                _tmpClassId = _cursor.getLong(_cursorIndexOfClassId)
                val _tmpFromSurah: Int
                // The range fields were written from Int values, so getInt reads them back
                // unchanged.
                _tmpFromSurah = _cursor.getInt(_cursorIndexOfFromSurah)
                val _tmpFromAyah: Int
                _tmpFromAyah = _cursor.getInt(_cursorIndexOfFromAyah)
                val _tmpToSurah: Int
                _tmpToSurah = _cursor.getInt(_cursorIndexOfToSurah)
                val _tmpToAyah: Int
                _tmpToAyah = _cursor.getInt(_cursorIndexOfToAyah)
                val _tmpDate: Long
                _tmpDate = _cursor.getLong(_cursorIndexOfDate)
                // Arguments are positional and must stay in the Recitation constructor's order.
                _item =
                    Recitation(_tmpId,_tmpStudentId,_tmpClassId,_tmpFromSurah,_tmpFromAyah,_tmpToSurah,_tmpToAyah,_tmpDate)
                _item
              }
        } finally {
          // Runs whether reading succeeds or throws.
          _cursor.close()
          _statementParam.i()
        }
      }
    })
  }

  public override suspend fun getRecitationsByClass(classId: Long): Array<Recitation> {
    val _sql: String = "SELECT * FROM recitations WHERE classId = ?"
    // One placeholder; classId fills position 1.
    val _statementParam: n_2 = n_2.d(1, _sql)
    _statementParam.Q(1, classId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return b_2.b(__db, false, _cancellationSignal, object : Callable<Array<Recitation>> {
      public override fun call(): Array<Recitation> {
        val _cursor: Cursor = w1.c.a(__db, _statementParam, false)
        try {
          val _cursorIndexOfId: Int = w1.b_2.a(_cursor, "recitationId")
          val _cursorIndexOfStudentId: Int = w1.b_2.a(_cursor, "studentId")
          val _cursorIndexOfClassId: Int = w1.b_2.a(_cursor, "classId")
          val _cursorIndexOfFromSurah: Int = w1.b_2.a(_cursor, "fromSurah")
          val _cursorIndexOfFromAyah: Int = w1.b_2.a(_cursor, "fromAyah")
          val _cursorIndexOfToSurah: Int = w1.b_2.a(_cursor, "toSurah")
          val _cursorIndexOfToAyah: Int = w1.b_2.a(_cursor, "toAyah")
          val _cursorIndexOfDate: Int = w1.b_2.a(_cursor, "date")
          // Same row-by-row fill as getRecitationsByStudent. An empty result gives an empty array.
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
          // Runs whether reading succeeds or throws.
          _cursor.close()
          _statementParam.i()
        }
      }
    })
  }
}
