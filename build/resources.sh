#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class paths, assets and res for aapt) and runs
# Debian's aapt: the resources apk Robolectric loads and the R classes of the app, com.norneren.core
# and each AAR package; and the copy of android-all without android.os.Build that the tests' class
# path takes. Called by the pom in generate-sources: resources.sh BUILD_DIR FRAMEWORK_APK ANDROID_ALL
set -e
B=$1
rm -rf "$B/aar" "$B/assets" "$B/generated-sources/r"
mkdir -p "$B/aar" "$B/assets" "$B/generated-sources/r" "$B/classes" "$B/test-aar-classes"
packages=com.norneren.core
res=()
for kind in main test; do
  out=$B/classes; [ $kind = test ] && out=$B/test-aar-classes
  for a in "$B"/aars/$kind/*.aar; do
    [ -f "$a" ] || continue
    d=$B/aar/$(basename "$a" .aar)
    unzip -qqo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$out"; done
    [ $kind = main ] || continue
    [ -d "$d/assets" ] && cp -r "$d/assets/." "$B/assets/"
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      res+=(-S "$d/res")
      packages=$packages:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    fi
  done
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$B/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A "$B/assets" -I "$2" -J "$B/generated-sources/r" --extra-packages "$packages" -F "$B/resources.ap_"
if [ ! -f "$B/android-all-nobuild.jar" ]; then
  cp "$3" "$B/android-all-nobuild.jar.tmp"
  zip -qd "$B/android-all-nobuild.jar.tmp" 'android/os/Build.class' 'android/os/Build$*'
  mv "$B/android-all-nobuild.jar.tmp" "$B/android-all-nobuild.jar"
fi
