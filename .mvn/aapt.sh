#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied (their
# classes into target/classes, or target/test-classes for test-only ones), makes R and the
# resource APK with Debian's aapt, and points Robolectric at them.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target
res=() packages=()
for aar in "$t"/aar-test/*.aar; do
    name=$(basename "$aar" .aar)
    out=$t/test-classes
    [ -e "$t/aar-main/$name.aar" ] && out=$t/classes
    dir=$t/aar/$name
    rm -rf "$dir" && mkdir -p "$dir" "$out" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
rm -rf "$t"/aar-main "$t"/aar-test  # so that no stale AAR is left for the next build
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.syrevik.radiojawatimur
END
