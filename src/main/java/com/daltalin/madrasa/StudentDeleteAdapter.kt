/*
 * Deletes the student row matching the entity's id; name and number are ignored.
 */
package com.daltalin.madrasa

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

public class StudentDeleteAdapter(
  database: RoomDatabase,
) : EntityDeletionOrUpdateAdapter<Student>(database) {
  /**
   * If no row has that id, nothing is deleted.
   */
  protected override fun createQuery(): String = "DELETE FROM `students` WHERE `studentId` = ?"

  protected override fun bind(statement: SupportSQLiteStatement, entity: Student) {
    statement.bindLong(1, entity.id)
  }
}
