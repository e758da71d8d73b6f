#!/usr/bin/env bash
# Unpacks the AARs that Maven lists in $1 (colon-separated): their classes go into target/classes,
# their res into one aapt run that makes R.java (target/r) and the resource apk Robolectric reads.
set -eu
t=target
mkdir -p $t/aar $t/classes $t/r $t/test-classes/com/android/tools
res=(-S src/main/res) pkgs=() n=0
IFS=: read -ra aars <<<"$1"
for aar in "${aars[@]}"; do
  d=$t/aar/$((n++))
  rm -rf $d && unzip -qo "$aar" -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d $t/classes
  [ ! -d $d/res ] || res+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
IFS=:
aapt package -f -m --auto-add-overlay "${res[@]}" -A src/main/assets -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs[*]}" -J $t/r -F $t/res.apk
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/res.apk" "$PWD/src/main/AndroidManifest.xml" \
  >$t/test-classes/com/android/tools/test_config.properties
