#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here, run in generate-sources:
# (target: the build directory, given as the first argument; target/ when none is given)
# 1. unpack the AARs that copy-dependencies put in target/aars: their classes.jar (and libs/*.jar)
#    go into target/classes, so that they stand on the compile and test class path;
# 2. link src/main/res and the AARs' res with Debian's aapt: com.example.ui.R and each library's R
#    into target/generated-sources/r, the resource package into target/app-resources.ap_;
# 3. write BuildConfig and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
mkdir -p "$target"; target=$(cd "$target" && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r" "$target/test-config/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$target/aar/$(basename "$aar" .aar)"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ ! -e "$jar" ] || unzip -qo "$jar" -d "$target/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  ${extra:+--extra-packages "$extra"} \
  -J "$target/generated-sources/r" \
  -F "$target/app-resources.ap_"

mkdir -p "$target/generated-sources/r/com/example/ui"
cat > "$target/generated-sources/r/com/example/ui/BuildConfig.java" <<JAVA
package com.example.ui;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
}
JAVA

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/app-resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.example.ui
PROPS
