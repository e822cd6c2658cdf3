#!/usr/bin/env python3
"""Writes an R.java for each AAR's package with only the symbols of the AAR's own R.txt and the final values
from aapt's R.txt. Args: <app R.txt> <gen dir> <unpacked aar dir>..."""
import os, re, sys

final = {}
for line in open(sys.argv[1]):
    parts = line.split(None, 3)
    if len(parts) == 4:
        final[(parts[1], parts[2])] = (parts[0], parts[3].strip())
for root, _, names in os.walk(sys.argv[2]):  # aapt's own R files, without their javadoc
    for name in names:
        path = os.path.join(root, name)
        text = re.sub(r"/\*.*?\*/", "", open(path).read(), flags=re.S)
        open(path, "w").write(re.sub(r"\n\s*\n", "\n", text))
pkgs = {}
for aar in sys.argv[3:]:
    rtxt, manifest = os.path.join(aar, "R.txt"), os.path.join(aar, "AndroidManifest.xml")
    if not os.path.exists(rtxt) or not os.path.exists(manifest):
        continue
    pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    classes = pkgs.setdefault(pkg, {})
    for line in open(rtxt):
        parts = line.split(None, 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            classes.setdefault(parts[1], {})[parts[2]] = final[(parts[1], parts[2])]
for pkg, classes in pkgs.items():
    path = os.path.join(sys.argv[2], *pkg.split("."), "R.java")
    if os.path.exists(path):
        continue  # aapt wrote it (a project package)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as out:
        out.write(f"package {pkg};\n\npublic final class R {{\n")
        for c, fields in sorted(classes.items()):
            out.write(f"  public static final class {c} {{\n")
            for n, (t, v) in sorted(fields.items()):
                out.write(f"    public static {t} {n} = {v};\n")
            out.write("  }\n")
        out.write("}\n")
