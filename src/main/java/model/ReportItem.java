package model;

/**
 * One cached analytics event, kept as its JSON text until it is uploaded.
 */
public final class ReportItem {
    public final String json;

    public ReportItem(String json) {
        this.json = json;
    }
}
