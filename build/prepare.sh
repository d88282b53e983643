#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks every AAR, puts its classes
# into target/classes (on the compile and test class paths), builds R.java and the
# resource package with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"

res_args=() packages=()
while IFS= read -r file; do
  aar=${file%.aar}
  [ -f "$aar.unpacked" ] || { rm -rf "$aar"; unzip -qo "$file" -d "$aar"; touch "$aar.unpacked"; }
  for j in "$aar/classes.jar" "$aar"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -d "$aar/res" ] && [ -n "$pkg" ] && packages+=("$pkg")
done < <(find "$T/aars" -name '*.aar' | sort)

assets=()
[ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=com.velrovan.poptube2
PROPS
