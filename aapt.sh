#!/usr/bin/env bash
# Run by the build in target/: unpacks each AAR that Maven copied to target/aar, puts its classes with
# the app's, has Debian's aapt make R (the app's and each library's) and the resources apk from
# src/main/res and the AARs' res/, and points Robolectric at them through test_config.properties.
set -e
mkdir -p aar-res classes generated-sources/r test-classes/com/android/tools
res=""; packages=""; separator=""
for aar in aar/*.aar; do
    dir=aar-res/$(basename $aar .aar)
    rm -rf $dir
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes -x 'META-INF/*'
    if [ -d $dir/res ]; then res="$res -S $dir/res"; fi
    if [ -s $dir/R.txt ]; then
        packages="$packages$separator$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)"
        separator=":"
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages $packages \
    -J generated-sources/r -F resources.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=jp.garrovia.quickpick\n' \
    $PWD/resources.apk $PWD/../src/main/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
