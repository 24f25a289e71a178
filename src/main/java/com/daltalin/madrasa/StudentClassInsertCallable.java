package com.daltalin.madrasa;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Hands one student-class pair to the DAO's studentClassDeleteAdapter, wrapped between calls on
 * the database.
 */
public final class StudentClassInsertCallable implements Callable<Unit> {
  public final StudentDaoImpl studentClassDao;

  public final StudentClassCrossRef studentClassCrossRef;

  public StudentClassInsertCallable(final StudentDaoImpl studentClassDao,
      final StudentClassCrossRef studentClassCrossRef) {
    this.studentClassDao = studentClassDao;
    this.studentClassCrossRef = studentClassCrossRef;
  }

  @Override
  public final Unit call() {
    studentClassDao.getDatabase().beginTransaction();
    try {
      // l() is reached only if this call returns normally. i() runs in finally on every exit,
      // including a throw here.
      studentClassDao.getStudentClassDeleteAdapter().handle(studentClassCrossRef);
      studentClassDao.getDatabase().setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      studentClassDao.getDatabase().endTransaction();
    }
  }
}
