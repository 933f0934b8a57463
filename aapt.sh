#!/bin/bash
set -e
cd "$(dirname "$0")"
T=target
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
RES=(-S src/main/res); PKGS=(hc.mhis.paic.com.essclibrary)  # the ESSC SDK reads its layout and ids through its own R
# jetify AARs still built on the old android.support library (rxlifecycle-components/-android 1.0, material-calendarview 1.4.3)
for n in rxlifecycle-components rxlifecycle-android material-calendarview; do
  a=$T/aar/$n.aar
  [ -f $a ] && java -cp "$T/jetifier/*" tools/Jetify.java $a $a.jetified && mv $a.jetified $a
done
for a in $T/aar/*.aar; do
  d=$T/aar/$(basename $a .aar); rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo ../../$j -x 'META-INF/*'); done
  # aapt1 does not know the aapt2-only <id name=".."/> values tag (lifecycle 2.3+, savedstate 1.1+): rewrite it
  [ -d $d/res ] && find $d/res -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  [ -d $d/res ] && RES+=(-S $d/res)
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2); [ -n "$p" ] && PKGS+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages $(IFS=:; echo "${PKGS[*]}")
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralvonix.luoyiban
P
