/*
 * Deletes one attendance, matched by attendanceId through the deleteAdapter's SQL, inside a
 * transaction for AttendanceDaoImpl.delete, which runs it through CoroutinesRoom.execute.
 */
package com.daltalin.madrasa;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Hands one attendance to the DAO's deleteAdapter, wrapped between calls on the database.
 */
public final class AttendanceDeleteCallable implements Callable<Unit> {
  public final AttendanceDaoImpl attendanceDao;

  public final Attendance attendance;

  public AttendanceDeleteCallable(final AttendanceDaoImpl attendanceDao, final Attendance attendance) {
    this.attendanceDao = attendanceDao;
    this.attendance = attendance;
  }

  @Override
  public final Unit call() {
    // getDatabase and getDeleteAdapter are the Java accessors that Kotlin generates for the DAO's
    // public val properties.
    attendanceDao.getDatabase().beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if this call returns normally.
      // endTransaction() runs on every exit, including a throw here.
      attendanceDao.getDeleteAdapter().handle(attendance);
      attendanceDao.getDatabase().setTransactionSuccessful();
      // Returns Kotlin's Unit object, which is the value type Callable<Unit> declares.
      return Unit.INSTANCE;
    } finally {
      attendanceDao.getDatabase().endTransaction();
    }
  }
}
