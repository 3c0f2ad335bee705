/*
 * Supplies the concrete database. It builds the SQLite open helper whose callback creates,
 * validates and drops the game and game_played tables. It also sets up change tracking for those
 * two tables, clears them on demand, and hands out one lazily built DAO of each kind. Room calls
 * the delegate methods while opening the file: createAllTables when the file is first created,
 * then onValidateSchema to compare the live schema with the expected one, and onOpen last. onOpen
 * records the open database and starts the invalidation tracker before user callbacks run. Both
 * DAOs receive this database instance, so they share its connection, transactions and tracker.
 */
package exp.xyx.atemdata.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import exp.xyx.atemdata.dao.GameDao;
import exp.xyx.atemdata.dao.GameDao_Impl;
import exp.xyx.atemdata.dao.GamePlayedDao;
import exp.xyx.atemdata.dao.GamePlayedDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDataBase_Impl extends GameDataBase {
  // Cached DAO. It is volatile so that a thread seeing a non-null value in the unlocked check also
  // sees the fully built object.
  private volatile GameDao _gameDao;

  private volatile GamePlayedDao _gamePlayedDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1 goes to the delegate. The two strings passed after it are the identity hash
    // and the legacy hash, which RoomOpenHelper compares with room_master_table to detect a schema
    // that differs from the one this code expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the file is new, and IF NOT EXISTS makes a repeat call harmless. Column
        // types and nullability here must stay in step with onValidateSchema below, or opening the
        // database fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_id` INTEGER NOT NULL, `game_package_name` TEXT, `game_name` TEXT, `game_description` TEXT, `game_version` TEXT, `game_version_num` INTEGER NOT NULL, `game_icon` TEXT, `game_url` TEXT, `game_image_url` TEXT, `game_support64` INTEGER NOT NULL, `game_support32` INTEGER NOT NULL, `game_category` INTEGER NOT NULL, `game_installed` INTEGER NOT NULL, `game_image_list` TEXT, `game_desc` TEXT)");
        // SQLite treats NULLs as distinct in a unique index, so two rows with the same game_id and
        // a NULL game_package_name do not collide.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_game_game_id_game_package_name` ON `game` (`game_id`, `game_package_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `game_played` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `game_id` INTEGER NOT NULL, `game_package_name` TEXT, `game_name` TEXT, `game_icon` TEXT, `game_url` TEXT, `game_open_count` INTEGER NOT NULL, `game_play_time` INTEGER NOT NULL, `game_last_play_time` INTEGER NOT NULL, `game_image_list` TEXT, `game_desc` TEXT)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_game_played_game_id_game_package_name` ON `game_played` (`game_id`, `game_package_name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored value must equal the identity hash passed to RoomOpenHelper where this
        // delegate ends. The row with id 42 is the single row that holds it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '40869c7a12f6afbe0b71a6955ddfe369')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. After both tables are dropped, every registered
        // callback is told, so it can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `game`");
        _db.execSQL("DROP TABLE IF EXISTS `game_played`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker started before user callbacks run,
        // so any query or observer a callback starts finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before the migration steps run. The matching post-migrate step
        // below is empty.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity matches the 16 columns. Each Column takes a name, an affinity, a not-null
        // flag, its position in the primary key (1 for id, 0 for every other column) and a default
        // value (none here).
        final HashMap<String, TableInfo.Column> _columnsGame = new HashMap<String, TableInfo.Column>(16);
        _columnsGame.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_package_name", new TableInfo.Column("game_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_name", new TableInfo.Column("game_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_description", new TableInfo.Column("game_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_version", new TableInfo.Column("game_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_version_num", new TableInfo.Column("game_version_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_icon", new TableInfo.Column("game_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_url", new TableInfo.Column("game_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_image_url", new TableInfo.Column("game_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_support64", new TableInfo.Column("game_support64", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_support32", new TableInfo.Column("game_support32", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_category", new TableInfo.Column("game_category", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_installed", new TableInfo.Column("game_installed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_image_list", new TableInfo.Column("game_image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGame.put("game_desc", new TableInfo.Column("game_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGame = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, and the column order must match the CREATE INDEX statement.
        _indicesGame.add(new TableInfo.Index("index_game_game_id_game_package_name", true, Arrays.asList("game_id","game_package_name")));
        final TableInfo _infoGame = new TableInfo("game", _columnsGame, _foreignKeysGame, _indicesGame);
        // TableInfo.read inspects the live table, and equals compares columns, foreign keys and
        // indices. An extra column or a changed not-null flag therefore fails validation.
        final TableInfo _existingGame = TableInfo.read(_db, "game");
        if (! _infoGame.equals(_existingGame)) {
          // The first table that does not match stops validation. The message carries both the
          // expected and the found layouts for the error RoomOpenHelper raises.
          return new RoomOpenHelper.ValidationResult(false, "game(exp.xyx.atemdata.table.Game).\n"
                  + " Expected:\n" + _infoGame + "\n"
                  + " Found:\n" + _existingGame);
        }
        // Same check for game_played, with the capacity matching its 11 columns.
        final HashMap<String, TableInfo.Column> _columnsGamePlayed = new HashMap<String, TableInfo.Column>(11);
        _columnsGamePlayed.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_id", new TableInfo.Column("game_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_package_name", new TableInfo.Column("game_package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_name", new TableInfo.Column("game_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_icon", new TableInfo.Column("game_icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_url", new TableInfo.Column("game_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_open_count", new TableInfo.Column("game_open_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_play_time", new TableInfo.Column("game_play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_last_play_time", new TableInfo.Column("game_last_play_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_image_list", new TableInfo.Column("game_image_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGamePlayed.put("game_desc", new TableInfo.Column("game_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGamePlayed = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGamePlayed = new HashSet<TableInfo.Index>(1);
        _indicesGamePlayed.add(new TableInfo.Index("index_game_played_game_id_game_package_name", true, Arrays.asList("game_id","game_package_name")));
        final TableInfo _infoGamePlayed = new TableInfo("game_played", _columnsGamePlayed, _foreignKeysGamePlayed, _indicesGamePlayed);
        final TableInfo _existingGamePlayed = TableInfo.read(_db, "game_played");
        if (! _infoGamePlayed.equals(_existingGamePlayed)) {
          return new RoomOpenHelper.ValidationResult(false, "game_played(exp.xyx.atemdata.table.GamePlayed).\n"
                  + " Expected:\n" + _infoGamePlayed + "\n"
                  + " Found:\n" + _existingGamePlayed);
        }
        // Reached only when both tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "40869c7a12f6afbe0b71a6955ddfe369", "9210963ce5d0cb4e5939ac9bc8bbc78b");
    // The configured name becomes the file name. SupportSQLiteOpenHelper treats a null name as an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation is whichever one the
    // builder chose.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are tracked. Writes to either named table notify the observers
    // registered for that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "game","game_played");
  }

  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread, because the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `game`");
      _db.execSQL("DELETE FROM `game_played`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs in finally, so it runs even if a delete threw. The full checkpoint copies the
      // write-ahead log into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GameDao game() {
    // Double-checked lazy creation. The fast path skips locking once the DAO exists, and the
    // second check under the lock stops two threads from each creating one.
    if (_gameDao != null) {
      return _gameDao;
    } else {
      synchronized(this) {
        if(_gameDao == null) {
          _gameDao = new GameDao_Impl(this);
        }
        return _gameDao;
      }
    }
  }

  @Override
  public GamePlayedDao gamePlayed() {
    // Same lazy pattern as game(), also locking on this database instance.
    if (_gamePlayedDao != null) {
      return _gamePlayedDao;
    } else {
      synchronized(this) {
        if(_gamePlayedDao == null) {
          _gamePlayedDao = new GamePlayedDao_Impl(this);
        }
        return _gamePlayedDao;
      }
    }
  }
}
