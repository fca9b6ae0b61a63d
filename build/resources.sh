#!/usr/bin/env bash
# Unpacks the library AARs (classes onto the class path, res for aapt) and compiles
# src/main/res with the libraries' res into R (for the app's package and every other
# R package the code imports) and into the resource apk that Robolectric loads.
# Usage: resources.sh TARGET_DIR FRAMEWORK_RES_APK
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"

for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar/$name
    if [ ! -f "$dir/.unpacked" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        # Play Services and Firebase give only their resources: the code leans on members no
        # published version has, so their classes are the stand-ins in stubs/.
        case $name in com.google.android.gms.*|com.google.firebase.*) touch "$dir/.unpacked"; continue ;; esac
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -f "$jar" ] && { unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
        done
        touch "$dir/.unpacked"
    fi
done

# Resource folders: the app's first, so that it overrides the libraries'.
args=(-S "$root/src/main/res")
packages=com.evlaria.ble:com.evlaria.frameworks.buttonservice:com.facebook
for dir in "$target"/aar/*/; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$package" ] && packages=$packages:$package
    fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")

rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -J "$target/generated-sources/r" \
    -M "$root/src/main/AndroidManifest.xml" \
    "${args[@]}" "${assets[@]}" \
    -I "$framework" \
    -F "$target/app.ap_" \
    --extra-packages "$packages"
# com.evlaria.frameworks.common.R is a file of the project's own.
rm -f "$target/generated-sources/r/com/evlaria/frameworks/common/R.java"
