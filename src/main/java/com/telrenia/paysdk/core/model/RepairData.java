/*
 * Wraps the list of repaired purchases; the list is null until set and is kept as the same list
 * object that was passed in.
 */
package com.telrenia.paysdk.core.model;

import java.util.List;

/**
 * The items of one repair run.
 */
public final class RepairData {
    private List<RepairDataItem> repairDataItems;

    public List<RepairDataItem> getRepairDataItems() {
        return repairDataItems;
    }

    public void setRepairDataItems(List<RepairDataItem> repairDataItems) {
        this.repairDataItems = repairDataItems;
    }
}
