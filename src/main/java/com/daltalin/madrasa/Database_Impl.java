/*
 * Sets up the app's SQLite database through Room. createOpenHelper() builds a helper whose
 * delegate creates, drops and validates five tables, createInvalidationTracker() watches the same
 * five names, and clearAllTables() empties them in one transaction. The table layout is written
 * out in several places: the CREATE, DROP and DELETE statements and onValidateSchema(). These must
 * be kept in step. DAO implementations are made lazily, one of each kind per database object, and
 * each is built with this object. The class named Class in this package hides java.lang.Class, so
 * the latter is written out in full below.
 */
package com.daltalin.madrasa;

import android.content.Context;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database_Impl extends Database {

  /**
   * Each DAO field stays null until its accessor first runs; volatile makes an instance built
   * under the lock visible to the unlocked check in the accessors on other threads.
   */
  public volatile StudentDaoImpl studentDao;

  public volatile ClassDaoImpl classDao;

  public volatile RecitationDaoImpl recitationDao;

  public volatile AttendanceDaoImpl attendanceDao;

  @Override
  public final androidx.room.InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, so no shadow tables and no views are tracked; only the five named
    // tables are watched.
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables() exactly. A table missing from
    // this list is not watched by the invalidation tracker.
    return new androidx.room.InvalidationTracker(this, shadowTablesMap, viewTables, "classes", "students", "StudentClassCrossRef", "attendances", "recitations");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration configuration) {
    // Delegate(1) gives schema version 1. The two hash strings passed after the delegate are the
    // same value that createAllTables() writes into room_master_table, and RoomOpenHelper compares
    // the stored hash with them when the database opens.
    final androidx.room.RoomOpenHelper openHelperCallback = new androidx.room.RoomOpenHelper(configuration, new androidx.room.RoomOpenHelper.Delegate(1) {
      // Creates every table and stores the schema identity hash.
      @Override
      public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `classes` (`classId` INTEGER NOT NULL, `name` TEXT NOT NULL, `school` TEXT NOT NULL, PRIMARY KEY(`classId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `students` (`studentId` INTEGER NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL, PRIMARY KEY(`studentId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `StudentClassCrossRef` (`studentId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, PRIMARY KEY(`studentId`, `classId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `attendances` (`attendanceId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `present` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`attendanceId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `recitations` (`recitationId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `classId` INTEGER NOT NULL, `fromSurah` INTEGER NOT NULL, `fromAyah` INTEGER NOT NULL, `toSurah` INTEGER NOT NULL, `toAyah` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`recitationId`))");
        // INSERT OR REPLACE on the fixed id keeps room_master_table at a single row, so running
        // this again overwrites the stored hash instead of adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a132fc3ce36255a538b17844aece61de')");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `classes`");
        db.execSQL("DROP TABLE IF EXISTS `students`");
        db.execSQL("DROP TABLE IF EXISTS `StudentClassCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `attendances`");
        db.execSQL("DROP TABLE IF EXISTS `recitations`");
      }

      @Override
      public final void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase db) {
        // Stores the opened connection in mDatabase and then sets up the invalidation tracker on
        // it; this runs on every open, not only the first.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      // Checks that every table on disk matches its expected schema.
      @Override
      public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // These expected columns are written out separately from the CREATE TABLE text in
        // createAllTables(). Changing one without the other makes the comparison below fail.
        final HashMap<String, TableInfo.Column> _columnsClasses = new HashMap<String, TableInfo.Column>(3);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key and
        // no default value. The key position is 1 for classId, the only key column, and 0 for name
        // and school, which are not in the key.
        _columnsClasses.put("classId", new TableInfo.Column("classId", "INTEGER", true, 1, null, 1));
        _columnsClasses.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsClasses.put("school", new TableInfo.Column("school", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are expected on classes; the other four tables below are
        // checked the same way.
        final HashSet _foreignKeysClasses = new HashSet(0);
        final HashSet _indicesClasses = new HashSet(0);
        TableInfo _infoClasses = new TableInfo("classes", _columnsClasses, _foreignKeysClasses, _indicesClasses);
        final TableInfo _existingClasses = TableInfo.read(db, "classes");
        // The first table that differs ends validation at once, so later tables are not checked.
        // The message names the table and its entity class and gives both the expected and the
        // found layout.
        if(!_infoClasses.equals(_existingClasses)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "classes(com.daltalin.madrasa.Class).\n" 
                  + " Expected:\n" + _infoClasses + "\n" 
                  + " Found:\n" + _existingClasses);
        }
        final HashMap<String, TableInfo.Column> _columnsStudents = new HashMap<String, TableInfo.Column>(3);
        _columnsStudents.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 1, null, 1));
        _columnsStudents.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStudents.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysStudents = new HashSet(0);
        final HashSet _indicesStudents = new HashSet(0);
        TableInfo _infoStudents = new TableInfo("students", _columnsStudents, _foreignKeysStudents, _indicesStudents);
        final TableInfo _existingStudents = TableInfo.read(db, "students");
        if(!_infoStudents.equals(_existingStudents)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "students(com.daltalin.madrasa.Student).\n" 
                  + " Expected:\n" + _infoStudents + "\n" 
                  + " Found:\n" + _existingStudents);
        }
        final HashMap<String, TableInfo.Column> _columnsStudentClassCrossRef = new HashMap<String, TableInfo.Column>(2);
        _columnsStudentClassCrossRef.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 1, null, 1));
        // classId carries 2 where studentId carries 1, in step with their order in the composite
        // PRIMARY KEY created in createAllTables().
        _columnsStudentClassCrossRef.put("classId", new TableInfo.Column("classId", "INTEGER", true, 2, null, 1));
        final HashSet _foreignKeysStudentClassCrossRef = new HashSet(0);
        final HashSet _indicesStudentClassCrossRef = new HashSet(0);
        TableInfo _infoStudentClassCrossRef = new TableInfo("StudentClassCrossRef", _columnsStudentClassCrossRef, _foreignKeysStudentClassCrossRef, _indicesStudentClassCrossRef);
        final TableInfo _existingStudentClassCrossRef = TableInfo.read(db, "StudentClassCrossRef");
        if(!_infoStudentClassCrossRef.equals(_existingStudentClassCrossRef)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "StudentClassCrossRef(com.daltalin.madrasa.StudentClassCrossRef).\n" 
                  + " Expected:\n" + _infoStudentClassCrossRef + "\n" 
                  + " Found:\n" + _existingStudentClassCrossRef);
        }
        final HashMap<String, TableInfo.Column> _columnsAttendances = new HashMap<String, TableInfo.Column>(5);
        _columnsAttendances.put("attendanceId", new TableInfo.Column("attendanceId", "INTEGER", true, 1, null, 1));
        _columnsAttendances.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 0, null, 1));
        _columnsAttendances.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0, null, 1));
        _columnsAttendances.put("present", new TableInfo.Column("present", "INTEGER", true, 0, null, 1));
        _columnsAttendances.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAttendances = new HashSet(0);
        final HashSet _indicesAttendances = new HashSet(0);
        TableInfo _infoAttendances = new TableInfo("attendances", _columnsAttendances, _foreignKeysAttendances, _indicesAttendances);
        final TableInfo _existingAttendances = TableInfo.read(db, "attendances");
        if(!_infoAttendances.equals(_existingAttendances)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "attendances(com.daltalin.madrasa.Attendance).\n" 
                  + " Expected:\n" + _infoAttendances + "\n" 
                  + " Found:\n" + _existingAttendances);
        }
        final HashMap<String, TableInfo.Column> _columnsRecitations = new HashMap<String, TableInfo.Column>(8);
        _columnsRecitations.put("recitationId", new TableInfo.Column("recitationId", "INTEGER", true, 1, null, 1));
        _columnsRecitations.put("studentId", new TableInfo.Column("studentId", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("classId", new TableInfo.Column("classId", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("fromSurah", new TableInfo.Column("fromSurah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("fromAyah", new TableInfo.Column("fromAyah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("toSurah", new TableInfo.Column("toSurah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("toAyah", new TableInfo.Column("toAyah", "INTEGER", true, 0, null, 1));
        _columnsRecitations.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysRecitations = new HashSet(0);
        final HashSet _indicesRecitations = new HashSet(0);
        TableInfo _infoRecitations = new TableInfo("recitations", _columnsRecitations, _foreignKeysRecitations, _indicesRecitations);
        final TableInfo _existingRecitations = TableInfo.read(db, "recitations");
        if(!_infoRecitations.equals(_existingRecitations)) {
          return new androidx.room.RoomOpenHelper.ValidationResult(false, "recitations(com.daltalin.madrasa.Recitation).\n" 
                  + " Expected:\n" + _infoRecitations + "\n" 
                  + " Found:\n" + _existingRecitations);
        }
        // Reached only when all five tables match.
        return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a132fc3ce36255a538b17844aece61de", "a132fc3ce36255a538b17844aece61de");
    // Only the context is required; a null configuration.name gives an in-memory database, as with
    // SQLiteOpenHelper.
    final Context context = configuration.context;
    final String name = configuration.name;
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The last argument false keeps the database file in the normal databases directory rather
    // than the no-backup one.
    return new FrameworkSQLiteOpenHelper(context, name, openHelperCallback, false);
  }

  @Override
  public final void clearAllTables() {
    // Room refuses to run this on the main thread unless main-thread queries were allowed in the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction. setTransactionSuccessful() is reached only if
      // every one succeeds, and endTransaction() in the finally block then commits, or rolls back
      // everything if any DELETE threw. Rows are removed, but the tables and room_master_table
      // stay.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `classes`");
      _db.execSQL("DELETE FROM `students`");
      _db.execSQL("DELETE FROM `StudentClassCrossRef`");
      _db.execSQL("DELETE FROM `attendances`");
      _db.execSQL("DELETE FROM `recitations`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final List<Migration> getAutoMigrations(Map<java.lang.Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so an empty list is returned whatever specs are passed in.
    return Arrays.<Migration>asList();
  }

  @Override
  public final Set<java.lang.Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: no auto-migration spec classes are needed.
    final Set<java.lang.Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<java.lang.Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final Map<java.lang.Class<?>, List<java.lang.Class<?>>> getRequiredTypeConverters() {
    // Each of the four DAO interfaces is registered with an empty list, meaning none of them needs
    // a type converter.
    final Map<java.lang.Class<?>, List<java.lang.Class<?>>> _typeConvertersMap = new HashMap<java.lang.Class<?>, List<java.lang.Class<?>>>();
    _typeConvertersMap.put(ClassDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(StudentDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(AttendanceDao.class, Collections.<java.lang.Class<?>>emptyList());
    _typeConvertersMap.put(RecitationDao.class, Collections.<java.lang.Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final AttendanceDao attendanceDao() {
    // Fast path without locking once the DAO exists. Otherwise the lock is taken and the field
    // checked again, so two threads arriving together still get the same instance. The other three
    // accessors below follow the same pattern.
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
    // Same lazy, double-checked creation as attendanceDao(), giving one ClassDaoImpl per database
    // object.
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
    // Same pattern: one RecitationDaoImpl per database object.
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
    // Same pattern: one StudentDaoImpl per database object.
    if (studentDao != null) {
      return studentDao;
    } else {
      synchronized(this) {
        if(studentDao == null) {
          studentDao = new StudentDaoImpl(this);
        }
        return studentDao;
      }
    }
  }
}
