#!/usr/bin/env bash
# Run by Maven (generate-sources) after it copied the AARs to target/aars: unpacks each one, puts
# its classes on the class path (target/classes), and links the app's res/ with every AAR's res/
# through Debian's aapt, which writes R.java for the app and each library package and the resource
# APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar && mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res=() packages=()
for a in aars/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes; fi
    if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F pettracker.apk
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/pettracker.apk
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_custom_package=co.com.zenbevo.pettracker
EOF
