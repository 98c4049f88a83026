#!/bin/sh
# Run by Maven before compiling: unpacks the AARs, puts their classes on the class path, compiles the
# app's resources together with theirs (Debian's aapt) into the table Robolectric loads, and
# writes the R classes the AARs' code needs; the app's own R is the committed one.
set -e
T=target
res= pkgs=
mkdir -p $T/classes $T/assets $T/generated-sources/r $T/test-classes/com/android/tools
for file in $T/aars/*.aar; do
    aar=${file%.aar}
    rm -rf $aar && mkdir $aar && (cd $aar && jar xf ../$(basename $file))
    [ ! -f $aar/classes.jar ] || (cd $T/classes && jar xf ../../$aar/classes.jar)
    if [ -d $aar/res ]; then
        # Debian's aapt reads neither <id name="x"/> nor the attribute android:lStar
        find $aar/res -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' {} +
        res="$res -S $aar/res"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $aar/AndroidManifest.xml)
    [ -z "$pkg" ] || pkgs="$pkgs:$pkg"
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_ \
    -m -J $T/generated-sources/r --custom-package androidx.fragment --extra-packages "${pkgs#:}"
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
EOF
