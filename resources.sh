#!/bin/bash
# Unpacks the AARs into target/classes; aapt makes R (target/r) and the resource apk.
set -e
cd target
rm -rf aar r && mkdir -p aar r classes
res= packages=
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ "$package" != androidx.cardview ] && packages="$packages:$package"
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $res \
  -J r --extra-packages "${packages#:}" -F resources.apk
