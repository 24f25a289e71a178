/*
 * Inserts a student row, binding id, name and number; null strings become SQL NULL.
 */
package com.daltalin.madrasa

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class StudentInsertAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<Student>(database) {
  /**
   * nullif turns an id of 0 into NULL, so a zero-id student goes in without an explicit key; OR
   * ABORT throws on conflicts.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `students` (`studentId`,`name`,`number`) VALUES (nullif(?, 0),?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: Student) {
    statement.bindLong(1, entity.id)
    val _tmpName: String? = entity.name
    if (_tmpName == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, _tmpName)
    }
    val _tmpNumber: String? = entity.number
    if (_tmpNumber == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, _tmpNumber)
    }
  }
}
