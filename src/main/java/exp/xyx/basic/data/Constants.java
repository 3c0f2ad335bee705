/*
 * Compile-time constants, including a game-card limit of 5 and a base URL; as static final
 * literals they are inlined into every reader, so changing one needs a full rebuild.
 */
package exp.xyx.basic.data;

public class Constants {

    public static final int GAME_CARD_LIMIT = 5;

    public static final String BASE_URL = "https://oversea.gamehost.example/api/";

    /**
     * 游戏浮标点击返回游戏库
     */
    public static final String GAME_FLOAT_ACTION_TO_GAME_LIBRARY = "GAME_FLOAT_ACTION_TO_GAME_LIBRARY";
    public static final String GAME_FLOAT_PACKAGE_NAME = "game_float_package_name";
}
