/*
 * Accepts only file names made of analysis_log_, then digits, then a json ending, and ignores the
 * directory.
 */
package app.log2;


import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

public final class AnalysisLogFilter implements FilenameFilter {
    public static final AnalysisLogFilter ANALYSIS_FILTER = new AnalysisLogFilter();

    @Override
    public final boolean accept(File dir, String name) {
        Intrinsics.checkNotNullExpressionValue(name, "name");
        String regex = String.format("^%s[0-9]+.json$", new Object[]{"analysis_log_"});
        Intrinsics.checkNotNullExpressionValue(regex, "java.lang.String.format(format, *args)");
        Pattern compile = Pattern.compile(regex);
        Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
        // matches() requires the whole name to fit, so analysis_log_12.json passes while
        // analysis_log_.json and old_analysis_log_1.json fail.
        return compile.matcher(name).matches();
    }
}
