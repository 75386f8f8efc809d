#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aars by maven-dependency-plugin): their classes go
# to target/classes (so they reach the compile and test class path), their res/ to the resource
# build. aapt2 then links the app's res/ with them into the resource APK that Robolectric loads, and
# writes the libraries' R classes. The app's own R stays the checked-in one (pinned by public.xml).
# aapt2, not aapt: aapt1 insists that attr be the package's first type (0x7f01), while the
# checked-in R.java has anim there and attr at 0x7f03.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
out=$target/aapt
rm -rf "$out" && mkdir -p "$out/r" "$out/libres" "$out/flat" "$out/test-config/com/android/tools" "$target/classes"
overlays=() packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/libres/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$out/flat/$name.zip"
    overlays+=(-R "$out/flat/$name.zip")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.cydalin.virtuallocation' | paste -sd: -)
# The libraries go in as overlays in turn and the app's res last, so that the app's values win.
aapt2 compile --dir "$top/src/main/res" -o "$out/flat/app.zip" || [ -n "${AAPT_OPTIONAL:-}" ]
[ -f "$out/flat/app.zip" ] && overlays+=(-R "$out/flat/app.zip")
aapt2 link --auto-add-overlay --no-version-vectors --manifest "$top/src/main/AndroidManifest.xml" \
  -I "$framework" "${overlays[@]}" -o "$out/resources.ap_" --java "$out/r" --extra-packages "$extra" \
  || [ -n "${AAPT_OPTIONAL:-}" ]
# The app's R is checked in (src/main/java/com/cydalin/virtuallocation/R.java).
rm -f "$out/r/com/cydalin/virtuallocation/R.java"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=com.cydalin.virtuallocation
PROPS
