#!/usr/bin/env bash
# Build steps Maven has no plugin for: the AARs' classes onto the class path, R and the resource
# APK from aapt, the test config Robolectric reads, and the native library `cleanup`.
# Run by Maven in generate-sources, from the project folder; $1 is the JDK's home, $2 the build folder.
set -euo pipefail
java_home=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

# Each AAR is unpacked beside itself, and its classes.jar into the output folder, which javac
# and surefire both read.
for aar in "$target"/aars/*.aar "$target"/test-aars/*.aar; do
    mkdir -p "${aar%.aar}"
    unzip -qo "$aar" -d "${aar%.aar}"
done
mkdir -p "$target/classes" "$target/test-aar-classes"
for jar in "$target"/aars/*/classes.jar; do
    unzip -qo "$jar" -d "$target/classes"
done
for jar in "$target"/test-aars/*/classes.jar; do
    unzip -qo "$jar" -d "$target/test-aar-classes"
done

# R for the app, the package `app` and each library, and the resource APK with the manifest.
res_args=(-S src/main/res)
packages=app
for dir in "$target"/aars/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    --auto-add-overlay -I "$framework" -J "$target/generated-sources/r" \
    --extra-packages "$packages" -F "$target/resources.ap_"

# Where Robolectric finds the manifest, resources and assets.
abs=$(pwd)
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$abs/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$abs/src/main/assets
android_custom_package=com.zenritro.cleandata
PROPS

# The native library, built for this machine.
mkdir -p "$target/native"
gcc -shared -fPIC -O2 -Wall -I "$java_home/include" -I "$java_home/include/linux" \
    -o "$target/native/libcleanup.so" src/main/c/cleanup.c
