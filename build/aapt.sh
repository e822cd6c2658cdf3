#!/usr/bin/env bash
# Compiles the app's resources with every AAR's (Debian's aapt against the API-29 framework-res.apk) into
# target/resources.ap_, generates R for the manifest package and every project package, and an R with each
# AAR's own symbols (from its R.txt, with the final values) for the AAR's package.
# Args: <src/main> <target> <framework-res.apk> <aar dir>...
set -euo pipefail
main=$1 target=$2 framework=$3
shift 3
gen=$target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" "$target/assets"
cp "$main/AndroidManifest.xml" "$target/AndroidManifest.xml"
[ -d "$main/assets" ] && cp -r "$main/assets/." "$target/assets/"
res=(-S "$main/res")
aars=()
for dir in "$@"; do
  for aar in "$dir"/*/; do
    aars+=("$aar")
    [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res")
  done
done
packages=com.zaltabex.libbasecoreui:com.zaltabex.module_host:com.zaltabex.module_home:com.zaltabex.module_user
packages+=:com.zaltabex.module_qucaige:com.zaltabex.lib_ad:com.zaltabex.lib_pictureselect:com.zaltabex.lib_user_core
packages+=:com.sy.lib_topon_ad:com.sy.module_ad_switch_manager:com.sy.module_lucky_turntable:com.sy.lib_base_ad
packages+=:com.sy.module_permission_center_hmy:com.sy.module_shake_dice:com.sy.module_truth_or_dare
packages+=:com.garrarex.lib_do_guest:com.torsavel.lib_article:com.zenvalix.module_article_video_fourth_style
packages+=:com.zenvalix.module_article_video_second_style:com.zenvatro.lib_kuaishou_ad:com.zenvatro.libgdtad
packages+=:com.zenvatro.module_play_video:com.ll.permission
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors -I "$framework" -M "$target/AndroidManifest.xml" \
  "${res[@]}" -A "$target/assets" -J "$gen" -F "$target/resources.ap_" --output-text-symbols "$target" \
  --extra-packages "$packages" >"$target/aapt.log" 2>&1 || { cat "$target/aapt.log"; exit 1; }
python3 "$(dirname "$0")/aar_r.py" "$target/R.txt" "$gen" "${aars[@]}"
