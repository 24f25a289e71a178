/*
 * Deletes one recitation inside a database transaction as a Callable<Unit>, using the same begin,
 * mark and end pattern as the attendance delete, so a throw from the adapter rolls the delete
 * back.
 */
package com.daltalin.madrasa;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Hands one recitation to the DAO's deletionAdapter, wrapped between calls on the database.
 */
public final class RecitationDeleteCallable implements Callable<Unit> {
  /**
   * Supplies both the database and the deletionAdapter, read through Kotlin-generated getters on
   * every call.
   */
  public final RecitationDaoImpl recitationDao;

  public final Recitation recitation;

  public RecitationDeleteCallable(final RecitationDaoImpl recitationDao, final Recitation recitation) {
    this.recitationDao = recitationDao;
    this.recitation = recitation;
  }

  @Override
  public final Unit call() {
    recitationDao.getDatabase().beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if this call returns normally.
      // endTransaction() runs on every exit, including a throw here.
      recitationDao.getDeletionAdapter().handle(recitation);
      recitationDao.getDatabase().setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      recitationDao.getDatabase().endTransaction();
    }
  }
}
