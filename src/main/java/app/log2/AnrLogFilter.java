/*
 * Accepts only file names made of anr_log_, then digits, then a json ending, and ignores the
 * directory.
 */
package app.log2;


import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class AnrLogFilter implements FilenameFilter {
    public static final AnrLogFilter ANR_FILTER = new AnrLogFilter();

    @Override
    public final boolean accept(File file, String name) {
        Intrinsics.checkNotNullExpressionValue(name, "name");
        String regex = String.format("^%s[0-9]+.json$", new Object[]{"anr_log_"});
        Intrinsics.checkNotNullExpressionValue(regex, "java.lang.String.format(format, *args)");
        Pattern compile = Pattern.compile(regex);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        // matches() requires the whole name to fit, so anr_log_7.json passes while anr_log_.json
        // and x_anr_log_7.json fail.
        return compile.matcher(name).matches();
    }
}
