/*
 * Copies the id, package name, name, apk URL, icon, description and image list from a
 * GameParcelable into a new GamePlayed; the apk URL is stored as the game URL.
 */
package exp.xyx.base.game.convert;

import exp.xyx.atemdata.helper.DBConvert;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.bean.GameParcelable;

public class GameParcelableToGamePlayedConvert implements DBConvert<GameParcelable, GamePlayed> {
    @Override
    public GamePlayed onConvert(GameParcelable data) {
        GamePlayed game = new GamePlayed();
        game.setGameId(data.getGameId());
        game.setGamePackageName(data.getGamePackageName());
        game.setGameName(data.getGameName());
        game.setGameUrl(data.getApkUrl());
        game.setGameIcon(data.getGameIcon());
        game.setGameDesc(data.getGameDesc());
        game.setGameImageList(data.getImageList());
        return game;
    }
}
