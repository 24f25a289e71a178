/*
 * Implements AttendanceDao over Room for the attendances table. Three adapters hold the insert,
 * delete and update statements and bind an Attendance's fields to them. Every suspend method hands
 * its work to CoroutinesRoom.execute. Writes run between begin, mark and end calls on the
 * database, so a throw rolls them back. Reads share getAttendances, which binds at most one id,
 * maps each cursor row to an Attendance and always frees the cursor and the query.
 */
package com.daltalin.madrasa

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

class AttendanceDaoImpl(
  val database: RoomDatabase
) : AttendanceDao {
  /**
   * "OR ABORT" makes a constraint conflict abort the statement with an exception, which then skips
   * setTransactionSuccessful in insert.
   */
  val insertAdapter: EntityInsertionAdapter<Attendance> = object : EntityInsertionAdapter<Attendance>(database) {
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `attendances` (`attendanceId`,`studentId`,`classId`,`present`,`date`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: Attendance) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.studentId)
      statement.bindLong(3, entity.classId)
      // The boolean is stored as 1 or 0, and getAttendances reads any nonzero value back as true.
      statement.bindLong(4, if (entity.present) 1L else 0L)
      statement.bindLong(5, entity.date)
    }
  }

  val deleteAdapter: EntityDeletionOrUpdateAdapter<Attendance> = object : EntityDeletionOrUpdateAdapter<Attendance>(database) {
    protected override fun createQuery(): String = "DELETE FROM `attendances` WHERE `attendanceId` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: Attendance) {
      statement.bindLong(1, entity.id)
    }
  }

  val updateAdapter: EntityDeletionOrUpdateAdapter<Attendance> = object : EntityDeletionOrUpdateAdapter<Attendance>(database) {
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `attendances` SET `attendanceId` = ?,`studentId` = ?,`classId` = ?,`present` = ?,`date` = ? WHERE `attendanceId` = ?"

    protected override fun bind(statement: SupportSQLiteStatement, entity: Attendance) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.studentId)
      statement.bindLong(3, entity.classId)
      statement.bindLong(4, if (entity.present) 1L else 0L)
      statement.bindLong(5, entity.date)
      // The sixth placeholder fills the WHERE clause, so the row is found by the entity's own id
      // and that id is rewritten unchanged; an id with no row updates nothing.
      statement.bindLong(6, entity.id)
    }
  }

  /**
   * The true argument tells CoroutinesRoom that this work is transactional.
   */
  public override suspend fun insert(attendance: Attendance): Unit = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
    public override fun call() {
      // endTransaction in finally commits only when setTransactionSuccessful was reached, so an
      // aborted insert leaves no row.
      database.beginTransaction()
      try {
        insertAdapter.insert(attendance)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    }
  })

  public override suspend fun update(attendance: Attendance): Unit = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
    public override fun call() {
      database.beginTransaction()
      try {
        updateAdapter.handle(attendance)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    }
  })

  /**
   * Uses the same transaction pattern as insert and update, but in a separate Callable class that
   * reads this DAO's database and deleteAdapter through their generated getters.
   */
  public override suspend fun delete(attendance: Attendance): Unit =
      CoroutinesRoom.execute(database, true, AttendanceDeleteCallable(this, attendance))

  public override suspend fun getAttendancesByStudent(studentId: Long): Array<Attendance>? =
      getAttendances("SELECT * FROM attendances WHERE studentId = ?", studentId)

  public override suspend fun getAttendancesByClass(classId: Long): Array<Attendance>? =
      getAttendances("SELECT * FROM attendances WHERE classId = ?", classId)

  /**
   * Passing null binds no id, and this query has no placeholder, so every row comes back.
   */
  public override suspend fun getAllAttendances(): Array<Attendance>? =
      getAttendances("SELECT * FROM attendances", null)

  private suspend fun getAttendances(_sql: String, id: Long?): Array<Attendance> {
    // The argument count must equal the number of ? in the SQL: 1 for the by-student and by-class
    // queries, 0 for the unfiltered one.
    val _statementParam: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, if (id == null) 0 else 1)
    if (id != null) {
      _statementParam.bindLong(1, id)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // The false argument tells Room that this read needs no transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, object : Callable<Array<Attendance>> {
      public override fun call(): Array<Attendance> {
        val _cursor: Cursor = query(database, _statementParam, false, null)
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter, and a
          // missing column throws IllegalArgumentException before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "attendanceId")
          val _cursorIndexOfStudentId: Int = getColumnIndexOrThrow(_cursor, "studentId")
          val _cursorIndexOfClassId: Int = getColumnIndexOrThrow(_cursor, "classId")
          val _cursorIndexOfPresent: Int = getColumnIndexOrThrow(_cursor, "present")
          val _cursorIndexOfDate: Int = getColumnIndexOrThrow(_cursor, "date")
          // The array is sized to the row count, and its initializer runs once per index, in
          // order. Each run moves the cursor on from its start before the first row, so element i
          // holds row i, and an empty result gives an empty array.
          return Array<Attendance>(_cursor.count) {
            _cursor.moveToNext()
            Attendance(
              _cursor.getLong(_cursorIndexOfId),
              _cursor.getLong(_cursorIndexOfStudentId),
              _cursor.getLong(_cursorIndexOfClassId),
              _cursor.getInt(_cursorIndexOfPresent) != 0,
              _cursor.getLong(_cursorIndexOfDate)
            )
          }
        } finally {
          // This runs on every exit, including a throw while mapping. release returns the query to
          // Room's shared pool, so _statementParam must not be used afterwards.
          _cursor.close()
          _statementParam.release()
        }
      }
    })
  }
}
