#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars (classes into target/classes), links the
# app's resources with Debian's aapt into R.java and target/resources.ap_, and writes the file
# through which Robolectric finds them. Run by Maven in generate-sources (see pom.xml).
set -euo pipefail
cd "$(dirname "$0")/.."
root=$(pwd)
target=$root/target

unpack() { # unpack AAR-FOLDER CLASSES-FOLDER
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        rm -rf "$2/META-INF"
    done
}
unpack "$target/aars" "$target/classes"
unpack "$target/test-aars" "$target/test-aar-classes"

# Dependents before their dependencies, then the rest.
resources=(-S src/main/res)
packages=()
ordered="design appcompat-v7 recyclerview-v7 percent transition support-media-compat support-compat"
for name in $ordered $(ls "$target/aars" | sed 's/-[0-9.]*\.aar$//'); do
    for dir in "$target"/aar/"$name"-[0-9]*; do
        [ -d "$dir/res" ] || continue
        case " ${resources[*]} " in *" $dir/res "*) continue ;; esac
        resources+=(-S "$dir/res")
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
done

mkdir -p "$target/generated-sources/aapt"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${resources[@]}" -A src/main/assets \
    -J "$target/generated-sources/aapt" --custom-package com.velrevo.designcard.cardvisit \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.velrevo.designcard.cardvisit
PROPERTIES
