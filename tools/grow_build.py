#!/usr/bin/env python3
"""Finds the files of src/main/java that compile now together with app/included-sources.txt and
prints the grown list (run from the repo root; the list file itself is left as it is).

usage: tools/grow_build.py [--write]   (--write: replace app/included-sources.txt with the result)

Start: every listed file, plus every file that had no error in the last whole-tree measurement
(target/measure/full-compile.log). Then compile the set, drop each file that has an error and
compile again, until the set compiles. Listed files that fail are reported, not dropped from
the list. Runs mvn through the same lock as tools/measure.sh.
"""
import glob, os, re, subprocess, sys, time

ROOT = os.getcwd()
SRC = os.path.join(ROOT, 'src/main/java')
WORK = os.path.join(ROOT, 'target/grow')
LIST = os.path.join(ROOT, 'app/included-sources.txt')
EXCLUDED = os.path.join(ROOT, 'app/excluded-sources.txt')
KPAT = re.compile(r'^\[ERROR\] file://(\S+?):\d+:\d+ ')
JPAT = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] ')


def listed(path=None):
    pats = [l.strip() for l in open(path or LIST) if l.strip() and not l.startswith('#')]
    files = set()
    for p in pats:
        files.update(os.path.relpath(f, SRC) for f in glob.glob(os.path.join(SRC, p), recursive=True)
                     if os.path.isfile(f))
    return pats, files


def errored(log, srcdir):
    bad = set()
    for line in open(log, errors='replace'):
        m = KPAT.match(line) or JPAT.match(line)
        if m:
            bad.add(os.path.relpath(m.group(1), srcdir))
    return bad


def compile_set(files):
    os.makedirs(WORK, exist_ok=True)
    lst = os.path.join(WORK, 'list.txt')
    with open(lst, 'w') as f:
        f.write('\n'.join(sorted(files)) + '\n')
    log = os.path.join(WORK, 'compile.log')
    srcdir = os.path.join(WORK, 'src')
    with open(log, 'w') as out:
        # classes left by earlier builds would stand in for sources that are not in the set
        rc = subprocess.call(['flock', '/tmp/localnews-build.lock', 'sh', '-c',
                              'rm -rf app/target/classes && mvn -B compile "$0" "$1"',
                              f'-Dincluded.sources.file={lst}', f'-Dincluded.src.dir={srcdir}'],
                             stdout=out, stderr=subprocess.STDOUT)
    return rc, errored(log, srcdir), log


def main():
    pats, base = listed()
    everything = {os.path.relpath(f, SRC) for f in glob.glob(SRC + '/**/*.*', recursive=True)
                  if f.endswith(('.kt', '.java'))} - listed(EXCLUDED)[1]
    mlog = os.path.join(ROOT, 'target/measure/full-compile.log')
    bad0 = errored(mlog, os.path.join(ROOT, 'target/measure/src')) if os.path.exists(mlog) else everything
    # kotlinc stops javac, so a .java file is only a candidate when the measurement reached javac
    reached_javac = os.path.exists(mlog) and 'kotlin-maven-plugin' in open(mlog, errors='replace').read() \
        and not any(KPAT.match(l) for l in open(mlog, errors='replace'))
    cand = {f for f in everything - bad0 if f.endswith('.kt') or reached_javac} | base
    cand |= {f for f in everything if f.endswith('.java') and f not in bad0}
    retries = 0
    while True:
        rc, bad, log = compile_set(cand)
        print(f'{len(cand)} files, rc={rc}, {len(bad)} with errors', file=sys.stderr)
        if rc == 0:
            break
        if not bad:
            retries += 1
            if retries > 3:
                sys.exit(f'build failed without file errors, see {log}')
            time.sleep(20)  # e.g. res/ being edited: try again
            continue
        for f in sorted(bad & base):
            print(f'listed file fails: {f}', file=sys.stderr)
        cand -= bad
    new = sorted(cand - base)
    out = open(LIST).read().rstrip('\n').split('\n') + new
    if '--write' in sys.argv:
        open(LIST, 'w').write('\n'.join(out) + '\n')
    print(f'{len(new)} files added', file=sys.stderr)


if __name__ == '__main__':
    main()
