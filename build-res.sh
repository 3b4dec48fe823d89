#!/bin/sh
# Unpacks the aars, has aapt make R and the resource apk, compiles R.
set -e
T=target; A=$T/aars; G=$T/gen
rm -rf $A $G; mkdir -p $A $G
RES=""; PKGS=""
for aar in $T/dependency/*.aar; do
  d=$A/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  mkdir -p "$d/res"
  find "$d/res" -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
  RES="$RES -S $d/res"
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk -J $G -F $T/res.apk --extra-packages "${PKGS#:}"
javac -nowarn -d $T/classes $(find $G -name R.java)
mkdir -p $T/test-classes/com/android/tools
echo "android_resource_apk=$(pwd)/$T/res.apk" > $T/test-classes/com/android/tools/test_config.properties
