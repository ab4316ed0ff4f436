#!/bin/bash
# Run by Maven (generate-sources): unpacks each AAR that dependency:copy-dependencies left in
# target/aar (classes onto target/classes, res for aapt), makes com.starbaba.launch.R and the
# resource apk with Debian's aapt, and tells Robolectric where they are.
set -e
t=target
mkdir -p $t/r $t/classes $t/test-classes/com/android/tools
packages=
resources=
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  for jar in $d/classes.jar $d/libs/*.jar; do
    [ -f $jar ] && unzip -qo $jar -d $t/classes
  done
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then
    resources="$resources -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -J $t/r --custom-package com.starbaba.launch \
  --extra-packages "${packages#:}" -M src/main/AndroidManifest.xml -S src/main/res $resources \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/app.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.starbaba.launch\n' \
  "$PWD/$t/app.apk" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
