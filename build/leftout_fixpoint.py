#!/usr/bin/env python3
"""Recomputes build/leftout.txt: compiles with a growing left-out list (every file with an error
goes out) until the build is clean; each line gets the issue its missing classes belong to, by the
file's area in ../shared/survey/files.tsv. Lines of the old list with another reason (files that stay
out for good: a second copy, or unreferenced and needing more than small mends) are kept as they are. Takes ~6 minutes. Usage: python3 build/leftout_fixpoint.py [--add]
(--add keeps the whole old list and only adds the files that fail now: quick.)"""
import collections, os, sys
from try_compile import ROOT, compile_errors

os.chdir(ROOT)
area_issue = {"subscribe-ui":13,"pay-sdk":12,"ime-keyboard":7,"ime-core":7,"calculator":7,"themes-skin":10,"download":10,
 "phone-login":14,"one-key-login":14,"device-id":14,"phrases":9,"chat-search":9,"chat-inspirational":9,
 "ads-csj":15,"ad-core":15,"ads-baidu":15,"ads-other":15,"analytics-report":15,"media-playlist":15,"google-services":15,
 "json-tree":15,"kotlin-internals":15,"speech":8,"handwriting":8,"click-reading":8,"misc-util":4,"network":4,"ui-common":11,
 "home":11,"about/settings":11,"messages-paging":11,"guide":11,"app-start":11,"home-course":11,"privacy":11,"user-account":11}
info = {}; dir_area = collections.defaultdict(collections.Counter)
for l in open(os.path.join(ROOT, "../shared/survey/files.tsv")):
    p = l.rstrip("\n").split("\t")
    if p[0] == "path": continue
    rel = p[0].replace("src/main/java/","")
    info[rel] = (p[2], p[7] if len(p) > 7 else "")
    dir_area[os.path.dirname(rel)][p[2]] += 1
kept = {}
for l in open(os.path.join(ROOT, "build/leftout.txt")):
    if l.strip() and ("--add" in sys.argv or "needs classes still missing" not in l):
        kept[l.split("#")[0].strip()] = l.rstrip("\n")
out = set(kept)
while True:
    open("target/lo.txt","w").write("\n".join(sorted(out))+"\n")
    rc, errs = compile_errors("target/lo.txt")
    files = set(e[0].replace("src/main/java/","") for e in errs)
    print(rc, len(errs), len(files), len(out), file=sys.stderr)
    if not files:
        if rc: print("FAILED without errors", file=sys.stderr)
        break
    out |= files
lines = []
for f in sorted(out):
    if f in kept:
        lines.append(kept[f])
    elif f in info:
        area, note = info[f]
        issue = 16 if "merged multi-role" in note else area_issue.get(area, "?")
        lines.append(f"{f}  # needs classes still missing (issue {issue}, {area})")
    else:
        d = os.path.dirname(f)
        area = dir_area[d].most_common(1)[0][0] if dir_area[d] else ("outside code" if f.startswith("stubs/") else "?")
        issue = 5 if f.startswith("stubs/") else area_issue.get(area, "?")
        lines.append(f"{f}  # written for the cycle, needs classes still missing (issue {issue}, {area})")
open("build/leftout.txt", "w").write("\n".join(lines) + "\n")
