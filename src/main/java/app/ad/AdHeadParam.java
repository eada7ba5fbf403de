/*
 * Public, mutable holder for five strings, with a debug toString; the printed token entry is
 * always null because the class has no token field.
 */
package app.ad;

public final class AdHeadParam {

    public String app_lang;
    public String app_id;
    public String ad_app_id;
    public String key;
    public String url;

    @Override
    public final String toString() {
        return "AdHeadParam{" +
                "url='" + url + '\'' +
                ", key='" + key + '\'' +
                ", app_lang='" + app_lang + '\'' +
                ", app_id='" + app_id + '\'' +
                ", ad_app_id='" + ad_app_id + '\'' +
                ", token='" + (String) null + '\'' +
                '}';
    }
}
