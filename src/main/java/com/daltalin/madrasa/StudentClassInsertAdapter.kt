/*
 * Inserts one student-class link row by binding its two ids in column order.
 */
package com.daltalin.madrasa

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class StudentClassInsertAdapter(
  database: RoomDatabase,
) : EntityInsertionAdapter<StudentClassCrossRef>(database) {
  /**
   * OR ABORT makes a constraint conflict throw instead of replacing the existing row.
   */
  protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `StudentClassCrossRef` (`studentId`,`classId`) VALUES (?,?)"

  protected override fun bind(statement: SupportSQLiteStatement, entity: StudentClassCrossRef) {
    statement.bindLong(1, entity.studentId)
    statement.bindLong(2, entity.classId)
  }
}
