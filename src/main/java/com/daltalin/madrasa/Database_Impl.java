package com.daltalin.madrasa;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Database implementation tying five tables to four DAOs. Each DAO is built the first time it is
 * asked for, then shared for the life of this object.
 */
public final class Database_Impl extends Database {

  /**
   * Holds the object returned by studentDao(). It is volatile so the unlocked read in the getter
   * never sees a half-built instance.
   */
  public volatile StudentDaoImpl studentClassDao;

  public volatile ClassDaoImpl classDao;

  public volatile RecitationDaoImpl recitationDao;

  public volatile AttendanceDaoImpl attendanceDao;

  @Override
  public final androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has a shadow table and no view is tracked.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in a() exactly. A table missing from this list is
    // not watched by the invalidation tracker.
    return new androidx.room.InvalidationTracker(this, shadowTablesMap, viewTables, "classes", "students", "StudentClassCrossRef", "attendances", "recitations");
  }

  @Override
  public final x1.b_2 createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    final androidx.room.RoomOpenHelper openHelperCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate() {
      // Creates every table and stores the schema identity hash.
      @Override
      public final void a(y1.a_2 db) {
        // IF NOT EXISTS lets this run against a file that already holds some of these tables
        // without failing.
        db.m("CREATE TABLE IF NOT EXISTS `classes` (`classId` INTEGER NOT NULL, `name` TEXT NOT NULL, `school` TEXT NOT NULL, PRIMARY KEY(`classId`))");
        db.m("CREATE TABLE IF NOT EXISTS `students` (`studentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`studentId`))");
        // The composite key means a given student and class pair can be stored at most once.
        db.m("CREATE TABLE IF NOT EXISTS `StudentClassCrossRef` (`studentId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, PRIMARY KEY(`studentId`, `classId`))");
        db.m("CREATE TABLE IF NOT EXISTS `attendances` (`attendanceId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `present` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`attendanceId`))");
        db.m("CREATE TABLE IF NOT EXISTS `recitations` (`recitationId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `fromSurah` INTEGER NOT NULL, `fromAyah` INTEGER NOT NULL, `toSurah` INTEGER NOT NULL, `toAyah` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`recitationId`))");
        db.m("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42. Running creation again overwrites the
        // hash rather than adding a second row.
        db.m("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a132fc3ce36255a538b17844aece61de')");
      }

      // Checks that every table on disk matches its expected schema.
      @Override
      public final androidx.room.RoomOpenHelper.ValidationResult b(y1.a_2 db) {
        // These expected columns are written out separately from the CREATE TABLE text in a().
        // Changing one without the other makes the comparison below fail.
        final HashMap<String, w1.d_2.a_2> _columnsClasses = new HashMap<String, w1.d_2.a_2>(3);
        _columnsClasses.put("classId", new w1.d_2.a_2("classId", "INTEGER", true, 1, null, 1));
        _columnsClasses.put("name", new w1.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsClasses.put("school", new w1.d_2.a_2("school", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysClasses = new HashSet(0);
        final HashSet _indicesClasses = new HashSet(0);
        w1.d_2 _infoClasses = new w1.d_2("classes", _columnsClasses, _foreignKeysClasses, _indicesClasses);
        final w1.d_2 _existingClasses = w1.d_2.a(db, "classes");
        // Returns at the first table that differs. Later tables go unchecked, so only one mismatch
        // is reported per call.
        if(!_infoClasses.equals(_existingClasses)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "classes(com.daltalin.madrasa.Class).\n" 
                  + " Expected:\n" + _infoClasses + "\n" 
                  + " Found:\n" + _existingClasses);
        }
        final HashMap<String, w1.d_2.a_2> _columnsStudents = new HashMap<String, w1.d_2.a_2>(3);
        _columnsStudents.put("studentId", new w1.d_2.a_2("studentId", "INTEGER", true, 1, null, 1));
        _columnsStudents.put("name", new w1.d_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsStudents.put("number", new w1.d_2.a_2("number", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysStudents = new HashSet(0);
        final HashSet _indicesStudents = new HashSet(0);
        w1.d_2 _infoStudents = new w1.d_2("students", _columnsStudents, _foreignKeysStudents, _indicesStudents);
        final w1.d_2 _existingStudents = w1.d_2.a(db, "students");
        if(!_infoStudents.equals(_existingStudents)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "students(com.daltalin.madrasa.Student).\n" 
                  + " Expected:\n" + _infoStudents + "\n" 
                  + " Found:\n" + _existingStudents);
        }
        final HashMap<String, w1.d_2.a_2> _columnsStudentClassCrossRef = new HashMap<String, w1.d_2.a_2>(2);
        _columnsStudentClassCrossRef.put("studentId", new w1.d_2.a_2("studentId", "INTEGER", true, 1, null, 1));
        // classId carries 2 where studentId carries 1, in step with their order in the composite
        // PRIMARY KEY created in a().
        _columnsStudentClassCrossRef.put("classId", new w1.d_2.a_2("classId", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysStudentClassCrossRef = new HashSet(0);
        final HashSet _indicesStudentClassCrossRef = new HashSet(0);
        w1.d_2 _infoStudentClassCrossRef = new w1.d_2("StudentClassCrossRef", _columnsStudentClassCrossRef, _foreignKeysStudentClassCrossRef, _indicesStudentClassCrossRef);
        final w1.d_2 _existingStudentClassCrossRef = w1.d_2.a(db, "StudentClassCrossRef");
        if(!_infoStudentClassCrossRef.equals(_existingStudentClassCrossRef)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "StudentClassCrossRef(com.daltalin.madrasa.StudentClassCrossRef).\n" 
                  + " Expected:\n" + _infoStudentClassCrossRef + "\n" 
                  + " Found:\n" + _existingStudentClassCrossRef);
        }
        final HashMap<String, w1.d_2.a_2> _columnsAttendances = new HashMap<String, w1.d_2.a_2>(5);
        _columnsAttendances.put("attendanceId", new w1.d_2.a_2("attendanceId", "INTEGER", true, 1, null, 1));
        _columnsAttendances.put("studentId", new w1.d_2.a_2("studentId", "INTEGER", true, 0, null, 1));
        _columnsAttendances.put("classId", new w1.d_2.a_2("classId", "INTEGER", true, 0, null, 1));
        _columnsAttendances.put("present", new w1.d_2.a_2("present", "INTEGER", true, 0, null, 1));
        _columnsAttendances.put("date", new w1.d_2.a_2("date", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAttendances = new HashSet(0);
        final HashSet _indicesAttendances = new HashSet(0);
        w1.d_2 _infoAttendances = new w1.d_2("attendances", _columnsAttendances, _foreignKeysAttendances, _indicesAttendances);
        final w1.d_2 _existingAttendances = w1.d_2.a(db, "attendances");
        if(!_infoAttendances.equals(_existingAttendances)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "attendances(com.daltalin.madrasa.Attendance).\n" 
                  + " Expected:\n" + _infoAttendances + "\n" 
                  + " Found:\n" + _existingAttendances);
        }
        final HashMap<String, w1.d_2.a_2> _columnsRecitations = new HashMap<String, w1.d_2.a_2>(8);
        _columnsRecitations.put("recitationId", new w1.d_2.a_2("recitationId", "INTEGER", true, 1, null, 1));
        _columnsRecitations.put("studentId", new w1.d_2.a_2("studentId", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("classId", new w1.d_2.a_2("classId", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("fromSurah", new w1.d_2.a_2("fromSurah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("fromAyah", new w1.d_2.a_2("fromAyah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("toSurah", new w1.d_2.a_2("toSurah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("toAyah", new w1.d_2.a_2("toAyah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("date", new w1.d_2.a_2("date", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecitations = new HashSet(0);
        final HashSet _indicesRecitations = new HashSet(0);
        w1.d_2 _infoRecitations = new w1.d_2("recitations", _columnsRecitations, _foreignKeysRecitations, _indicesRecitations);
        final w1.d_2 _existingRecitations = w1.d_2.a(db, "recitations");
        if(!_infoRecitations.equals(_existingRecitations)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "recitations(com.daltalin.madrasa.Recitation).\n" 
                  + " Expected:\n" + _infoRecitations + "\n" 
                  + " Found:\n" + _existingRecitations);
        }
        // Reached only when all five tables matched.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    });
    final Context context = configuration.context;
    final String name = configuration.name;
    // The context is required and is checked before the helper is built. The name is passed
    // through unchecked.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new y1.b_2(context, name, openHelperCallback, false);
  }

  @Override
  public final List<v1.b_2> e() {
    // Always returns an empty list.
    return Arrays.<v1.b_2>asList();
  }

  @Override
  public final Set<java.lang.Class<? extends v1.a_2>> getRequiredAutoMigrationSpecs() {
    // The set is empty, so no auto-migration spec classes are required.
    final Set<java.lang.Class<? extends v1.a_2>> _autoMigrationSpecsSet = new HashSet<java.lang.Class<? extends v1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<java.lang.Class<?>, List<java.lang.Class<?>>> getRequiredTypeConverters() {
    final Map<java.lang.Class<?>, List<java.lang.Class<?>>> _typeConvertersMap = new HashMap<java.lang.Class<?>, List<java.lang.Class<?>>>();
    // Every DAO maps to an empty list, so none of them requires a type converter.
    _typeConvertersMap.put(ClassDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(StudentDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(AttendanceDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(RecitationDao.class, Collections.<java.lang.Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final AttendanceDao attendanceDao() {
    // Double-checked locking. The unlocked read skips the lock once the DAO exists. The second
    // check under the lock stops two racing threads from each building one.
    if (attendanceDao != null) {
      return attendanceDao;
    } else {
      synchronized(this) {
        if(attendanceDao == null) {
          attendanceDao = new AttendanceDaoImpl(this);
        }
        return attendanceDao;
      }
    }
  }

  @Override
  public final ClassDao classDao() {
    // Same lazy, locked creation as attendanceDao().
    if (classDao != null) {
      return classDao;
    } else {
      synchronized(this) {
        if(classDao == null) {
          classDao = new ClassDaoImpl(this);
        }
        return classDao;
      }
    }
  }

  @Override
  public final RecitationDao recitationDao() {
    // Same lazy, locked creation as attendanceDao().
    if (recitationDao != null) {
      return recitationDao;
    } else {
      synchronized(this) {
        if(recitationDao == null) {
          recitationDao = new RecitationDaoImpl(this);
        }
        return recitationDao;
      }
    }
  }

  @Override
  public final StudentDao studentDao() {
    // The StudentDao is kept in the field named studentClassDao.
    if (studentClassDao != null) {
      return studentClassDao;
    } else {
      synchronized(this) {
        if(studentClassDao == null) {
          studentClassDao = new StudentDaoImpl(this);
        }
        return studentClassDao;
      }
    }
  }
}
