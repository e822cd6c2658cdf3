#!/usr/bin/env bash
# Unpacks every AAR that maven-dependency-plugin copied into $1/aar: each into its own folder (res/, R.txt,
# AndroidManifest.xml, assets/), its classes.jar and libs/*.jar merged into $1/classes, and its resources made
# readable by Debian's aapt (build/fixres.py).
set -euo pipefail
target=$1
mkdir -p "$target/classes"
stamp=$target/unpacked.stamp
[ -f "$stamp" ] && [ -z "$(find "$target/aar" -maxdepth 1 -name '*.aar' -newer "$stamp")" ] && exit 0
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir=${aar%.aar}
  rm -rf "$dir"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x "META-INF/MANIFEST.MF" 2>/dev/null || true
  done
done
python3 "$(dirname "$0")/fixres.py" "$target"/aar/*/res
touch "$stamp"
