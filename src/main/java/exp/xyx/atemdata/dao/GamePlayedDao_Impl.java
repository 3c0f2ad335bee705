/*
 * Stores and reads records of played games in the game_played table through Room. Inserts, deletes
 * and updates each run prepared-statement adapters inside one transaction, so a batch commits or
 * rolls back as a whole. Two reads return LiveData that re-runs its query whenever the
 * invalidation tracker reports a write to game_played, and one read runs at once on the calling
 * thread. Every adapter and query shares the single RoomDatabase given to the constructor. The
 * column lists in the INSERT and UPDATE text must stay in step with the numeric bind indices in
 * each bind method.
 */
package exp.xyx.atemdata.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import exp.xyx.atemdata.table.GamePlayed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class GamePlayedDao_Impl implements GamePlayedDao {
  /**
   * Shared by all adapters and queries; transactions, statement compilation and change tracking
   * for game_played all go through this database.
   */
  private final RoomDatabase __db;

  /**
   * Writes every column of a record; used by both insertGames overloads.
   */
  private final EntityInsertionAdapter<GamePlayed> __insertionAdapterOfGamePlayed;

  /**
   * Removes rows matched by id alone; no other field of the record is read.
   */
  private final EntityDeletionOrUpdateAdapter<GamePlayed> __deletionAdapterOfGamePlayed;

  /**
   * Rewrites every column of the row whose id matches the record's id.
   */
  private final EntityDeletionOrUpdateAdapter<GamePlayed> __updateAdapterOfGamePlayed;

  public GamePlayedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter gets the database so it can compile its SQL lazily and reuse the compiled
    // statement across rows of a batch.
    this.__insertionAdapterOfGamePlayed = new EntityInsertionAdapter<GamePlayed>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key, while any other
        // id is stored as given; e.g. id 0 becomes NULL and id 7 stays 7. OR REPLACE makes a
        // constraint conflict delete the clashing row before this one is inserted.
        return "INSERT OR REPLACE INTO `game_played` (`id`,`game_id`,`game_package_name`,`game_name`,`game_icon`,`game_url`,`game_open_count`,`game_play_time`,`game_last_play_time`,`game_image_list`,`game_desc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamePlayed value) {
        // Bind indices are 1-based and follow the column list above, so index 1 is id and 11 is
        // game_desc. Numeric fields go straight to bindLong with no null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGameId());
        // bindString does not accept null, so each text field that may be null is bound with
        // bindNull instead, storing SQL NULL.
        if (value.getGamePackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGamePackageName());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameName());
        }
        if (value.getGameIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGameIcon());
        }
        if (value.getGameUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGameUrl());
        }
        // Open count, play time and last play time fill indices 7 to 9, matching their place in
        // the column list.
        stmt.bindLong(7, value.getGameOpenCount());
        stmt.bindLong(8, value.getGamePlayTime());
        stmt.bindLong(9, value.getGameLastPlayTime());
        if (value.getGameImageList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGameImageList());
        }
        if (value.getGameDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGameDesc());
        }
      }
    };
    this.__deletionAdapterOfGamePlayed = new EntityDeletionOrUpdateAdapter<GamePlayed>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row goes; a record whose id matches no row deletes nothing and
        // raises no error.
        return "DELETE FROM `game_played` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamePlayed value) {
        // Parameter 1 is the WHERE id, taken from the record being deleted.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGamePlayed = new EntityDeletionOrUpdateAdapter<GamePlayed>(__db) {
      @Override
      public String createQuery() {
        // Every column, id included, is set; the trailing WHERE id = ? is the twelfth parameter.
        // OR REPLACE resolves a constraint clash by dropping the other row.
        return "UPDATE OR REPLACE `game_played` SET `id` = ?,`game_id` = ?,`game_package_name` = ?,`game_name` = ?,`game_icon` = ?,`game_url` = ?,`game_open_count` = ?,`game_play_time` = ?,`game_last_play_time` = ?,`game_image_list` = ?,`game_desc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GamePlayed value) {
        // Indices 1 to 11 mirror the SET list and match the insert adapter's order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getGameId());
        if (value.getGamePackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGamePackageName());
        }
        if (value.getGameName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGameName());
        }
        if (value.getGameIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGameIcon());
        }
        if (value.getGameUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGameUrl());
        }
        stmt.bindLong(7, value.getGameOpenCount());
        stmt.bindLong(8, value.getGamePlayTime());
        stmt.bindLong(9, value.getGameLastPlayTime());
        if (value.getGameImageList() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getGameImageList());
        }
        if (value.getGameDesc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getGameDesc());
        }
        // Parameter 12 is the WHERE id; it has the same value as parameter 1, so a row keeps its
        // key, and a record whose id matches no row changes nothing.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public void insertGames(List<GamePlayed> games) {
    // Fails fast if called inside a suspending transaction, where this blocking work is not
    // allowed.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls back every row of the batch.
    __db.beginTransaction();
    try {
      // Each element runs the INSERT OR REPLACE statement once; an empty list commits an empty
      // transaction.
      __insertionAdapterOfGamePlayed.insert(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertGames(GamePlayed... placeHolder) {
    // Same all-or-nothing flow as the list overload, for a varargs array.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGamePlayed.insert(placeHolder);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGames(GamePlayed... games) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per record and sums the affected rows; that count is
      // dropped here.
      __deletionAdapterOfGamePlayed.handleMultiple(games);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateGame(GamePlayed... gamePlayed) {
    // Same transaction pattern as the inserts; one failed update rolls back the earlier ones in
    // the same call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record runs the UPDATE once, matched by its own id.
      __updateAdapterOfGamePlayed.handleMultiple(gamePlayed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GamePlayed>> queryAll() {
    // Rows come newest game_last_play_time first; rows with equal times have no set order.
    final String _sql = "SELECT `game_played`.`id` AS `id`, `game_played`.`game_id` AS `game_id`, `game_played`.`game_package_name` AS `game_package_name`, `game_played`.`game_name` AS `game_name`, `game_played`.`game_icon` AS `game_icon`, `game_played`.`game_url` AS `game_url`, `game_played`.`game_open_count` AS `game_open_count`, `game_played`.`game_play_time` AS `game_play_time`, `game_played`.`game_last_play_time` AS `game_last_play_time`, `game_played`.`game_image_list` AS `game_image_list`, `game_played`.`game_desc` AS `game_desc` FROM game_played ORDER BY game_last_play_time DESC";
    // Zero arguments; the statement is kept for the LiveData's lifetime because the callable
    // re-runs it on each invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createLiveData watches game_played and runs the callable again whenever that table changes
    // while observers are active; false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_played"}, false, new Callable<List<GamePlayed>>() {
      @Override
      public List<GamePlayed> call() throws Exception {
        // false asks for the cursor as is rather than a copied one, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per run; a missing column throws instead of
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package_name");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
          final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon");
          final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
          final int _cursorIndexOfGameOpenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "game_open_count");
          final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_time");
          final int _cursorIndexOfGameLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_last_play_time");
          final int _cursorIndexOfGameImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_list");
          final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "game_desc");
          // getCount presizes the list; an empty table yields an empty list, never null.
          final List<GamePlayed> _result = new ArrayList<GamePlayed>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GamePlayed _item;
            _item = new GamePlayed();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final long _tmpGameId;
            _tmpGameId = _cursor.getLong(_cursorIndexOfGameId);
            _item.setGameId(_tmpGameId);
            final String _tmpGamePackageName;
            // Text columns stored as NULL come back as null strings on the record.
            _tmpGamePackageName = _cursor.getString(_cursorIndexOfGamePackageName);
            _item.setGamePackageName(_tmpGamePackageName);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            _item.setGameName(_tmpGameName);
            final String _tmpGameIcon;
            _tmpGameIcon = _cursor.getString(_cursorIndexOfGameIcon);
            _item.setGameIcon(_tmpGameIcon);
            final String _tmpGameUrl;
            _tmpGameUrl = _cursor.getString(_cursorIndexOfGameUrl);
            _item.setGameUrl(_tmpGameUrl);
            final long _tmpGameOpenCount;
            _tmpGameOpenCount = _cursor.getLong(_cursorIndexOfGameOpenCount);
            _item.setGameOpenCount(_tmpGameOpenCount);
            final long _tmpGamePlayTime;
            _tmpGamePlayTime = _cursor.getLong(_cursorIndexOfGamePlayTime);
            _item.setGamePlayTime(_tmpGamePlayTime);
            final long _tmpGameLastPlayTime;
            _tmpGameLastPlayTime = _cursor.getLong(_cursorIndexOfGameLastPlayTime);
            _item.setGameLastPlayTime(_tmpGameLastPlayTime);
            final String _tmpGameImageList;
            _tmpGameImageList = _cursor.getString(_cursorIndexOfGameImageList);
            _item.setGameImageList(_tmpGameImageList);
            final String _tmpGameDesc;
            _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
            _item.setGameDesc(_tmpGameDesc);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes even when mapping throws, while the statement stays open for the
          // next run.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<GamePlayed> queryGamePlayedWithPkg(String pkgName) {
    final String _sql = "SELECT `game_played`.`id` AS `id`, `game_played`.`game_id` AS `game_id`, `game_played`.`game_package_name` AS `game_package_name`, `game_played`.`game_name` AS `game_name`, `game_played`.`game_icon` AS `game_icon`, `game_played`.`game_url` AS `game_url`, `game_played`.`game_open_count` AS `game_open_count`, `game_played`.`game_play_time` AS `game_play_time`, `game_played`.`game_last_play_time` AS `game_last_play_time`, `game_played`.`game_image_list` AS `game_image_list`, `game_played`.`game_desc` AS `game_desc` FROM game_played WHERE game_package_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkgName is bound as SQL NULL; because game_package_name = NULL is never true, that
    // query always yields no row and the LiveData emits null.
    if (pkgName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkgName);
    }
    // Emits a fresh value on every change to game_played, even one that does not touch the matched
    // row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"game_played"}, false, new Callable<GamePlayed>() {
      @Override
      public GamePlayed call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
          final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package_name");
          final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
          final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon");
          final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
          final int _cursorIndexOfGameOpenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "game_open_count");
          final int _cursorIndexOfGamePlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_time");
          final int _cursorIndexOfGameLastPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "game_last_play_time");
          final int _cursorIndexOfGameImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_list");
          final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "game_desc");
          final GamePlayed _result;
          // Only the first row is read; when several rows share the package name, which one comes
          // first is not fixed by the query.
          if(_cursor.moveToFirst()) {
            _result = new GamePlayed();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final long _tmpGameId;
            _tmpGameId = _cursor.getLong(_cursorIndexOfGameId);
            _result.setGameId(_tmpGameId);
            final String _tmpGamePackageName;
            _tmpGamePackageName = _cursor.getString(_cursorIndexOfGamePackageName);
            _result.setGamePackageName(_tmpGamePackageName);
            final String _tmpGameName;
            _tmpGameName = _cursor.getString(_cursorIndexOfGameName);
            _result.setGameName(_tmpGameName);
            final String _tmpGameIcon;
            _tmpGameIcon = _cursor.getString(_cursorIndexOfGameIcon);
            _result.setGameIcon(_tmpGameIcon);
            final String _tmpGameUrl;
            _tmpGameUrl = _cursor.getString(_cursorIndexOfGameUrl);
            _result.setGameUrl(_tmpGameUrl);
            final long _tmpGameOpenCount;
            _tmpGameOpenCount = _cursor.getLong(_cursorIndexOfGameOpenCount);
            _result.setGameOpenCount(_tmpGameOpenCount);
            final long _tmpGamePlayTime;
            _tmpGamePlayTime = _cursor.getLong(_cursorIndexOfGamePlayTime);
            _result.setGamePlayTime(_tmpGamePlayTime);
            final long _tmpGameLastPlayTime;
            _tmpGameLastPlayTime = _cursor.getLong(_cursorIndexOfGameLastPlayTime);
            _result.setGameLastPlayTime(_tmpGameLastPlayTime);
            final String _tmpGameImageList;
            _tmpGameImageList = _cursor.getString(_cursorIndexOfGameImageList);
            _result.setGameImageList(_tmpGameImageList);
            final String _tmpGameDesc;
            _tmpGameDesc = _cursor.getString(_cursorIndexOfGameDesc);
            _result.setGameDesc(_tmpGameDesc);
          } else {
            // No matching row gives observers null rather than an empty record.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public GamePlayed queryGamePlayed(long gameId, String pkgName) {
    // Both game_id and package name must match; LIMIT 1 keeps at most one row, and no ORDER BY
    // fixes which.
    final String _sql = "SELECT * FROM game_played WHERE game_id = ? AND game_package_name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, gameId);
    // As above, a null pkgName binds NULL and can never match, so the method returns null.
    if (pkgName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, pkgName);
    }
    // Runs at once on the calling thread and blocks until the row is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      GamePlayed _result = null;
      if(_cursor.moveToFirst()) {
        _result = new GamePlayed();
        // Each column index is looked up by name because SELECT * leaves column order to the table
        // definition.
        _result.setId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
        _result.setGameId(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "game_id")));
        _result.setGamePackageName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "game_package_name")));
        _result.setGameName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "game_name")));
        _result.setGameIcon(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon")));
        _result.setGameUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "game_url")));
        _result.setGameOpenCount(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "game_open_count")));
        _result.setGamePlayTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "game_play_time")));
        _result.setGameLastPlayTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "game_last_play_time")));
        _result.setGameImageList(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_list")));
        _result.setGameDesc(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "game_desc")));
      }
      // null when no row matched, otherwise a record with all eleven fields filled.
      return _result;
    } finally {
      _cursor.close();
      // Released right away, unlike the LiveData queries, because this statement is used exactly
      // once.
      _statement.release();
    }
  }
}
