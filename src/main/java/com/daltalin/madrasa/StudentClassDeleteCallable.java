/*
 * Removes one StudentClassCrossRef link inside a database transaction and returns Unit, so it fits
 * code that takes a Callable<Unit>. A throw from the adapter leaves the transaction unmarked, and
 * the delete is rolled back.
 */
package com.daltalin.madrasa;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Hands one student-class pair to the DAO's studentClassDeleteAdapter, wrapped between calls on
 * the database.
 */
public final class StudentClassDeleteCallable implements Callable<Unit> {
  /**
   * Supplies both the database and the studentClassDeleteAdapter, read through Kotlin-generated
   * getters each time call runs.
   */
  public final StudentDaoImpl studentDao;

  public final StudentClassCrossRef studentClassCrossRef;

  public StudentClassDeleteCallable(final StudentDaoImpl studentDao,
      final StudentClassCrossRef studentClassCrossRef) {
    this.studentDao = studentDao;
    this.studentClassCrossRef = studentClassCrossRef;
  }

  @Override
  public final Unit call() {
    studentDao.getDatabase().beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if this call returns normally.
      // endTransaction() runs in finally on every exit, including a throw here.
      studentDao.getStudentClassDeleteAdapter().handle(studentClassCrossRef);
      studentDao.getDatabase().setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      studentDao.getDatabase().endTransaction();
    }
  }
}
