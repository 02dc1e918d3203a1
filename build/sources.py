#!/usr/bin/env python3
"""Reads sources.txt (Ant patterns under src/main/java, one a line: `**` any folders, `*` any name
part, a line ending in `/` a whole folder, `#` a comment, `!` takes files out again).
`sources.py list` prints the chosen files; `sources.py copy DIR` copies them into DIR (emptied first)."""
import os, re, shutil, sys

ROOT = "src/main/java"

def rx(pat):
    if pat.endswith("/"):
        pat += "**"
    out, i = "", 0
    while i < len(pat):
        if pat.startswith("**/", i):
            out += "(?:.*/)?"; i += 3
        elif pat.startswith("**", i):
            out += ".*"; i += 2
        elif pat[i] == "*":
            out += "[^/]*"; i += 1
        elif pat[i] == "?":
            out += "[^/]"; i += 1
        else:
            out += re.escape(pat[i]); i += 1
    return re.compile(out + "$")

def chosen():
    inc, exc = [], []
    for line in open("sources.txt", encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            (exc if line.startswith("!") else inc).append(rx(line.lstrip("!").strip().removeprefix(ROOT + "/")))
    for d, _, fs in os.walk(ROOT):
        for f in fs:
            rel = os.path.relpath(os.path.join(d, f), ROOT)
            if any(r.match(rel) for r in inc) and not any(r.match(rel) for r in exc):
                yield rel

if __name__ == "__main__":
    files = sorted(chosen())
    if sys.argv[1] == "list":
        print("\n".join(files))
    else:
        dest = sys.argv[2]
        shutil.rmtree(dest, ignore_errors=True)
        for rel in files:
            os.makedirs(os.path.dirname(os.path.join(dest, rel)), exist_ok=True)
            shutil.copy2(os.path.join(ROOT, rel), os.path.join(dest, rel))
