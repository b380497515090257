#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs, links the resources with aapt2 into R classes and
# a resource apk for Robolectric, and gathers the sources that build/left-out.txt does not name.
set -euo pipefail
T=$(realpath -m "${1:-target}")
LEFT_OUT=$(realpath "${2:-build/left-out.txt}")
PKG=com.video.compress.and.convert
mkdir -p $T/aar $T/aar-classes $T/res-flat $T/test-aar-classes $T/generated-sources/r $T/test-classes/com/android/tools

# 1. each AAR into a folder of its own; its classes (and libs/) into aar-classes, which becomes a fresh
#    target/classes at every build (no class of an earlier compile is left to hide a missing one)
pkgs=()
flats=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar)
  d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/aar-classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/aar-classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt2 of Android 10 knows no <macro> (material): inline each macro's value, drop values-v34
      rm -rf "$d/res/values-v34"
      python3 build/macros.py "$d/res"
      aapt2 compile --dir "$d/res" -o $T/res-flat/$n.zip
    fi
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -f $T/res-flat/$n.zip ] && flats+=(-R $T/res-flat/$n.zip)
  [ -n "$p" ] && pkgs+=("$p")
done
[ -d $T/test-aar-classes/androidx ] || unzip -qo $T/extra/monitor.aar classes.jar -d $T/extra/monitor && unzip -qo $T/extra/monitor/classes.jar -d $T/test-aar-classes -x 'META-INF/MANIFEST.MF' 2>/dev/null || true

rm -rf $T/classes && cp -al $T/aar-classes $T/classes

# 2. the framework table that aapt2 can read (android-all 13), stored without compression
if [ ! -f $T/framework.zip ]; then
  rm -rf $T/fw && mkdir -p $T/fw && unzip -qo $T/extra/android-res.jar resources.arsc AndroidManifest.xml -d $T/fw
  (cd $T/fw && zip -q0 ../framework.zip resources.arsc AndroidManifest.xml)
fi

# 3. the app's resources, linked over the libraries'
rm -f $T/res-flat/app.zip
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
# the API 33 framework table knows no mediaProcessing service type (API 35): aapt2 gets it without
sed 's/|mediaProcessing//' src/main/AndroidManifest.xml > $T/AndroidManifest-aapt.xml
aapt2 link -I $T/framework.zip --auto-add-overlay --manifest $T/AndroidManifest-aapt.xml \
  "${flats[@]}" -R $T/res-flat/app.zip --java $T/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -o $T/app.apk
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/app.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$PKG
P

# 4. the sources in the build: src/main/java less the files that build/left-out.txt names
rm -rf $T/src-main && mkdir -p $T/src-main
(cd src/main/java && find . -type f | sed 's|^\./||' | grep -vxF -f "$LEFT_OUT" | xargs -r cp --parents -t "$T/src-main")
