#!/usr/bin/env bash
# Android part of the Maven build (BUILD.md): unpacks the AAR libraries onto the class path, makes their resources
# readable by Debian's aapt, links the app's resources with theirs, and writes the R classes and Robolectric's config.
# Usage: android-resources.sh <target dir> <app package> <framework-res.apk>
set -euo pipefail
target=$1; app_package=$2; framework=$3
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar; gen=$target/generated-sources/r; classes=$target/classes
mkdir -p "$aars" "$gen" "$classes" "$target/res-out"

# 1. Unpack each AAR once; its classes go to target/classes.
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (asLiveData, viewModel(), ...) through its .kotlin_module file.
    [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true; }
  done
  if [ -d "$dir/res" ]; then
    # 2. What API 29's aapt can't read.
    rm -rf "$dir"/res/*-v3[0-9] "$dir"/res/*-v3[0-9]-*
    perl "$base/build/fix-res.pl" "$dir/res"
  fi
  touch "$dir/.done"
done

# 3. Link the app's resources with every library's.
args=(-S "$base/src/main/res")
packages=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then args+=(-S "$dir/res"); fi
  if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    packages+=("$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml"):$dir/R.txt")
  fi
done
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  "${assets[@]}" -I "$framework" -J "$gen" --custom-package "$app_package" \
  --output-text-symbols "$target/res-out" -F "$target/res-out/resources.ap_"

# 4. One R class per library package, with that library's symbols and the app's final ids.
perl "$base/build/library-r.pl" "$target/res-out/R.txt" "$gen" "${packages[@]}"

# 5. Where Robolectric finds the app.
mkdir -p "$classes/com/android/tools"
{
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$target/res-out/resources.ap_"
  echo "android_custom_package=$app_package"
  [ -d "$base/src/main/assets" ] && echo "android_merged_assets=$base/src/main/assets"
  true
} > "$classes/com/android/tools/test_config.properties"
