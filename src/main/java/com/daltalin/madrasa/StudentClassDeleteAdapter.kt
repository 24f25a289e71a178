/*
 * Deletes one student-class link row by binding its two ids into the DELETE statement.
 */
package com.daltalin.madrasa

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class StudentClassDeleteAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<StudentClassCrossRef>(database) {
  /**
   * Both ids must match, so other links of that student or class remain.
   */
  protected override fun createQuery(): String = "DELETE FROM `StudentClassCrossRef` WHERE `studentId` = ? AND `classId` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: StudentClassCrossRef) {
    statement.bindLong(1, entity.studentId)
    statement.bindLong(2, entity.classId)
  }
}
