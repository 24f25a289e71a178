package com.daltalin.madrasa

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import java.util.concurrent.Callable
import javax.`annotation`.processing.Generated

@Generated(
    value = ["androidx.room.RoomProcessor"],
)
@Suppress(
    names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"],
)
public class StudentDaoImpl(
    __db: RoomDatabase,
) : StudentDao {
    private val __db: RoomDatabase

    val database: RoomDatabase get() = __db

    val studentClassDeleteAdapter: StudentClassDeleteAdapter get() = __deleteAdapterOfStudentClassCrossRef

    private val __insertAdapterOfStudent: StudentInsertAdapter

    private val __insertAdapterOfStudentClassCrossRef: StudentClassInsertAdapter

    private val __deleteAdapterOfStudent: StudentDeleteAdapter

    private val __deleteAdapterOfStudentClassCrossRef: StudentClassDeleteAdapter

    private val __updateAdapterOfStudent: StudentUpdateAdapter
    init {
        this.__db = __db
        this.__insertAdapterOfStudent = StudentInsertAdapter(__db)
        this.__insertAdapterOfStudentClassCrossRef = StudentClassInsertAdapter(__db)
        this.__deleteAdapterOfStudent = StudentDeleteAdapter(__db)
        this.__deleteAdapterOfStudentClassCrossRef = StudentClassDeleteAdapter(__db)
        this.__updateAdapterOfStudent = StudentUpdateAdapter(__db)
    }

    public override suspend fun insertStudent(student: Student): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __insertAdapterOfStudent.insert(student)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun insertCrossRef(crossRef: StudentClassCrossRef): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __insertAdapterOfStudentClassCrossRef.insert(crossRef)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteStudent(student: Student): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deleteAdapterOfStudent.handle(student)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun deleteCrossRef(crossRef: StudentClassCrossRef): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __deleteAdapterOfStudentClassCrossRef.handle(crossRef)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun updateStudent(student: Student): Unit = CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
        public override fun call() {
            __db.beginTransaction()
            try {
                __updateAdapterOfStudent.handle(student)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    })

    public override suspend fun getClassesWithStudents(): List<ClassWithStudents> {
        val _sql: String = "SELECT * FROM classes"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<List<ClassWithStudents>> {
            public override fun call(): List<ClassWithStudents> {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, true, null)
                    try {
                        val _columnIndexOfClassId: Int = getColumnIndexOrThrow(_cursor, "classId")
                        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                        val _columnIndexOfSchool: Int = getColumnIndexOrThrow(_cursor, "school")
                        // One student list per class id, filled by the relationship query
                        val _collectionStudents: LongSparseArray<ArrayList<Student>> = LongSparseArray<ArrayList<Student>>()
                        while (_cursor.moveToNext()) {
                            val _tmpKey: Long = _cursor.getLong(_columnIndexOfClassId)
                            if (_collectionStudents.get(_tmpKey) == null) {
                                _collectionStudents.put(_tmpKey, ArrayList())
                            }
                        }
                        _cursor.moveToPosition(-1)
                        __fetchRelationshipStudentAsdemoAlifMadrasaStudent(_collectionStudents)
                        val _result: MutableList<ClassWithStudents> = ArrayList<ClassWithStudents>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: ClassWithStudents
                            var _tmpClass: Class?
                            if (_cursor.isNull(_columnIndexOfClassId) && _cursor.isNull(_columnIndexOfName) && _cursor.isNull(_columnIndexOfSchool)) {
                                _tmpClass = null
                            } else {
                                val _tmpClassId: Long
                                _tmpClassId = _cursor.getLong(_columnIndexOfClassId)
                                val _tmpName: String?
                                if (_cursor.isNull(_columnIndexOfName)) {
                                    _tmpName = null
                                } else {
                                    _tmpName = _cursor.getString(_columnIndexOfName)
                                }
                                val _tmpSchool: String?
                                if (_cursor.isNull(_columnIndexOfSchool)) {
                                    _tmpSchool = null
                                } else {
                                    _tmpSchool = _cursor.getString(_columnIndexOfSchool)
                                }
                                _tmpClass = Class(_tmpClassId,_tmpName!!,_tmpSchool!!)
                            }
                            val _tmpStudentsCollection: ArrayList<Student>?
                            val _tmpKey_1: Long = _cursor.getLong(_columnIndexOfClassId)
                            _tmpStudentsCollection = _collectionStudents.get(_tmpKey_1)
                            val _tmpStudents: List<Student> = _tmpStudentsCollection ?: ArrayList<Student>()
                            _item = ClassWithStudents(_tmpClass!!,_tmpStudents)
                            _result.add(_item)
                        }
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    public override suspend fun getStudentsWithClasses(): List<StudentWithClasses> {
        val _sql: String = "SELECT * FROM students"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, true, _cancellationSignal, object : Callable<List<StudentWithClasses>> {
            public override fun call(): List<StudentWithClasses> {
                __db.beginTransaction()
                try {
                    val _cursor: Cursor = query(__db, _statement, true, null)
                    try {
                        val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_cursor, "studentId")
                        val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                        val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                        // One class list per student id, filled by the relationship query
                        val _collectionClasses: LongSparseArray<ArrayList<Class>> = LongSparseArray<ArrayList<Class>>()
                        while (_cursor.moveToNext()) {
                            val _tmpKey: Long = _cursor.getLong(_columnIndexOfStudentId)
                            if (_collectionClasses.get(_tmpKey) == null) {
                                _collectionClasses.put(_tmpKey, ArrayList())
                            }
                        }
                        _cursor.moveToPosition(-1)
                        __fetchRelationshipClassAsdemoAlifMadrasaClass(_collectionClasses)
                        val _result: MutableList<StudentWithClasses> = ArrayList<StudentWithClasses>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item: StudentWithClasses
                            var _tmpStudent: Student?
                            if (_cursor.isNull(_columnIndexOfStudentId) && _cursor.isNull(_columnIndexOfName) && _cursor.isNull(_columnIndexOfNumber)) {
                                _tmpStudent = null
                            } else {
                                val _tmpId: Long
                                _tmpId = _cursor.getLong(_columnIndexOfStudentId)
                                val _tmpName: String?
                                if (_cursor.isNull(_columnIndexOfName)) {
                                    _tmpName = null
                                } else {
                                    _tmpName = _cursor.getString(_columnIndexOfName)
                                }
                                val _tmpNumber: String?
                                if (_cursor.isNull(_columnIndexOfNumber)) {
                                    _tmpNumber = null
                                } else {
                                    _tmpNumber = _cursor.getString(_columnIndexOfNumber)
                                }
                                _tmpStudent = Student(_tmpId,_tmpName!!,_tmpNumber!!)
                            }
                            val _tmpClassesCollection: ArrayList<Class>?
                            val _tmpKey_1: Long = _cursor.getLong(_columnIndexOfStudentId)
                            _tmpClassesCollection = _collectionClasses.get(_tmpKey_1)
                            val _tmpClasses: List<Class> = _tmpClassesCollection ?: ArrayList<Class>()
                            _item = StudentWithClasses(_tmpStudent!!,_tmpClasses)
                            _result.add(_item)
                        }
                        __db.setTransactionSuccessful()
                        return _result
                    } finally {
                        _cursor.close()
                        _statement.release()
                    }
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    public override suspend fun getAllStudents(): Array<Student> {
        val _sql: String = "SELECT * FROM students"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<Array<Student>> {
            public override fun call(): Array<Student> {
                val _cursor: Cursor = query(__db, _statement, false, null)
                try {
                    val _columnIndexOfStudentId: Int = getColumnIndexOrThrow(_cursor, "studentId")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfNumber: Int = getColumnIndexOrThrow(_cursor, "number")
                    val _result: MutableList<Student> = ArrayList<Student>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: Student
                        val _tmpId: Long
                        _tmpId = _cursor.getLong(_columnIndexOfStudentId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpNumber: String?
                        if (_cursor.isNull(_columnIndexOfNumber)) {
                            _tmpNumber = null
                        } else {
                            _tmpNumber = _cursor.getString(_columnIndexOfNumber)
                        }
                        _item = Student(_tmpId,_tmpName!!,_tmpNumber!!)
                        _result.add(_item)
                    }
                    return _result.toTypedArray()
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    private fun __fetchRelationshipClassAsdemoAlifMadrasaClass(_map: LongSparseArray<ArrayList<Class>>) {
        if (_map.isEmpty()) {
            return
        }
        // Query in batches of at most 999 keys
        if (_map.size() > 999) {
            var _tmpInnerMap: LongSparseArray<ArrayList<Class>> = LongSparseArray<ArrayList<Class>>(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size()
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipClassAsdemoAlifMadrasaClass(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<Class>>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipClassAsdemoAlifMadrasaClass(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `classes`.`classId` AS `classId`,`classes`.`name` AS `name`,`classes`.`school` AS `school`,_junction.`studentId` FROM `StudentClassCrossRef` AS _junction INNER JOIN `classes` ON (_junction.`classId` = `classes`.`classId`) WHERE _junction.`studentId` IN (")
        val _inputSize: Int = _map.size()
        for (_i: Int in 0 until _inputSize) {
            _stringBuilder.append("?")
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(_i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = 3
            val _columnIndexOfClassId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfSchool: Int = 2
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                var _tmpRelation: ArrayList<Class>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: Class
                    val _tmpClassId: Long
                    _tmpClassId = _cursor.getLong(_columnIndexOfClassId)
                    val _tmpName: String?
                    if (_cursor.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_columnIndexOfName)
                    }
                    val _tmpSchool: String?
                    if (_cursor.isNull(_columnIndexOfSchool)) {
                        _tmpSchool = null
                    } else {
                        _tmpSchool = _cursor.getString(_columnIndexOfSchool)
                    }
                    _item_1 = Class(_tmpClassId,_tmpName!!,_tmpSchool!!)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }

    private fun __fetchRelationshipStudentAsdemoAlifMadrasaStudent(_map: LongSparseArray<ArrayList<Student>>) {
        if (_map.isEmpty()) {
            return
        }
        // Query in batches of at most 999 keys
        if (_map.size() > 999) {
            var _tmpInnerMap: LongSparseArray<ArrayList<Student>> = LongSparseArray<ArrayList<Student>>(999)
            var _tmpIndex: Int = 0
            var _mapIndex: Int = 0
            val _limit: Int = _map.size()
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex))
                _mapIndex++
                _tmpIndex++
                if (_tmpIndex == 999) {
                    __fetchRelationshipStudentAsdemoAlifMadrasaStudent(_tmpInnerMap)
                    _tmpInnerMap = LongSparseArray<ArrayList<Student>>(999)
                    _tmpIndex = 0
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipStudentAsdemoAlifMadrasaStudent(_tmpInnerMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `students`.`studentId` AS `studentId`,`students`.`name` AS `name`,`students`.`number` AS `number`,_junction.`classId` FROM `StudentClassCrossRef` AS _junction INNER JOIN `students` ON (_junction.`studentId` = `students`.`studentId`) WHERE _junction.`classId` IN (")
        val _inputSize: Int = _map.size()
        for (_i: Int in 0 until _inputSize) {
            _stringBuilder.append("?")
            if (_i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _argCount: Int = 0 + _inputSize
        val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
        var _argIndex: Int = 1
        for (_i: Int in 0 until _map.size()) {
            val _item: Long = _map.keyAt(_i)
            _stmt.bindLong(_argIndex, _item)
            _argIndex++
        }
        val _cursor: Cursor = query(__db, _stmt, false, null)
        try {
            val _itemKeyIndex: Int = 3
            val _columnIndexOfStudentId: Int = 0
            val _columnIndexOfName: Int = 1
            val _columnIndexOfNumber: Int = 2
            while (_cursor.moveToNext()) {
                val _tmpKey: Long = _cursor.getLong(_itemKeyIndex)
                var _tmpRelation: ArrayList<Student>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: Student
                    val _tmpId: Long
                    _tmpId = _cursor.getLong(_columnIndexOfStudentId)
                    val _tmpName: String?
                    if (_cursor.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _cursor.getString(_columnIndexOfName)
                    }
                    val _tmpNumber: String?
                    if (_cursor.isNull(_columnIndexOfNumber)) {
                        _tmpNumber = null
                    } else {
                        _tmpNumber = _cursor.getString(_columnIndexOfNumber)
                    }
                    _item_1 = Student(_tmpId,_tmpName!!,_tmpNumber!!)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _cursor.close()
        }
    }
}
