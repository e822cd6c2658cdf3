#!/usr/bin/env python3
"""Makes AAR resources readable by aapt v1 with the API-29 framework (BUILD-NOTES.md, trap 3). Idempotent."""
import os, re, shutil, sys

for res in sys.argv[1:]:
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        m = re.search(r"-v(\d+)(-|$)", d)
        if m and int(m.group(1)) >= 31:
            shutil.rmtree(os.path.join(res, d))
    macros = {}
    values = [os.path.join(res, d, f) for d in os.listdir(res) if d.startswith("values")
              for f in os.listdir(os.path.join(res, d)) if f.endswith(".xml")]
    for f in values:
        for name, body in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding="utf-8").read()):
            macros[name] = body.strip()
    for d in os.listdir(res):
        for fn in os.listdir(os.path.join(res, d)):
            f = os.path.join(res, d, fn)
            if not fn.endswith(".xml"):
                continue
            s = t = open(f, encoding="utf-8").read()
            for _ in range(3):
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            t = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", t)
            t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', t)
            t = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", t)
            t = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", r"<attr \1", t)
            t = re.sub(r"<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", r'<item name="\1" type="dimen">\2</item>', t)
            t = re.sub(r"<attr name=\"android:lStar\"\s*/>", '<attr name="android_lStar" format="float"/>', t)
            t = re.sub(r"\s+android:lStar=\"[^\"]*\"", "", t)
            if d.startswith("layout"):
                t = t.replace('"@id/', '"@+id/')
            if t != s:
                open(f, "w", encoding="utf-8").write(t)
