/*
 * Small static helpers: they map a one-based join code to a Paint.Join, shorten string building,
 * report an error while returning an empty list, and name a tab from its code.
 */
package app.news.holder;

import android.graphics.Paint;

import app.utils.CrashReporter;

import java.util.ArrayList;
import java.util.List;

public final class PaintHelpers {
    /**
     * Codes are one-based: 1 gives MITER, 2 ROUND and 3 BEVEL, any other nonzero code gives null,
     * and 0 throws a NullPointerException through throw null.
     */
    public static final Paint.Join toPaintJoin(int i) {
        if (i == 0) {
            throw null;
        }
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    return null;
                }
                return Paint.Join.BEVEL;
            }
            return Paint.Join.ROUND;
        }
        return Paint.Join.MITER;
    }

    public static String appendToString(StringBuilder sb2, List list, char c) {
        sb2.append(list);
        sb2.append(c);
        return sb2.toString();
    }

    public static StringBuilder concatToBuilder(String str, long j, String str2) {
        return new StringBuilder().append(str).append(j).append(str2);
    }

    public static ArrayList logAndReturnEmptyList(CrashReporter crashReporter, String str, Throwable th) {
        crashReporter.report(str, th);
        return new ArrayList();
    }

    /**
     * Only codes 1 and 2 have names; any other value throws a NullPointerException.
     */
    public static String getTabName(int i) {
        if (i == 1) {
            return "ForYou-Top";
        }
        if (i == 2) {
            return "Local-Top";
        }
        throw null;
    }
}
