#!/usr/bin/env bash
# Build step for the Android parts Maven cannot handle: unpacks the AARs' classes onto the class
# path, links all resources with Debian's aapt (R for the app and each AAR package, a resources
# apk) and writes the config Robolectric reads.  Args: basedir, target dir, framework-res.apk.
set -euo pipefail
base=$1 target=$2 framework=$3
aars=$target/aars
mkdir -p "$target/classes" "$target/test-monitor/com/android/tools" "$target/generated-sources/r" "$target/assets"
res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && res+=(-S "$base/stubs/res")
packages=()
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for aar in "$aars"/test/*.aar; do
  unzip -q -o -p "$aar" classes.jar > "$target/monitor.jar"
  unzip -q -o "$target/monitor.jar" -d "$target/test-monitor" -x 'META-INF/*'
done
assets=(-A "$target/assets")
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/assets/"
mkdir -p "$target/assets/chart/src"
cp "$target"/webjar/META-INF/resources/webjars/echarts/*/dist/echarts.min.js "$target/assets/chart/src/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-monitor/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.meldedex.battextgen
PROPS
