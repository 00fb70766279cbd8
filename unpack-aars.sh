#!/bin/sh
# Unpacks the AARs Maven copied; aapt makes R and target/res.apk.
set -e
cd target
mkdir -p r
for aar in dependency/*.aar; do
    unzip -qo $aar -d ${aar%.aar}
    unzip -qo ${aar%.aar}/classes.jar -d classes
done
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' dependency/*/AndroidManifest.xml | paste -sd:)
aapt package -f -m --auto-add-overlay --extra-packages $packages -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $(printf ' -S %s' dependency/*/res) -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk
