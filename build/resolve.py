#!/usr/bin/env python3
"""Dev-time helper: resolves the Android dependency graph the way Gradle would (highest version wins,
BOMs as floors) and prints flat <dependency> entries with their real <type>, for build/deps*/pom.xml.
Usage: python3 build/resolve.py main|test"""
import os, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2/"
CACHE = "/tmp/pomcache"
KOTLIN = "2.2.21"
MAIN = """androidx.appcompat:appcompat:1.7.0 com.google.android.material:material:1.12.0
androidx.constraintlayout:constraintlayout:2.2.1 androidx.recyclerview:recyclerview:1.3.2
androidx.viewpager2:viewpager2:1.1.0 androidx.fragment:fragment-ktx:1.8.5 androidx.activity:activity-ktx:1.9.3
androidx.activity:activity-compose:1.9.3 androidx.core:core-ktx:1.13.1
androidx.lifecycle:lifecycle-viewmodel-ktx:2.8.7 androidx.lifecycle:lifecycle-runtime-ktx:2.8.7
androidx.lifecycle:lifecycle-livedata-ktx:2.8.7 androidx.lifecycle:lifecycle-runtime-compose:2.8.7
androidx.lifecycle:lifecycle-viewmodel-compose:2.8.7
androidx.compose.ui:ui:1.7.6 androidx.compose.foundation:foundation:1.7.6 androidx.compose.material3:material3:1.3.1
androidx.compose.runtime:runtime:1.7.6 androidx.compose.animation:animation:1.7.6
androidx.media3:media3-exoplayer:1.5.1 androidx.media3:media3-ui:1.5.1 androidx.media3:media3-database:1.5.1
androidx.media3:media3-datasource:1.5.1 androidx.media3:media3-common:1.5.1
androidx.databinding:viewbinding:9.0.0 androidx.databinding:databinding-runtime:9.0.0
androidx.room:room-runtime:2.8.4 androidx.room:room-ktx:2.8.4
io.coil-kt:coil-compose:2.7.0 com.github.bumptech.glide:glide:4.16.0 com.blankj:utilcodex:1.31.1
com.google.code.gson:gson:2.11.0 org.greenrobot:eventbus:3.3.1 io.github.cymchad:BaseRecyclerViewAdapterHelper:3.0.14
com.squareup.retrofit2:retrofit:2.11.0 com.squareup.retrofit2:converter-gson:2.11.0
com.jakewharton.retrofit:retrofit2-kotlinx-serialization-converter:1.0.0
com.squareup.okhttp3:okhttp:4.12.0 com.squareup.okhttp3:logging-interceptor:4.12.0
org.jetbrains.kotlinx:kotlinx-serialization-json:1.8.1 org.jetbrains.kotlinx:kotlinx-coroutines-android:1.8.1
com.tencent.bugly:crashreport:4.1.9.3"""
TEST = """androidx.test:core:1.7.0 androidx.test:monitor:1.8.0 androidx.test.ext:junit:1.3.0
androidx.test.espresso:espresso-idling-resource:3.7.0"""
FLOORS = {"androidx.compose.material:material-ripple": "1.7.6"}
FLOOR_BOMS = ["androidx.compose:compose-bom:2024.12.01", "org.jetbrains.kotlinx:kotlinx-coroutines-bom:1.8.1"]
EXCLUDE = re.compile(r"^(com\.android\.support:.*|org\.jetbrains\.kotlin:kotlin-android-extensions-runtime|junit:junit|org\.hamcrest:.*)$")


def fetch(path):
    f = os.path.join(CACHE, path.replace("/", "_"))
    if os.path.exists(f):
        return open(f, "rb").read() or None
    os.makedirs(CACHE, exist_ok=True)
    try:
        data = urllib.request.urlopen(REPO + path, timeout=60).read()
    except Exception:
        data = b""
    open(f, "wb").write(data)
    return data or None


def strip(tag):
    return tag.split("}")[-1]


def kids(e, name):
    return [c for c in e if strip(c.tag) == name] if e is not None else []


def text(e, name, default=None):
    for c in kids(e, name):
        return (c.text or "").strip()
    return default


POMS = {}


