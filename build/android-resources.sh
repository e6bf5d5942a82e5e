#!/usr/bin/env bash
# Puts the AAR libraries into the build and makes R with Debian's aapt.
# Called by Maven (generate-sources) with the build directory as $1.
set -euo pipefail
cd "$(dirname "$0")/.."
out=${1:-target}
framework=/usr/share/android-framework-res/framework-res.apk

# Unzip every AAR once; its classes (and libs/*.jar) go on the class path.
unpack() { # aar-folder unzip-folder classes-folder
    mkdir -p "$2" "$3"
    for aar in $(ls "$1"/*.aar 2>/dev/null | sort); do
        name=$(basename "$aar" .aar)
        [ -d "$2/$name" ] && continue
        unzip -qo "$aar" -d "$2/$name"
        for jar in "$2/$name"/classes.jar "$2/$name"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
        done
    done
}
unpack "$out/aar/main" "$out/aar/unpacked" "$out/classes"
# Test-only AARs (androidx.test and the like) go to the test class path.
mkdir -p "$out/aar/test-only"
for aar in "$out"/aar/test/*.aar; do
    if [ ! -f "$out/aar/main/$(basename "$aar")" ]; then cp -u "$aar" "$out/aar/test-only/"; fi
done
unpack "$out/aar/test-only" "$out/aar/unpacked-test" "$out/test-classes"

# R for the app and for each library package, with the same ids.
res_args=(-S src/main/res)
packages=()
for dir in $(ls -d "$out"/aar/unpacked/*/ | sort); do
    if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$out/generated-sources/r" "$out/assets"
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$out/assets/"; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" -A "$out/assets" \
    --extra-packages "$extra" "${res_args[@]}"

# Robolectric reads the manifest and the resource apk from here.
abs=$(cd "$out" && pwd)
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$abs/resources.ap_
android_custom_package=com.quasatix.amthanh.cuonghoa.amly
PROPS
