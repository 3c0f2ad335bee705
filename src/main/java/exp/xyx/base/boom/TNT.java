/*
 * Lazily builds two lookup tables from InitConfig strings on first use, then returns a value drawn
 * from one table, or decides from the other whether a level wins. Wins are capped per entry, and
 * the running count is stored in ConfigData under a key built from the entry's e.
 */
package exp.xyx.base.boom;

import exp.xyx.base.init.InitConfig;
import exp.xyx.basic.util.DCF;
import exp.xyx.basic.util.DCI;
import exp.xyx.tools.ConfigData;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 刮刮卡
 */
public class TNT {

    private static DCF scratchValueTable;
    private static DCI bingoTable;

    private static AtomicBoolean scratch = new AtomicBoolean(false);
    private static AtomicBoolean bingo = new AtomicBoolean(false);


    public static int getScratchValue() {
        if(!scratch.get()) {
            //初始化抽奖器
            scratchValueTable = new DCF();
            //解析抽奖配置
            scratchValueTable.create(InitConfig.getScratchValueString());
            // The flag is set only after create returns, so if parsing throws, the next call tries
            // again.
            scratch.set(true);
        }

        return Float.valueOf(scratchValueTable.r(100.0F)).intValue();
    }

    /**
     * 中大奖概率
     */
    public static boolean isBingo(int level) {
        if(!bingo.get()) {
            //初始化抽奖器
            bingoTable = new DCI();
            //解析抽奖配置
            bingoTable.create(InitConfig.getScratchBingoProbabilityString());

            bingo.set(true);
        }

        DCI.I range = bingoTable.f(level);

        // 有中奖上限  判断当前等级已经中过奖的人数
        int alreadyBingoNum = getAlreadyBingoNumWithLevel(range.e);
        // The count key uses range.e rather than the level passed in, so levels that map to the
        // same entry share one cap; with v 5 and a stored count of 5, every call returns false.
        if (alreadyBingoNum >= range.v) {
            return false;
        }

        // 概率判断
        double r = Math.random();
        // p acts as a percentage: with p 30, only draws below 0.3 win.
        if (r * 100 >= range.p) {
            return false;
        }

        // 记录中奖人数
        addAlreadyBingoNumWithLevel(range.e);
        return true;
    }

    private static int getAlreadyBingoNumWithLevel(int level) {
        return ConfigData.getInt(String.format(Locale.getDefault(), "scratch_bingo_card_level_%d", level), 0);
    }


    private static void addAlreadyBingoNumWithLevel(int level) {
        int bingoNum = getAlreadyBingoNumWithLevel(level);
        ConfigData.save(String.format(Locale.getDefault(), "scratch_bingo_card_level_%d", level), ++bingoNum);
    }
}
