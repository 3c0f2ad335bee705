package exp.xyx.base.bean.game;

/**
 * One cover image of a game in the game list.
 */
public class ImageListBean {
    private String url;
    private int width;
    private int height;
}
