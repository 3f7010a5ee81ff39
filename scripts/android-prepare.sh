#!/bin/bash
# Does what the Android Gradle plugin would: puts the classes of the AARs that Maven copied into
# target/classes, then has Debian's aapt make R (ours and each AAR's) and the resource apk that
# Robolectric reads, with the Compose resources as assets.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/gen && mkdir -p $T/classes $T/gen $T/aar-x
res=() pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -d "$d/res" ] || continue
  # Debian's aapt knows API 29: it reads neither <id name=…/> nor android:lStar.
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
    -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"/d' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
javac -nowarn -encoding UTF-8 -d $T/classes $(find $T/gen -name R.java)
