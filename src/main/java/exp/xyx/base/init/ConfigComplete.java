/*
 * Tracks which of the eight startup config sections have loaded, whether the base config failed,
 * and a progress value from 0 to 100. Each section setter records its flag and, only when given
 * true, moves progress up one step. isAllComplete needs all eight flags to be true. Progress
 * counts the calls made with true, not distinct flags.
 */
package exp.xyx.base.init;

import java.util.concurrent.atomic.AtomicInteger;

public class ConfigComplete {
    private boolean cardListComplete = false;
    private boolean cardValueComplete = false;
    private boolean cardProbabilityComplete = false;
    private boolean currencyRateComplete = false;
    private boolean gameListComplete = false;
    private boolean cardAbsoluteRewardCompleted = false;
    private boolean cardShowControlComplete = false;
    private boolean cardShowAdControlComplete = false;
    private boolean failed = false;
    /**
     * mDelta is 100 / 8 = 12 by integer division, so eight steps reach only 96 and the last step
     * relies on the top-up in increaseProgress.
     */
    private int progressLen = 8;
    private int mDelta = 100 / progressLen;
    private AtomicInteger progress = new AtomicInteger(0);

    public void setCardListComplete(boolean cardListComplete) {
        this.cardListComplete = cardListComplete;
        // Passing false only clears the flag; progress is never lowered.
        if (cardListComplete) {
            increaseProgress();
        }
    }

    public void setCardValueComplete(boolean cardValueComplete) {
        this.cardValueComplete = cardValueComplete;
        if (cardValueComplete) {
            increaseProgress();
        }
    }

    public void setCardProbabilityComplete(boolean cardProbabilityComplete) {
        this.cardProbabilityComplete = cardProbabilityComplete;
        if (cardProbabilityComplete) {
            increaseProgress();
        }
    }

    public void setCurrencyRateComplete(boolean currencyRateComplete) {
        this.currencyRateComplete = currencyRateComplete;
        if (currencyRateComplete) {
            increaseProgress();
        }
    }

    public void setGameListComplete(boolean gameListComplete) {
        this.gameListComplete = gameListComplete;
        if (gameListComplete) {
            increaseProgress();
        }
    }

    public void setCardShowControlComplete(boolean cardShowControlComplete) {
        this.cardShowControlComplete = cardShowControlComplete;
        if (cardShowControlComplete) {
            increaseProgress();
        }
    }

    public void setCardShowAdControlComplete(boolean cardShowAdControlComplete) {
        this.cardShowAdControlComplete = cardShowAdControlComplete;
        if (cardShowAdControlComplete) {
            increaseProgress();
        }
    }

    /**
     * Adds one step, then tops up to 100 once fewer than 12 points remain. After seven steps
     * progress is 84 with 16 left. The eighth step makes it 96, leaving 4, so 4 is added to reach
     * 100. A further call gives 112, remain is -12, and adding that brings progress back to 100.
     */
    private void increaseProgress() {
        progress.addAndGet(mDelta);
        int remain = 100 - progress.get();
        if (remain < mDelta) {
            progress.addAndGet(remain);
        }
    }

    public boolean isAllComplete() {
        return cardListComplete && cardValueComplete && cardProbabilityComplete &&
                currencyRateComplete && gameListComplete && cardAbsoluteRewardCompleted
                && cardShowControlComplete && cardShowAdControlComplete;
    }

    public int getProgress() {
        return progress.get();
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isCardAbsoluteRewardCompleted() {
        return cardAbsoluteRewardCompleted;
    }

    public void setCardAbsoluteRewardCompleted(boolean cardAbsoluteRewardCompleted) {
        this.cardAbsoluteRewardCompleted = cardAbsoluteRewardCompleted;
        if (cardAbsoluteRewardCompleted) {
            increaseProgress();
        }
    }
}
