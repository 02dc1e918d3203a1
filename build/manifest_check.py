#!/usr/bin/env python3
"""Run after a build, from the project root: lists the activities and services compiled from the build's own
sources (target/src, stubs) that src/main/AndroidManifest.xml does not register (abstract and Base* classes left out)."""
import os, re, struct, sys
ROOT = sys.argv[1] if len(sys.argv) > 1 else "."
cls_dir = os.path.join(ROOT, "target/classes")

def superclass(path):
    d = open(path, "rb").read()
    n = struct.unpack(">H", d[8:10])[0]
    pool, i, k = {}, 10, 1
    while k < n:
        t = d[i]
        if t == 1:
            ln = struct.unpack(">H", d[i+1:i+3])[0]; pool[k] = ("u", d[i+3:i+3+ln].decode("utf-8", "replace")); i += 3 + ln
        elif t == 7:
            pool[k] = ("c", struct.unpack(">H", d[i+1:i+3])[0]); i += 3
        elif t in (8, 16, 19, 20):
            i += 3
        elif t == 15:
            i += 4
        elif t in (3, 4, 9, 10, 11, 12, 17, 18):
            i += 5
        elif t in (5, 6):
            i += 9; k += 1
        else:
            raise ValueError(t)
        k += 1
    if struct.unpack(">H", d[i:i+2])[0] & 0x0400:
        return "abstract"
    sup = struct.unpack(">H", d[i+4:i+6])[0]
    return pool[pool[sup][1]][1].replace("/", ".") if sup else None

sup = {}
for dp, _, fs in os.walk(cls_dir):
    for f in fs:
        if f.endswith(".class"):
            p = os.path.join(dp, f)
            name = os.path.relpath(p, cls_dir)[:-6].replace("/", ".")
            try:
                sup[name] = superclass(p)
            except Exception:
                pass

def is_a(c, base):
    seen = 0
    while c and seen < 50:
        if c == base:
            return True
        c = sup.get(c); seen += 1
    return False

# own classes: the sources the build compiled (target/src) and the stubs
own = set()
for top in ("target/src", "stubs"):
    for dp, _, fs in os.walk(os.path.join(ROOT, top)):
        for f in fs:
            if f.endswith((".java", ".kt")):
                src = open(os.path.join(dp, f), encoding="utf-8", errors="replace").read()
                m = re.search(r"^\s*package\s+([\w.]+)", src, re.M)
                pkg = m.group(1) if m else ""
                for cn in re.findall(r"(?:class|object)\s+(\w+)", src):
                    own.add((pkg + "." + cn).lstrip("."))
man = open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8").read()
mpkg = re.search(r'package="([\w.]+)"', man).group(1)
listed = set()
for tag, nm in re.findall(r'<(activity|service|activity-alias)\b[^>]*?android:name="([^"]+)"', man, re.S):
    listed.add(mpkg + nm if nm.startswith(".") else nm)
for base, kind in (("android.app.Activity", "activity"), ("android.app.Service", "service")):
    for c in sorted(sup):
        if c in own and "$" not in c and not c.rsplit(".", 1)[-1].startswith("Base") and is_a(c, base) and c not in listed:
            print(kind, c)
