#!/usr/bin/env bash
# Android build steps that Maven has no plug-in for: puts the classes of each AAR on the class
# path, makes R with aapt and writes the configuration through which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/aar-res
for aar in $t/aar/*.aar; do
  name=$(basename "$aar" .aar)
  case "$name" in monitor|espresso-*|junit|core|runner|rules|ext-*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  rm -rf "$t/aar-res/$name" && mkdir -p "$t/aar-res/$name"
  unzip -qo "$aar" -d "$t/aar-res/$name"
  for jar in "$t/aar-res/$name"/classes.jar "$t/aar-res/$name"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$dest"; fi
  done
done
aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res \
  -S $t/aar-res/drawee/res --auto-add-overlay --extra-packages com.facebook.drawee \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.zenvavo.shijianlin
PROPS
