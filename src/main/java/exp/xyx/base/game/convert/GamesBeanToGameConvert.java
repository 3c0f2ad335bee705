/*
 * Builds a Game row from a GamesBean, taking id, package, name, category, description, bitness
 * support and version from the game part, and the apkencrypt URL, icon and image from the CDN
 * part. Both parts are dereferenced without checks, so either being null throws a
 * NullPointerException.
 */
package exp.xyx.base.game.convert;

import exp.xyx.atemdata.helper.DBConvert;
import exp.xyx.atemdata.table.Game;
import exp.xyx.base.bean.game.CdnBean;
import exp.xyx.base.bean.game.GameBean;
import exp.xyx.base.bean.game.GamesBean;

public class GamesBeanToGameConvert implements DBConvert<GamesBean, Game> {
    @Override
    public Game onConvert(GamesBean data) {
        GameBean gameBean = data.getGame();
        CdnBean cdnBean = data.getCdn();
        Game game = new Game();
        game.setGameId(gameBean.getGameId());
        game.setGamePackageName(gameBean.getPackageName());
        game.setGameName(gameBean.getGameName());
        game.setGameUrl(cdnBean.getApkencrypt());
        game.setGameCategory(gameBean.getCategory());
        game.setGameDescription(gameBean.getGameDescription());
        game.setGameIcon(cdnBean.getIcon());
        game.setGameImageUrl(cdnBean.getGame_image());
        // Every new row starts out marked as not installed, whatever is on the device.
        game.setGameInstalled(false);
        game.setGameSupport32(gameBean.isSupport32());
        game.setGameSupport64(gameBean.isSupport64());
        game.setGameVersion(gameBean.getGameversion());
        game.setGameVersionNum(gameBean.getGameversionnum());
        return game;
    }
}
