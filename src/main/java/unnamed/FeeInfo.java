package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The fee table of one pay agent, read from its fee XML in assets. The parser and FeeItem are those
 * of com.google.extra.FeeInfo; this adds the queries the pay agents and the game use.
 */
public class FeeInfo extends com.google.extra.FeeInfo {

    /** The fee XML as read from the asset, or "" before a load. */
    public String feeInfoString = "";

    @Override
    public String getStringFromAssetsFile(Context context, String filename) {
        String xmlString = super.getStringFromAssetsFile(context, filename);
        if (xmlString != null) {
            feeInfoString = xmlString;
        }
        return xmlString;
    }

    public String getFeeInfoString() {
        return feeInfoString;
    }

    public int getFeeItemNumber() {
        return getFeeNumber();
    }

    /** Every item with this id, or null when there is none. */
    public ArrayList<FeeItem> getFeeItemList(int id) {
        ArrayList<FeeItem> list = new ArrayList<FeeItem>();
        for (FeeItem item : feeItems) {
            if (item != null && item.id == id) {
                list.add(item);
            }
        }
        return list.size() > 0 ? list : null;
    }

    /** The item with this id and this price (fen), or null. */
    public FeeItem getFeeItem(int id, int price) {
        for (FeeItem item : feeItems) {
            if (item != null && item.id == id && item.price == price) {
                return item;
            }
        }
        return null;
    }

    public FeeItem getFeeItem(int id) {
        return getFeeItemByID(id);
    }
}
