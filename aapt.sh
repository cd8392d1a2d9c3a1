#!/bin/bash
# Unpacks each AAR, puts its classes on the class path (target/classes), compiles all resources with aapt.
set -e
cd "$(dirname "$0")"
T=target; rm -rf $T/aarx $T/generated-sources/r $T/assets; mkdir -p $T/aarx $T/classes $T/generated-sources/r $T/assets
S=(); P=()
for a in $T/aar/*.aar; do
  d=$T/aarx/$(basename "$a" .aar); mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/MANIFEST.MF' || true; fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." $T/assets/; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt (v1) cannot read three forms that newer AARs use: rewrite them
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    S+=(-S "$d/res"); P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_
