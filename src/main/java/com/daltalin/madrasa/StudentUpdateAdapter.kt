/*
 * Updates a student row found by its id, rewriting name and number; null strings are bound as SQL
 * NULL.
 */
package com.daltalin.madrasa

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class StudentUpdateAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<Student>(database) {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `students` SET `studentId` = ?,`name` = ?,`number` = ? WHERE `studentId` = ?"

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
    // The id fills both SET and WHERE, so the key stays the same; with no matching row nothing
    // changes.
    statement.bindLong(4, entity.id)
  }
}
