/*
 * Builds a GamePlayed from a GamesBean with only the id, package name and name from the game part,
 * and the apkencrypt URL and icon from the CDN part. Both parts must be non-null or a
 * NullPointerException is thrown.
 */
package exp.xyx.base.game.convert;

import exp.xyx.atemdata.helper.DBConvert;
import exp.xyx.atemdata.table.GamePlayed;
import exp.xyx.base.bean.game.CdnBean;
import exp.xyx.base.bean.game.GameBean;
import exp.xyx.base.bean.game.GamesBean;

public class GamesBeanToGamePlayedConvert implements DBConvert<GamesBean, GamePlayed> {
    @Override
    public GamePlayed onConvert(GamesBean data) {
        GameBean gameBean = data.getGame();
        CdnBean cdnBean = data.getCdn();
        GamePlayed game = new GamePlayed();
        game.setGameId(gameBean.getGameId());
        game.setGamePackageName(gameBean.getPackageName());
        game.setGameName(gameBean.getGameName());
        game.setGameUrl(cdnBean.getApkencrypt());
        game.setGameIcon(cdnBean.getIcon());
        return game;
    }
}
