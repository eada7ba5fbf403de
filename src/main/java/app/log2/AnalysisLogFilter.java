package app.log2;

import bk.h0_2;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class AnalysisLogFilter implements FilenameFilter {
    public static final AnalysisLogFilter ANALYSIS_FILTER = new AnalysisLogFilter();

    @Override
    public final boolean accept(File dir, String name) {
        h0_2.g(name, "name");
        // This accepts names like analysis_log_42.json. analysis_log_.json is rejected because at
        // least one digit is required.
        String regex = String.format("^%s[0-9]+.json$", new Object[]{"analysis_log_"});
        h0_2.g(regex, "java.lang.String.format(format, *args)");
        Pattern compile = Pattern.compile(regex);
        h0_2.g(compile, "compile(pattern)");
        return compile.matcher(name).matches();
    }
}
