#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml (and ids.xml): pins the resource ids that the first commit's hand-kept
R.java files give, for each resource that src/main/res defines (ids always, declared in ids.xml).
Run from the project root after adding resources: python3 build/pins.py"""
import glob, os, re, subprocess

first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[-1]
files = subprocess.run(["git", "ls-tree", "-r", "--name-only", first], capture_output=True, text=True).stdout.split()
pins = {}
for f in files:
    if not f.endswith("/R.java"):
        continue
    kind = None
    for line in subprocess.run(["git", "show", f"{first}:{f}"], capture_output=True, text=True).stdout.splitlines():
        m = re.search(r"class (\w+) \{", line)
        if m and m.group(1) != "R":
            kind = m.group(1)
        m = re.search(r"public static int (\w+) = (0x[0-9a-fA-F]+|\d+);", line)
        if m and kind != "styleable":
            pins[(kind, m.group(1))] = int(m.group(2), 0)

res = "src/main/res"
defined = set()
for path in glob.glob(f"{res}/*/*"):
    d, name = path.split("/")[-2:]
    kind = d.split("-")[0]
    if kind != "values":
        defined.add((kind, name.split(".")[0]))
        if kind == "layout":
            for i in re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()):
                defined.add(("id", i))
        continue
    if name in ("public.xml", "ids.xml"):
        continue
    text = open(path, encoding="utf-8").read()
    for tag, n in re.findall(r"<(\w[\w-]*) name=\"([^\"]+)\"", text):
        t = {"string-array": "array", "integer-array": "array", "declare-styleable": "styleable"}.get(tag, tag)
        if tag == "item":
            m = re.search(r'<item name="%s" type="(\w+)"|<item type="(\w+)" name="%s"' % (re.escape(n), re.escape(n)), text)
            t = (m.group(1) or m.group(2)) if m else t
        defined.add((t, n.replace(".", "_")))

ids = sorted(n for (k, n) in pins if k == "id")
out = ['<?xml version="1.0" encoding="utf-8"?>', "<!-- Written by build/pins.py: the first commit's resource ids. -->", "<resources>"]
for (k, n), v in sorted(pins.items(), key=lambda kv: kv[1]):
    if k == "id" or (k, n) in defined:
        out.append(f'    <public type="{k}" name="{n}" id="0x{v:08x}"/>')
out.append("</resources>")
os.makedirs(f"{res}/values", exist_ok=True)
open(f"{res}/values/public.xml", "w", encoding="utf-8").write("\n".join(out) + "\n")
open(f"{res}/values/ids.xml", "w", encoding="utf-8").write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + "".join(f'    <item type="id" name="{i}"/>\n' for i in ids) + "</resources>\n")
