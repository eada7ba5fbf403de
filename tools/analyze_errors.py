#!/usr/bin/env python3
"""Summarise kotlinc errors from a Maven log: totals, per package, unresolved references."""
import re, sys, collections, os
log, srcroot = sys.argv[1], sys.argv[2]
pat = re.compile(r'^\[ERROR\] file://(\S+?):(\d+):(\d+) (.*)$')
jpat = re.compile(r'^\[ERROR\] (/\S+?\.java):\[(\d+),(\d+)\] (.*)$')
errs = {}
for line in open(log, errors='replace'):
    m = pat.match(line.rstrip('\n')) or jpat.match(line.rstrip('\n'))
    if m:
        errs[(m.group(1), int(m.group(2)), int(m.group(3)), m.group(4))] = 1
errs = list(errs)
print('unique errors:', len(errs))
files = collections.Counter(e[0] for e in errs)
print('files with errors:', len(files))
def pkg(path):
    rel = os.path.relpath(path, srcroot).split('/')
    if rel[:4] == ['com', 'telrenia', 'android', 'localnews'] and len(rel) > 5:
        return 'com.telrenia.android.localnews.' + rel[4]
    if rel[0] == 'com' and len(rel) > 3:
        return '.'.join(rel[:3])
    if rel[0] == 'app' and len(rel) > 2:
        return 'app.' + rel[1]
    return rel[0] if len(rel) > 1 else '(root)'
bypkg = collections.Counter(pkg(e[0]) for e in errs)
print('\n## errors per package (top 40)')
for k, v in bypkg.most_common(40):
    print(f'{v:6d}  {k}')
print('\n## errors per file (top 60)')
for k, v in files.most_common(60):
    print(f'{v:6d}  {os.path.relpath(k, srcroot)}')
kinds = collections.Counter(re.sub(r"'[^']*'", "'X'", e[3]) for e in errs)
print('\n## error kinds (top 25)')
for k, v in kinds.most_common(25):
    print(f'{v:6d}  {k[:150]}')
# unresolved references; classify R.<type>.<name> field references by looking at the source
srccache = {}
def src_at(path, line, col):
    if path not in srccache:
        try: srccache[path] = open(path, errors='replace').read().split('\n')
        except OSError: srccache[path] = []
    ls = srccache[path]
    return ls[line-1][:col-1] if 0 < line <= len(ls) else ''
unres = collections.Counter()
rfields = collections.Counter()
for f, l, c, msg in errs:
    m = re.match(r"Unresolved reference '([^']+)'", msg)
    if not m: continue
    name = m.group(1)
    before = src_at(f, l, c)
    rm = re.search(r'\bR\.([a-z]+)\.$', before)
    if rm:
        rfields[rm.group(1)] += 1
        continue
    unres[name] += 1
print('\nunresolved references total:', sum(unres.values()) + sum(rfields.values()))
print('of which R.<type>.<name> (app resources missing):', sum(rfields.values()), dict(rfields.most_common()))
print('\n## most frequent unresolved references, R fields excluded (top 80)')
for k, v in unres.most_common(80):
    print(f'{v:6d}  {k}')
