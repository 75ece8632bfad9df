#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars, puts their classes on the
# compile class path (target/classes), and runs Debian's aapt over the app's res/ plus every
# AAR's res/ to make R.java (app and library packages) and the compiled resource package that
# Robolectric loads.
set -euo pipefail
target=$1
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
unpacked=$target/aars-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
stamp=$target/aars-unpacked/.done
fresh=true
for aar in "$aars"/*.aar; do [ -d "$unpacked/$(basename "$aar" .aar)" ] || fresh=false; done
if [ ! -f "$stamp" ] || [ $fresh = false ]; then
  for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$unpacked/$name
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # exit status 11: the jar holds nothing but META-INF (support-v4 is such an umbrella)
      if [ -f "$jar" ]; then (cd "$target/classes" && unzip -qo "$jar" -x 'META-INF/*') || [ $? -eq 11 ]; fi
    done
  done
  touch "$stamp"
fi
res_args=(-S "$top/src/main/res")
packages=()
for dir in "$unpacked"/*/; do
  # androidx.core sits beside support-compat, which defines the same resources: only its R is made
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && [ "$(basename "$dir")" != androidx.core.core ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
packages+=(com.normeno.lib)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$top/src/main/assets" ] && assets=(-A "$top/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  "${res_args[@]}" "${assets[@]}" \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
