#!/bin/sh
# Unpacks the aar dependencies (classes onto the class path, res for aapt) and runs aapt once to
# make R for the app, every library package and target/resources.ap_ for Robolectric.
set -e
out="$1"
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/aar"
res_args=""
packages="androidx.core"
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        [ -f "$dir/classes.jar" ] && (cd "$out/classes" && jar xf "$dir/classes.jar")
        for lib in "$dir"/libs/*.jar; do
            [ -f "$lib" ] && (cd "$out/classes" && jar xf "$lib")
        done
        rm -rf "$out/classes/META-INF"
    fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    case "$name" in
        androidx.core.*) continue ;;  # its attrs clash with support-compat's; only its R is made
    esac
    [ -n "$package" ] && packages="$packages:$package"
    [ -d "$dir/res" ] && res_args="$res_args -S $dir/res"
done
for res in stubs/*/res; do
    [ -d "$res" ] || continue
    res_args="$res_args -S $res"
    [ -f "${res%/res}/res-package" ] && packages="$packages:$(cat "${res%/res}/res-package")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res_args \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"
