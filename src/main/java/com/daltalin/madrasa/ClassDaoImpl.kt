package com.daltalin.madrasa

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.b_2
import androidx.room.e_2
import androidx.room.n_2
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class ClassDaoImpl(
  __db: RoomDatabase
) : ClassDao {
  val __db: RoomDatabase

  val __insertionAdapterOfClass: e_2<Class>

  val __deletionAdapterOfClass: e_2<Class>

  val __updateAdapterOfClass: e_2<Class>
  init {
    this.__db = __db
    this.__insertionAdapterOfClass = object : e_2<Class>(__db) {
      // On a constraint conflict SQLite aborts this statement with an error instead of replacing
      // the existing row.
      public override fun b(): String =
          "INSERT OR ABORT INTO `classes` (`classId`,`name`,`school`) VALUES (?,?,?)"

      // Bind positions follow the column list: 1 classId, 2 name, 3 school. Only name and school
      // are nullable, so only they branch on null.
      public override fun c(statement: x1.e_2, entity: Class) {
        statement.Q(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.w(2)
        } else {
          statement.o(2, _tmpName)
        }
        val _tmpSchool: String? = entity.school
        if (_tmpSchool == null) {
          statement.w(3)
        } else {
          statement.o(3, _tmpSchool)
        }
      }
    }
    this.__deletionAdapterOfClass = object : e_2<Class>(__db) {
      // Only the key is bound, so name and school play no part in which row is deleted.
      public override fun b(): String = "DELETE FROM `classes` WHERE `classId` = ?"

      public override fun c(statement: x1.e_2, entity: Class) {
        statement.Q(1, entity.id)
      }
    }
    this.__updateAdapterOfClass = object : e_2<Class>(__db) {
      // classId appears twice: position 1 rewrites it and position 4 picks the row. Both come from
      // entity.id, so the key never changes.
      public override fun b(): String =
          "UPDATE OR ABORT `classes` SET `classId` = ?,`name` = ?,`school` = ? WHERE `classId` = ?"

      public override fun c(statement: x1.e_2, entity: Class) {
        statement.Q(1, entity.id)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.w(2)
        } else {
          statement.o(2, _tmpName)
        }
        val _tmpSchool: String? = entity.school
        if (_tmpSchool == null) {
          statement.w(3)
        } else {
          statement.o(3, _tmpSchool)
        }
        // This must stay the last bind, matching the trailing ? in the WHERE clause.
        statement.Q(4, entity.id)
      }
    }
  }

  public override suspend fun insertClass(clazz: Class): Unit = b_2.a(__db, object : Callable<Unit> {
    public override fun call() {
      __db.b()
      // The finally block calls i() even when the adapter throws; l() is reached only after the
      // adapter call returns.
      try {
        __insertionAdapterOfClass.e(clazz)
        __db.l()
      } finally {
        __db.i()
      }
    }
  })

  public override suspend fun updateClass(clazz: Class): Unit = b_2.a(__db, object : Callable<Unit> {
    public override fun call() {
      __db.b()
      try {
        __updateAdapterOfClass.d(clazz)
        __db.l()
      } finally {
        __db.i()
      }
    }
  })

  public override suspend fun deleteClass(clazz: Class): Unit = b_2.a(__db, object : Callable<Unit> {
    public override fun call() {
      __db.b()
      try {
        __deletionAdapterOfClass.d(clazz)
        __db.l()
      } finally {
        __db.i()
      }
    }
  })

  public override suspend fun getAllClasses(): Array<Class> {
    val _sql: String = "SELECT * FROM classes"
    // Zero placeholders, matching the query, which has no ?.
    val _statementParam: n_2 = n_2.d(0, _sql)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return b_2.b(__db, false, _cancellationSignal, object : Callable<Array<Class>> {
      public override fun call(): Array<Class> {
        val _cursor: Cursor = w1.c.a(__db, _statementParam, false)
        try {
          // Columns are found by name, so table column order does not matter here.
          val _cursorIndexOfId: Int = w1.b_2.a(_cursor, "classId")
          val _cursorIndexOfName: Int = w1.b_2.a(_cursor, "name")
          val _cursorIndexOfSchool: Int = w1.b_2.a(_cursor, "school")
          // Sized from the row count up front. Each element advances the cursor one row, so array
          // order follows cursor order. An empty table gives an empty array.
          return Array<Class>(_cursor.count) {
                var _item: Class
                _cursor.moveToNext()
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName = null
                } else {
                  _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpSchool: String?
                if (_cursor.isNull(_cursorIndexOfSchool)) {
                  _tmpSchool = null
                } else {
                  _tmpSchool = _cursor.getString(_cursorIndexOfSchool)
                }
                _item = Class(_tmpId,_tmpName,_tmpSchool)
                _item
              }
        } finally {
          // Runs even if building an element throws.
          _cursor.close()
          _statementParam.i()
        }
      }
    })
  }

  public override suspend fun getClassById(id: Long): Class? {
    val _sql: String = "SELECT * FROM classes WHERE classId = ?"
    // One placeholder, filled by id at position 1.
    val _statementParam: n_2 = n_2.d(1, _sql)
    _statementParam.Q(1, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return b_2.b(__db, false, _cancellationSignal, object : Callable<Class?> {
      public override fun call(): Class? {
        val _cursor: Cursor = w1.c.a(__db, _statementParam, false)
        try {
          val _cursorIndexOfId: Int = w1.b_2.a(_cursor, "classId")
          val _cursorIndexOfName: Int = w1.b_2.a(_cursor, "name")
          val _cursorIndexOfSchool: Int = w1.b_2.a(_cursor, "school")
          val _result: Class?
          if (_cursor.moveToFirst()) {
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpSchool: String?
            if (_cursor.isNull(_cursorIndexOfSchool)) {
              _tmpSchool = null
            } else {
              _tmpSchool = _cursor.getString(_cursorIndexOfSchool)
            }
            _result = Class(_tmpId,_tmpName,_tmpSchool)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statementParam.i()
        }
      }
    })
  }
}
