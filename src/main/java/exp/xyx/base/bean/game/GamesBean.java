/*
 * Groups one game's record: its GameBean details, its CdnBean media and download fields, and a
 * list of ImageListBean entries. Each is stored and returned as the same reference, without
 * copying.
 */
package exp.xyx.base.bean.game;

import java.util.List;

public class GamesBean {

    private GameBean game;
    private CdnBean cdn;
    private List<ImageListBean> imageList;

    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public CdnBean getCdn() {
        return cdn;
    }

    public void setCdn(CdnBean cdn) {
        this.cdn = cdn;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageListBean> imageList) {
        this.imageList = imageList;
    }

}
