/*
 * Implements HealthReportDao against a RoomDatabase by mapping each method to a fixed SQL
 * statement over the health_reports table. Writes go through objects built once in the
 * constructor: an insertion adapter that binds all eleven columns of a HealthReport, and two
 * reusable delete statements that each call acquires, binds and releases. Each write runs inside
 * its own transaction that is marked successful only after the statement returns, so an exception
 * rolls it back. Reads take a pooled query, bind arguments, open a cursor, copy each row field by
 * field into a new HealthReport, and close the cursor and return the query in a finally block.
 */
package com.company.healthapp.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.company.healthapp.mvp.model.HealthReport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HealthReportDao_Impl implements HealthReportDao {
  // Database that owns every statement and transaction used here; all methods share it.
  private final RoomDatabase __db;

  // Built once and reused by insert; it holds the INSERT text and the rule for binding a
  // HealthReport into its placeholders.
  private final EntityInsertionAdapter<HealthReport> __insertionAdapterOfHealthReport;

  // Reusable DELETE by id; deleteReport acquires it, binds the id and releases it after each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReport;

  // Reusable DELETE by user; deleteReportsByUserId follows the same acquire, bind, release cycle.
  private final SharedSQLiteStatement __preparedStmtOfDeleteReportsByUserId;

  // Only builds the statement holders; their SQL text is requested later, when each statement is
  // first acquired.
  public HealthReportDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHealthReport = new EntityInsertionAdapter<HealthReport>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a report still holding id 0 is stored
        // without a caller-chosen id and the database can assign one when id is its integer
        // primary key. OR ABORT makes a clash with an existing row fail the statement and throw
        // instead of replacing that row.
        return "INSERT OR ABORT INTO `health_reports` (`id`,`userId`,`generateTime`,`overallAssessment`,`suggestions`,`improvementAreas`,`weeklySummary`,`monthlyTrend`,`satisfactionScore`,`totalSessions`,`totalMinutes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final HealthReport entity) {
        // Placeholder indexes are 1-based and must follow the column order in createQuery; a new
        // column has to be added to both the list and this binding at the same position.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getUserId());
        statement.bindLong(3, entity.getGenerateTime());
        // Each text column is checked for null first because bindString does not take null; a null
        // field is stored as SQL NULL.
        if (entity.getOverallAssessment() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOverallAssessment());
        }
        if (entity.getSuggestions() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSuggestions());
        }
        if (entity.getImprovementAreas() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImprovementAreas());
        }
        if (entity.getWeeklySummary() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getWeeklySummary());
        }
        if (entity.getMonthlyTrend() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getMonthlyTrend());
        }
        // The score is bound as a double, while the read methods take it back with getFloat, so it
        // passes through float precision on each round trip.
        statement.bindDouble(9, entity.getSatisfactionScore());
        statement.bindLong(10, entity.getTotalSessions());
        statement.bindLong(11, entity.getTotalMinutes());
      }
    };
    this.__preparedStmtOfDeleteReport = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM health_reports WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReportsByUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM health_reports WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HealthReport report) {
    // RoomDatabase guard that rejects this blocking call when it is made within a suspending
    // transaction context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, for example on an id conflict, setTransactionSuccessful is skipped
      // and endTransaction in finally rolls the insert back.
      __insertionAdapterOfHealthReport.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReport(final int reportId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement when it is free; it must be released in
    // finally so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReport.acquire();
    int _argIndex = 1;
    // The int id is widened to long for binding; index 1 is the only placeholder in the DELETE.
    _stmt.bindLong(_argIndex, reportId);
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, so an id with no matching row completes without
      // error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, on success and on failure alike.
      __preparedStmtOfDeleteReport.release(_stmt);
    }
  }

  @Override
  public void deleteReportsByUserId(final int userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReportsByUserId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // As in deleteReport, the affected-row count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReportsByUserId.release(_stmt);
    }
  }

  @Override
  public HealthReport getReportById(final int reportId) {
    final String _sql = "SELECT * FROM health_reports WHERE id = ?";
    // Takes a pooled query sized for one argument; release in finally returns it to the pool, so
    // it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, reportId);
    __db.assertNotSuspendingTransaction();
    // false returns the cursor as-is rather than a copy, and null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name, so a missing column throws here before any row
      // is read, and the column order of SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGenerateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generateTime");
      final int _cursorIndexOfOverallAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "overallAssessment");
      final int _cursorIndexOfSuggestions = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestions");
      final int _cursorIndexOfImprovementAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "improvementAreas");
      final int _cursorIndexOfWeeklySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklySummary");
      final int _cursorIndexOfMonthlyTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyTrend");
      final int _cursorIndexOfSatisfactionScore = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfactionScore");
      final int _cursorIndexOfTotalSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSessions");
      final int _cursorIndexOfTotalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMinutes");
      final HealthReport _result;
      // Only the first row is read; if none matches, the result is null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new HealthReport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setGenerateTime(_cursor.getLong(_cursorIndexOfGenerateTime));
        final String _tmpOverallAssessment;
        // isNull is checked before getString so a stored SQL NULL becomes a null field.
        if (_cursor.isNull(_cursorIndexOfOverallAssessment)) {
          _tmpOverallAssessment = null;
        } else {
          _tmpOverallAssessment = _cursor.getString(_cursorIndexOfOverallAssessment);
        }
        _result.setOverallAssessment(_tmpOverallAssessment);
        final String _tmpSuggestions;
        if (_cursor.isNull(_cursorIndexOfSuggestions)) {
          _tmpSuggestions = null;
        } else {
          _tmpSuggestions = _cursor.getString(_cursorIndexOfSuggestions);
        }
        _result.setSuggestions(_tmpSuggestions);
        final String _tmpImprovementAreas;
        if (_cursor.isNull(_cursorIndexOfImprovementAreas)) {
          _tmpImprovementAreas = null;
        } else {
          _tmpImprovementAreas = _cursor.getString(_cursorIndexOfImprovementAreas);
        }
        _result.setImprovementAreas(_tmpImprovementAreas);
        final String _tmpWeeklySummary;
        if (_cursor.isNull(_cursorIndexOfWeeklySummary)) {
          _tmpWeeklySummary = null;
        } else {
          _tmpWeeklySummary = _cursor.getString(_cursorIndexOfWeeklySummary);
        }
        _result.setWeeklySummary(_tmpWeeklySummary);
        final String _tmpMonthlyTrend;
        if (_cursor.isNull(_cursorIndexOfMonthlyTrend)) {
          _tmpMonthlyTrend = null;
        } else {
          _tmpMonthlyTrend = _cursor.getString(_cursorIndexOfMonthlyTrend);
        }
        _result.setMonthlyTrend(_tmpMonthlyTrend);
        // The three numeric fields have no null check: their getters are primitive, so a NULL in
        // these columns would be read as 0.
        _result.setSatisfactionScore(_cursor.getFloat(_cursorIndexOfSatisfactionScore));
        _result.setTotalSessions(_cursor.getInt(_cursorIndexOfTotalSessions));
        _result.setTotalMinutes(_cursor.getInt(_cursorIndexOfTotalMinutes));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both return paths and when the row mapping throws, so the cursor is never left
      // open after a successful query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HealthReport> getReportsByUserId(final int userId) {
    final String _sql = "SELECT * FROM health_reports WHERE userId = ? ORDER BY generateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGenerateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generateTime");
      final int _cursorIndexOfOverallAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "overallAssessment");
      final int _cursorIndexOfSuggestions = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestions");
      final int _cursorIndexOfImprovementAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "improvementAreas");
      final int _cursorIndexOfWeeklySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklySummary");
      final int _cursorIndexOfMonthlyTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyTrend");
      final int _cursorIndexOfSatisfactionScore = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfactionScore");
      final int _cursorIndexOfTotalSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSessions");
      final int _cursorIndexOfTotalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMinutes");
      // Capacity comes from the row count, so the list does not regrow; with no rows the result is
      // an empty list, never null.
      final List<HealthReport> _result = new ArrayList<HealthReport>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once; three matching
      // rows at times 100, 300 and 200 give a list ordered 300, 200, 100.
      while (_cursor.moveToNext()) {
        final HealthReport _item;
        _item = new HealthReport();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setGenerateTime(_cursor.getLong(_cursorIndexOfGenerateTime));
        final String _tmpOverallAssessment;
        if (_cursor.isNull(_cursorIndexOfOverallAssessment)) {
          _tmpOverallAssessment = null;
        } else {
          _tmpOverallAssessment = _cursor.getString(_cursorIndexOfOverallAssessment);
        }
        _item.setOverallAssessment(_tmpOverallAssessment);
        final String _tmpSuggestions;
        if (_cursor.isNull(_cursorIndexOfSuggestions)) {
          _tmpSuggestions = null;
        } else {
          _tmpSuggestions = _cursor.getString(_cursorIndexOfSuggestions);
        }
        _item.setSuggestions(_tmpSuggestions);
        final String _tmpImprovementAreas;
        if (_cursor.isNull(_cursorIndexOfImprovementAreas)) {
          _tmpImprovementAreas = null;
        } else {
          _tmpImprovementAreas = _cursor.getString(_cursorIndexOfImprovementAreas);
        }
        _item.setImprovementAreas(_tmpImprovementAreas);
        final String _tmpWeeklySummary;
        if (_cursor.isNull(_cursorIndexOfWeeklySummary)) {
          _tmpWeeklySummary = null;
        } else {
          _tmpWeeklySummary = _cursor.getString(_cursorIndexOfWeeklySummary);
        }
        _item.setWeeklySummary(_tmpWeeklySummary);
        final String _tmpMonthlyTrend;
        if (_cursor.isNull(_cursorIndexOfMonthlyTrend)) {
          _tmpMonthlyTrend = null;
        } else {
          _tmpMonthlyTrend = _cursor.getString(_cursorIndexOfMonthlyTrend);
        }
        _item.setMonthlyTrend(_tmpMonthlyTrend);
        _item.setSatisfactionScore(_cursor.getFloat(_cursorIndexOfSatisfactionScore));
        _item.setTotalSessions(_cursor.getInt(_cursorIndexOfTotalSessions));
        _item.setTotalMinutes(_cursor.getInt(_cursorIndexOfTotalMinutes));
        // Each row becomes a separate HealthReport instance; no objects are shared between list
        // entries.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HealthReport getLatestReportByUserId(final int userId) {
    final String _sql = "SELECT * FROM health_reports WHERE userId = ? ORDER BY generateTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGenerateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generateTime");
      final int _cursorIndexOfOverallAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "overallAssessment");
      final int _cursorIndexOfSuggestions = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestions");
      final int _cursorIndexOfImprovementAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "improvementAreas");
      final int _cursorIndexOfWeeklySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklySummary");
      final int _cursorIndexOfMonthlyTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyTrend");
      final int _cursorIndexOfSatisfactionScore = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfactionScore");
      final int _cursorIndexOfTotalSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSessions");
      final int _cursorIndexOfTotalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMinutes");
      final HealthReport _result;
      // With LIMIT 1 the cursor holds at most one row, so moveToFirst alone decides between a
      // report and null.
      if (_cursor.moveToFirst()) {
        _result = new HealthReport();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _result.setGenerateTime(_cursor.getLong(_cursorIndexOfGenerateTime));
        final String _tmpOverallAssessment;
        if (_cursor.isNull(_cursorIndexOfOverallAssessment)) {
          _tmpOverallAssessment = null;
        } else {
          _tmpOverallAssessment = _cursor.getString(_cursorIndexOfOverallAssessment);
        }
        _result.setOverallAssessment(_tmpOverallAssessment);
        final String _tmpSuggestions;
        if (_cursor.isNull(_cursorIndexOfSuggestions)) {
          _tmpSuggestions = null;
        } else {
          _tmpSuggestions = _cursor.getString(_cursorIndexOfSuggestions);
        }
        _result.setSuggestions(_tmpSuggestions);
        final String _tmpImprovementAreas;
        if (_cursor.isNull(_cursorIndexOfImprovementAreas)) {
          _tmpImprovementAreas = null;
        } else {
          _tmpImprovementAreas = _cursor.getString(_cursorIndexOfImprovementAreas);
        }
        _result.setImprovementAreas(_tmpImprovementAreas);
        final String _tmpWeeklySummary;
        if (_cursor.isNull(_cursorIndexOfWeeklySummary)) {
          _tmpWeeklySummary = null;
        } else {
          _tmpWeeklySummary = _cursor.getString(_cursorIndexOfWeeklySummary);
        }
        _result.setWeeklySummary(_tmpWeeklySummary);
        final String _tmpMonthlyTrend;
        if (_cursor.isNull(_cursorIndexOfMonthlyTrend)) {
          _tmpMonthlyTrend = null;
        } else {
          _tmpMonthlyTrend = _cursor.getString(_cursorIndexOfMonthlyTrend);
        }
        _result.setMonthlyTrend(_tmpMonthlyTrend);
        _result.setSatisfactionScore(_cursor.getFloat(_cursorIndexOfSatisfactionScore));
        _result.setTotalSessions(_cursor.getInt(_cursorIndexOfTotalSessions));
        _result.setTotalMinutes(_cursor.getInt(_cursorIndexOfTotalMinutes));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<HealthReport> getReportsByTimeRange(final long startTime, final long endTime) {
    final String _sql = "SELECT * FROM health_reports WHERE generateTime >= ? AND generateTime <= ? ORDER BY generateTime DESC";
    // Sized for two arguments, matching the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    // Placeholders are numbered by position in the SQL, so startTime must be bound to 1 and
    // endTime to 2; swapping them would return only rows where both comparisons still hold.
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfGenerateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "generateTime");
      final int _cursorIndexOfOverallAssessment = CursorUtil.getColumnIndexOrThrow(_cursor, "overallAssessment");
      final int _cursorIndexOfSuggestions = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestions");
      final int _cursorIndexOfImprovementAreas = CursorUtil.getColumnIndexOrThrow(_cursor, "improvementAreas");
      final int _cursorIndexOfWeeklySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "weeklySummary");
      final int _cursorIndexOfMonthlyTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "monthlyTrend");
      final int _cursorIndexOfSatisfactionScore = CursorUtil.getColumnIndexOrThrow(_cursor, "satisfactionScore");
      final int _cursorIndexOfTotalSessions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalSessions");
      final int _cursorIndexOfTotalMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMinutes");
      // As with the per-user list, an empty range returns an empty list rather than null.
      final List<HealthReport> _result = new ArrayList<HealthReport>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HealthReport _item;
        _item = new HealthReport();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
        _item.setGenerateTime(_cursor.getLong(_cursorIndexOfGenerateTime));
        final String _tmpOverallAssessment;
        if (_cursor.isNull(_cursorIndexOfOverallAssessment)) {
          _tmpOverallAssessment = null;
        } else {
          _tmpOverallAssessment = _cursor.getString(_cursorIndexOfOverallAssessment);
        }
        _item.setOverallAssessment(_tmpOverallAssessment);
        final String _tmpSuggestions;
        if (_cursor.isNull(_cursorIndexOfSuggestions)) {
          _tmpSuggestions = null;
        } else {
          _tmpSuggestions = _cursor.getString(_cursorIndexOfSuggestions);
        }
        _item.setSuggestions(_tmpSuggestions);
        final String _tmpImprovementAreas;
        if (_cursor.isNull(_cursorIndexOfImprovementAreas)) {
          _tmpImprovementAreas = null;
        } else {
          _tmpImprovementAreas = _cursor.getString(_cursorIndexOfImprovementAreas);
        }
        _item.setImprovementAreas(_tmpImprovementAreas);
        final String _tmpWeeklySummary;
        if (_cursor.isNull(_cursorIndexOfWeeklySummary)) {
          _tmpWeeklySummary = null;
        } else {
          _tmpWeeklySummary = _cursor.getString(_cursorIndexOfWeeklySummary);
        }
        _item.setWeeklySummary(_tmpWeeklySummary);
        final String _tmpMonthlyTrend;
        if (_cursor.isNull(_cursorIndexOfMonthlyTrend)) {
          _tmpMonthlyTrend = null;
        } else {
          _tmpMonthlyTrend = _cursor.getString(_cursorIndexOfMonthlyTrend);
        }
        _item.setMonthlyTrend(_tmpMonthlyTrend);
        _item.setSatisfactionScore(_cursor.getFloat(_cursorIndexOfSatisfactionScore));
        _item.setTotalSessions(_cursor.getInt(_cursorIndexOfTotalSessions));
        _item.setTotalMinutes(_cursor.getInt(_cursorIndexOfTotalMinutes));
        // Rows are appended in cursor order, so the list keeps the descending generateTime order
        // of the query.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