def pom(g, a, v):
    key = (g, a, v)
    if key in POMS:
        return POMS[key]
    data = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if not data:
        POMS[key] = None
        return None
    root = ET.fromstring(data)
    props, mgmt = {}, {}
    parent = kids(root, "parent")
    if parent:
        p = parent[0]
        pp = pom(text(p, "groupId"), text(p, "artifactId"), text(p, "version"))
        if pp:
            props.update(pp["props"]); mgmt.update(pp["mgmt"])
    props.update({"project.version": v, "version": v, "project.groupId": g, "pom.version": v})
    for pr in kids(root, "properties"):
        for c in pr:
            props[strip(c.tag)] = (c.text or "").strip()

    def interp(s):
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
        return s
    for dm in kids(root, "dependencyManagement"):
        for ds in kids(dm, "dependencies"):
            for d in kids(ds, "dependency"):
                dg, da, dv = interp(text(d, "groupId")), interp(text(d, "artifactId")), interp(text(d, "version", ""))
                if text(d, "scope") == "import":
                    b = pom(dg, da, dv)
                    if b:
                        for k, val in b["mgmt"].items():
                            mgmt.setdefault(k, val)
                else:
                    mgmt[(dg, da)] = dv
    deps = []
    for ds in kids(root, "dependencies"):
        for d in kids(ds, "dependency"):
            scope = text(d, "scope", "compile")
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            dg, da = interp(text(d, "groupId")), interp(text(d, "artifactId"))
            dv = interp(text(d, "version", "")) or mgmt.get((dg, da), "")
            dv = dv.strip("[]").split(",")[0]
            deps.append((dg, da, dv))
    res = {"props": props, "mgmt": mgmt, "deps": deps, "packaging": text(root, "packaging", "jar")}
    POMS[key] = res
    return res


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            m = re.match(r"([a-z]+)(\d*)", p.lower())
            rank = {"alpha": 0, "beta": 0, "rc": 1}.get(m.group(1) if m else "", 0) if m else 0
            out.append((rank - 1, int(m.group(2) or 0) if m else 0, p))
    return out + [(1.5, 0, "")]


def resolve(roots, floors):
    versions = dict(floors)
    while True:
        before = dict(versions)
        seen, stack = set(), list(roots)
        while stack:
            g, a, v = stack.pop()
            ga = f"{g}:{a}"
            if EXCLUDE.match(ga) or not v:
                continue
            if g == "org.jetbrains.kotlin" and a.startswith("kotlin-stdlib"):
                v = KOTLIN
            if ga not in versions or vkey(v) > vkey(versions[ga]):
                versions[ga] = v
            v = versions[ga]
            if ga in seen:
                continue
            seen.add(ga)
            p = pom(g, a, v)
            if p:
                stack.extend(p["deps"])
        if versions == before:
            return {ga: versions[ga] for ga in seen}


def kind(g, a, v):
    p = pom(g, a, v)
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    if p and p["packaging"] == "aar" and head(base + ".aar"):
        return "aar"
    if head(base + ".jar"):
        return "jar"
    if head(base + ".aar"):
        return "aar"
    return None


def head(path):
    f = os.path.join(CACHE, "HEAD_" + path.replace("/", "_"))
    if os.path.exists(f):
        return open(f).read() == "1"
    try:
        urllib.request.urlopen(urllib.request.Request(REPO + path, method="HEAD"), timeout=60)
        ok = True
    except Exception:
        ok = False
    open(f, "w").write("1" if ok else "0")
    return ok


def parse(s):
    return [tuple(x.split(":")) for x in s.split()]


floors = dict(FLOORS)
for b in FLOOR_BOMS:
    g, a, v = b.split(":")
    for (dg, da), dv in pom(g, a, v)["mgmt"].items():
        floors[f"{dg}:{da}"] = dv
main = resolve(parse(MAIN), {})
main = {ga: (max(v, floors[ga], key=vkey) if ga in floors else v) for ga, v in main.items()}
main = resolve([tuple(ga.split(":")) + (v,) for ga, v in main.items()], {})
chosen = main
if sys.argv[1] == "test":
    test = resolve(parse(TEST), {})
    chosen = {ga: v for ga, v in test.items() if ga not in main}
for ga in sorted(chosen):
    g, a = ga.split(":")
    v = chosen[ga]
    t = kind(g, a, v)
    if not t:
        print(f"<!-- no artifact: {ga}:{v} -->")
        continue
    print(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
          f"{'<type>aar</type>' if t == 'aar' else ''}<exclusions><exclusion><groupId>*</groupId>"
          f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
