#!/usr/bin/env bash
# Robolectric brings androidx.test AARs: their classes go onto the test class path.
# Usage: test-aars.sh TARGET_DIR
set -euo pipefail
target=$1
mkdir -p "$target/test-classes" "$target/test-aar"
for aar in "$target"/test-aar-files/*.aar; do
    [ -f "$aar" ] || continue
    dir=$target/test-aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ]; then
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && { unzip -q -o "$dir/classes.jar" -d "$target/test-classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    fi
done
exit 0
