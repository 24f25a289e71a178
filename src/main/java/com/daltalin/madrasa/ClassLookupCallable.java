/*
 * Runs one prepared Room query on the database of a ClassDaoImpl and turns the first result row
 * into a Class, or returns null when the query yields no rows.
 */
package com.daltalin.madrasa;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ClassLookupCallable implements Callable<Class> {
  public final RoomSQLiteQuery query;

  public final ClassDaoImpl classDao;

  public ClassLookupCallable(final ClassDaoImpl classDao, final RoomSQLiteQuery query) {
    this.classDao = classDao;
    this.query = query;
  }

  @Override
  public final Class call() {
    final Cursor _cursor = DBUtil.query(classDao.getDatabase(), query, false, null);
    try {
      // Each lookup throws if the query's result lacks that column, so the query must select
      // classId, name and school.
      final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
      final Class _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpClassId;
        _tmpClassId = _cursor.getLong(_cursorIndexOfClassId);
        final String _tmpClassName;
        // A NULL name or school becomes null in the Class rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpClassName = null;
        } else {
          _tmpClassName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSchool;
        if (_cursor.isNull(_cursorIndexOfSchool)) {
          _tmpSchool = null;
        } else {
          _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
        }
        _result = new Class(_tmpClassId,_tmpClassName,_tmpSchool);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every exit, including a throw while reading, so the cursor is always closed and
      // query.release() always runs.
      _cursor.close();
      query.release();
    }
  }
}
