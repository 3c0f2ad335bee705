/*
 * Response wrapper for the gift card list request, holding the cards in its data field.
 */
package exp.xyx.base.gift.bean;

import java.util.List;

public class GiftCardData {
    private List<GiftCard> data;

    public List<GiftCard> getData() {
        return data;
    }

    public void setData(List<GiftCard> data) {
        this.data = data;
    }
}
