#!/bin/bash
# Whole-tree measurement (not part of CI): compiles ALL of src/main/java, whatever
# app/included-sources.txt says, and prints the error counts by package and by file.
# Runs are serialised through a lock file, so several may be started at once.
# Output: $MEASURE_OUT (default target/measure)/full-compile.log (raw) and summary.txt.
cd "$(dirname "$0")/.." || exit 2
out=${MEASURE_OUT:-target/measure}; mkdir -p $out
printf '**/*.kt\n**/*.java\n' > $out/all-sources.txt
s=$(date +%s)
MAVEN_OPTS="-Xmx8g" flock /tmp/localnews-build.lock sh -c 'rm -rf app/target/classes && mvn -B compile "$0" "$1"' \
  -Dincluded.sources.file=$PWD/$out/all-sources.txt -Dincluded.src.dir=$PWD/$out/src > $out/full-compile.log 2>&1
echo "mvn rc=$? in $(( $(date +%s) - s )) s"
python3 tools/analyze_errors.py $out/full-compile.log "$PWD/$out/src" > $out/summary.txt
head -3 $out/summary.txt
echo "(full summary: $out/summary.txt)"
