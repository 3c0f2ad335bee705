/*
 * Maps Game objects to and from rows of the game table through a RoomDatabase. The constructor
 * builds two adapters, one for insert and one for update, and each pairs a fixed SQL string with a
 * bind method. The bind method fills the numbered placeholders from the Game's getters in the same
 * column order as that string. The write methods run an adapter over a batch inside one
 * transaction, so a batch is applied whole or not at all. The read methods turn each cursor row
 * back into a Game the same way, with 1/0 integers mapped back to booleans. They either return a
 * LiveData that reruns its query as the invalidation tracker reports changes, or query once on the
 * calling thread.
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

import exp.xyx.atemdata.table.Game;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GameDao_Impl implements GameDao {
    // The database that all statements are compiled against and all transactions are opened on, so
    // every method here shares its connection and its invalidation tracker.
    private final RoomDatabase db;

    // One adapter is held for the life of this object and reused by both insertGames overloads, so
    // each batch reuses the same INSERT OR REPLACE statement.
    private final EntityInsertionAdapter<Game> insertionAdapterOfGame;

    // Runs the UPDATE OR REPLACE statement once for each Game it is given, matched on that Game's
    // id.
    private final EntityDeletionOrUpdateAdapter<Game> updateAdapterOfGame;

    // Only builds the two adapters; no SQL runs until an insert or update method is called.
    public GameDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapterOfGame = new EntityInsertionAdapter<Game>(db) {
            @Override
            public String createQuery() {
                // The 16 placeholders match bind indices 1 to 16 in this exact column order.
                // nullif(?, 0) sends an id of 0 as NULL, so SQLite's own key assignment applies to
                // it, while any other id is written as given. OR REPLACE means a row clashing on a
                // unique constraint is removed and this row written in its place, rather than the
                // insert failing.
                return "INSERT OR REPLACE INTO `game` (`id`,`game_id`,`game_package_name`,`game_name`,`game_description`,`game_version`,`game_version_num`,`game_icon`,`game_url`,`game_image_url`,`game_support64`,`game_support32`,`game_category`,`game_installed`,`game_image_list`,`game_desc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Game value) {
                // Placeholder 1 is the value wrapped in nullif, so a Game whose id is still 0
                // reaches the row as NULL, not 0.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getGameId());
                // Each nullable text column takes this shape: a null getter result is bound as SQL
                // NULL, so the column stays NULL rather than receiving a text value.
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
                if (value.getGameDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGameDescription());
                }
                if (value.getGameVersion() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGameVersion());
                }
                // The version number is bound as an integer column, apart from the version text
                // bound at placeholder 6.
                stmt.bindLong(7, value.getGameVersionNum());
                if (value.getGameIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGameIcon());
                }
                if (value.getGameUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGameUrl());
                }
                if (value.getGameImageUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGameImageUrl());
                }
                // Booleans are stored as 1 for true and 0 for false; the readers below treat any
                // nonzero value as true.
                final int _tmp;
                _tmp = value.isGameSupport64() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isGameSupport32() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                // The int category is widened to long for bindLong, so any int value is stored
                // unchanged.
                stmt.bindLong(13, value.getGameCategory());
                final int _tmp_2;
                _tmp_2 = value.isGameInstalled() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                if (value.getGameImageList() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getGameImageList());
                }
                if (value.getGameDesc() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGameDesc());
                }
            }
        };
        this.updateAdapterOfGame = new EntityDeletionOrUpdateAdapter<Game>(db) {
            @Override
            public String createQuery() {
                // All 16 columns are rewritten, id included, and placeholder 17 in the WHERE
                // clause is bound to the same id, so the key itself never changes. Under OR
                // REPLACE, if the new values clash with another row on a unique constraint, that
                // other row is deleted instead of the update failing.
                return "UPDATE OR REPLACE `game` SET `id` = ?,`game_id` = ?,`game_package_name` = ?,`game_name` = ?,`game_description` = ?,`game_version` = ?,`game_version_num` = ?,`game_icon` = ?,`game_url` = ?,`game_image_url` = ?,`game_support64` = ?,`game_support32` = ?,`game_category` = ?,`game_installed` = ?,`game_image_list` = ?,`game_desc` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Game value) {
                // Unlike the insert path, the id is bound with no nullif here, so an id of 0 is
                // written as 0.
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
                if (value.getGameDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGameDescription());
                }
                if (value.getGameVersion() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGameVersion());
                }
                stmt.bindLong(7, value.getGameVersionNum());
                if (value.getGameIcon() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGameIcon());
                }
                if (value.getGameUrl() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGameUrl());
                }
                if (value.getGameImageUrl() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getGameImageUrl());
                }
                final int _tmp;
                _tmp = value.isGameSupport64() ? 1 : 0;
                stmt.bindLong(11, _tmp);
                final int _tmp_1;
                _tmp_1 = value.isGameSupport32() ? 1 : 0;
                stmt.bindLong(12, _tmp_1);
                stmt.bindLong(13, value.getGameCategory());
                final int _tmp_2;
                _tmp_2 = value.isGameInstalled() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                if (value.getGameImageList() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getGameImageList());
                }
                if (value.getGameDesc() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getGameDesc());
                }
                // The WHERE key. A Game whose id matches no row changes nothing and raises no
                // error.
                stmt.bindLong(17, value.getId());
            }
        };
    }

    @Override
    public void insertGames(final List<Game> games) {
        // Room's check that this blocking write is not being made from within a suspending
        // transaction's context; it runs before beginTransaction so no transaction is opened when
        // it fails.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfGame.insert(games);
            // Must come after every insert has returned and before endTransaction; only then does
            // endTransaction commit instead of rolling back.
            db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always ended, whether the batch committed or threw.
            db.endTransaction();
        }
    }

    @Override
    public void insertGames(final Game... games) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertionAdapterOfGame.insert(games);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateGames(final List<Game> games) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfGame.handleMultiple(games);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void updateGames(final Game... games) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            updateAdapterOfGame.handleMultiple(games);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // Every row of the table reaches observers as one list. With no ORDER BY, SQLite does not
    // guarantee the rows' order.
    @Override
    public LiveData<List<Game>> getAll() {
        final String _sql = "SELECT `game`.`id` AS `id`, `game`.`game_id` AS `game_id`, `game`.`game_package_name` AS `game_package_name`, `game`.`game_name` AS `game_name`, `game`.`game_description` AS `game_description`, `game`.`game_version` AS `game_version`, `game`.`game_version_num` AS `game_version_num`, `game`.`game_icon` AS `game_icon`, `game`.`game_url` AS `game_url`, `game`.`game_image_url` AS `game_image_url`, `game`.`game_support64` AS `game_support64`, `game`.`game_support32` AS `game_support32`, `game`.`game_category` AS `game_category`, `game`.`game_installed` AS `game_installed`, `game`.`game_image_list` AS `game_image_list`, `game`.`game_desc` AS `game_desc` FROM game";
        // Acquired once with no arguments and captured by the callable below, so every rerun of
        // the query reuses this one statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker watches the game table and reruns the callable when the LiveData is observed
        // and again after writes to that table. The false flag means the query is not wrapped in a
        // transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"game"}, false, new Callable<List<Game>>() {
            @Override
            public List<Game> call() throws Exception {
                // A fresh cursor is opened on every rerun and closed in the finally below, so no
                // cursor outlives a single call.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are resolved by alias once per run rather than per row;
                    // getColumnIndexOrThrow throws if a selected alias is not in the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
                    final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package_name");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
                    final int _cursorIndexOfGameDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "game_description");
                    final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version");
                    final int _cursorIndexOfGameVersionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version_num");
                    final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon");
                    final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
                    final int _cursorIndexOfGameImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_url");
                    final int _cursorIndexOfGameSupport64 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_support64");
                    final int _cursorIndexOfGameSupport32 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_support32");
                    final int _cursorIndexOfGameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "game_category");
                    final int _cursorIndexOfGameInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "game_installed");
                    final int _cursorIndexOfGameImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_list");
                    final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "game_desc");
                    // Every row is read, in query order. An empty table yields an empty list.
                    final List<Game> _list = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Game _result = new Game();
                        // Integer columns are read as long or int to match the setters. getString
                        // hands back null for a NULL column, so nullable text round-trips as null.
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.setGameId(_cursor.getLong(_cursorIndexOfGameId));
                        _result.setGamePackageName(_cursor.getString(_cursorIndexOfGamePackageName));
                        _result.setGameName(_cursor.getString(_cursorIndexOfGameName));
                        _result.setGameDescription(_cursor.getString(_cursorIndexOfGameDescription));
                        _result.setGameVersion(_cursor.getString(_cursorIndexOfGameVersion));
                        _result.setGameVersionNum(_cursor.getLong(_cursorIndexOfGameVersionNum));
                        _result.setGameIcon(_cursor.getString(_cursorIndexOfGameIcon));
                        _result.setGameUrl(_cursor.getString(_cursorIndexOfGameUrl));
                        _result.setGameImageUrl(_cursor.getString(_cursorIndexOfGameImageUrl));
                        final int _tmp;
                        // A stored 0, or a NULL read as 0, becomes false; any other value, such as
                        // 1, becomes true.
                        _tmp = _cursor.getInt(_cursorIndexOfGameSupport64);
                        _result.setGameSupport64(_tmp != 0);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfGameSupport32);
                        _result.setGameSupport32(_tmp_1 != 0);
                        _result.setGameCategory(_cursor.getInt(_cursorIndexOfGameCategory));
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfGameInstalled);
                        _result.setGameInstalled(_tmp_2 != 0);
                        _result.setGameImageList(_cursor.getString(_cursorIndexOfGameImageList));
                        _result.setGameDesc(_cursor.getString(_cursorIndexOfGameDesc));
                        _list.add(_result);
                    }
                    return _list;
                } finally {
                    // Only the cursor is closed here; the statement must stay usable for the next
                    // rerun.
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
    public LiveData<Game> getGameUseLiveData(final String pkgName) {
        // Matches on package name by equality. When pkgName is null it is bound as NULL, and
        // game_package_name = NULL is never true in SQL, so no row matches and observers receive
        // null.
        final String _sql = "SELECT `game`.`id` AS `id`, `game`.`game_id` AS `game_id`, `game`.`game_package_name` AS `game_package_name`, `game`.`game_name` AS `game_name`, `game`.`game_description` AS `game_description`, `game`.`game_version` AS `game_version`, `game`.`game_version_num` AS `game_version_num`, `game`.`game_icon` AS `game_icon`, `game`.`game_url` AS `game_url`, `game`.`game_image_url` AS `game_image_url`, `game`.`game_support64` AS `game_support64`, `game`.`game_support32` AS `game_support32`, `game`.`game_category` AS `game_category`, `game`.`game_installed` AS `game_installed`, `game`.`game_image_list` AS `game_image_list`, `game`.`game_desc` AS `game_desc` FROM GAME WHERE game_package_name=?";
        // Acquired with one argument slot, bound right below and then kept by the callable, so
        // each rerun filters on the same package name.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        // The callable returns a single Game or null instead of a list, and LiveData delivers that
        // null to observers when nothing matches.
        return db.getInvalidationTracker().createLiveData(new String[]{"GAME"}, false, new Callable<Game>() {
            @Override
            public Game call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
                    final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package_name");
                    final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
                    final int _cursorIndexOfGameDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "game_description");
                    final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version");
                    final int _cursorIndexOfGameVersionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version_num");
                    final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon");
                    final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
                    final int _cursorIndexOfGameImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_url");
                    final int _cursorIndexOfGameSupport64 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_support64");
                    final int _cursorIndexOfGameSupport32 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_support32");
                    final int _cursorIndexOfGameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "game_category");
                    final int _cursorIndexOfGameInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "game_installed");
                    final int _cursorIndexOfGameImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_list");
                    final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "game_desc");
                    final Game _result;
                    // Only the first row is mapped. If several rows share the package name, which
                    // one comes first is not fixed, since the query has no ORDER BY.
                    if(_cursor.moveToFirst()) {
                        _result = new Game();
                        _result.setId(_cursor.getLong(_cursorIndexOfId));
                        _result.setGameId(_cursor.getLong(_cursorIndexOfGameId));
                        _result.setGamePackageName(_cursor.getString(_cursorIndexOfGamePackageName));
                        _result.setGameName(_cursor.getString(_cursorIndexOfGameName));
                        _result.setGameDescription(_cursor.getString(_cursorIndexOfGameDescription));
                        _result.setGameVersion(_cursor.getString(_cursorIndexOfGameVersion));
                        _result.setGameVersionNum(_cursor.getLong(_cursorIndexOfGameVersionNum));
                        _result.setGameIcon(_cursor.getString(_cursorIndexOfGameIcon));
                        _result.setGameUrl(_cursor.getString(_cursorIndexOfGameUrl));
                        _result.setGameImageUrl(_cursor.getString(_cursorIndexOfGameImageUrl));
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfGameSupport64);
                        _result.setGameSupport64(_tmp != 0);
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfGameSupport32);
                        _result.setGameSupport32(_tmp_1 != 0);
                        _result.setGameCategory(_cursor.getInt(_cursorIndexOfGameCategory));
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfGameInstalled);
                        _result.setGameInstalled(_tmp_2 != 0);
                        _result.setGameImageList(_cursor.getString(_cursorIndexOfGameImageList));
                        _result.setGameDesc(_cursor.getString(_cursorIndexOfGameDesc));
                    } else {
                        // No matching row, including the null pkgName case, gives null rather than
                        // an empty Game.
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
    public Game getGame(final String pkgName) {
        final String _sql = "SELECT `game`.`id` AS `id`, `game`.`game_id` AS `game_id`, `game`.`game_package_name` AS `game_package_name`, `game`.`game_name` AS `game_name`, `game`.`game_description` AS `game_description`, `game`.`game_version` AS `game_version`, `game`.`game_version_num` AS `game_version_num`, `game`.`game_icon` AS `game_icon`, `game`.`game_url` AS `game_url`, `game`.`game_image_url` AS `game_image_url`, `game`.`game_support64` AS `game_support64`, `game`.`game_support32` AS `game_support32`, `game`.`game_category` AS `game_category`, `game`.`game_installed` AS `game_installed`, `game`.`game_image_list` AS `game_image_list`, `game`.`game_desc` AS `game_desc` FROM GAME WHERE game_package_name=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (pkgName == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pkgName);
        }
        // Checked after binding but before the query opens a cursor, so a failing check leaves
        // nothing open but the acquired statement.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfGameId = CursorUtil.getColumnIndexOrThrow(_cursor, "game_id");
            final int _cursorIndexOfGamePackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_package_name");
            final int _cursorIndexOfGameName = CursorUtil.getColumnIndexOrThrow(_cursor, "game_name");
            final int _cursorIndexOfGameDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "game_description");
            final int _cursorIndexOfGameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version");
            final int _cursorIndexOfGameVersionNum = CursorUtil.getColumnIndexOrThrow(_cursor, "game_version_num");
            final int _cursorIndexOfGameIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "game_icon");
            final int _cursorIndexOfGameUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_url");
            final int _cursorIndexOfGameImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_url");
            final int _cursorIndexOfGameSupport64 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_support64");
            final int _cursorIndexOfGameSupport32 = CursorUtil.getColumnIndexOrThrow(_cursor, "game_support32");
            final int _cursorIndexOfGameCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "game_category");
            final int _cursorIndexOfGameInstalled = CursorUtil.getColumnIndexOrThrow(_cursor, "game_installed");
            final int _cursorIndexOfGameImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "game_image_list");
            final int _cursorIndexOfGameDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "game_desc");
            final Game _result;
            if(_cursor.moveToFirst()) {
                _result = new Game();
                _result.setId(_cursor.getLong(_cursorIndexOfId));
                _result.setGameId(_cursor.getLong(_cursorIndexOfGameId));
                _result.setGamePackageName(_cursor.getString(_cursorIndexOfGamePackageName));
                _result.setGameName(_cursor.getString(_cursorIndexOfGameName));
                _result.setGameDescription(_cursor.getString(_cursorIndexOfGameDescription));
                _result.setGameVersion(_cursor.getString(_cursorIndexOfGameVersion));
                _result.setGameVersionNum(_cursor.getLong(_cursorIndexOfGameVersionNum));
                _result.setGameIcon(_cursor.getString(_cursorIndexOfGameIcon));
                _result.setGameUrl(_cursor.getString(_cursorIndexOfGameUrl));
                _result.setGameImageUrl(_cursor.getString(_cursorIndexOfGameImageUrl));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfGameSupport64);
                _result.setGameSupport64(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfGameSupport32);
                _result.setGameSupport32(_tmp_1 != 0);
                _result.setGameCategory(_cursor.getInt(_cursorIndexOfGameCategory));
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfGameInstalled);
                _result.setGameInstalled(_tmp_2 != 0);
                _result.setGameImageList(_cursor.getString(_cursorIndexOfGameImageList));
                _result.setGameDesc(_cursor.getString(_cursorIndexOfGameDesc));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Released here, unlike the LiveData readers, because this statement is used for one
            // query only and nothing refers to it after the return.
            _statement.release();
        }
    }
}
