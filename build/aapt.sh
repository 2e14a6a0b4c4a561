#!/bin/bash
# Unpacks the AndroidX/library AARs (classes into target/classes, test-only ones into
# target/test-classes, res/ beside each) and runs aapt to make yep.racepow.R, app.R and the
# resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
RES_ARGS=""
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out=$T/classes; [[ $name == test-* ]] && out=$T/test-classes
  unzip -qo "$aar" classes.jar -d $T/aar-res/$name.tmp
  (cd $out && unzip -qo "../../$T/aar-res/$name.tmp/classes.jar" && rm -rf META-INF)
  rm -rf $T/aar-res/$name.tmp
  if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    rm -rf $T/aar-res/$name && mkdir -p $T/aar-res/$name
    unzip -qo "$aar" 'res/*' -d $T/aar-res/$name
    # utilcodex's resources (a toast view and an AppCompat theme) are left out: the app uses only its LogUtils.
    [ "$out" = "$T/classes" ] && [ "$name" != utilcodex ] && RES_ARGS="$RES_ARGS -S $T/aar-res/$name/res"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES_ARGS \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages app:androidx.core:androidx.recyclerview:androidx.fragment:androidx.viewpager:androidx.customview:androidx.drawerlayout:com.gyf.immersionbar \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=yep.racepow
PROPS
