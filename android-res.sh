#!/usr/bin/env bash
# Build step for Android resources and AARs (run by exec-maven-plugin in generate-sources).
# Input: target/aars/*.aar, copied there by maven-dependency-plugin (all scopes).
# Output: AAR classes unzipped into target/classes, R.java for the plug-in and each
# library package in target/generated-sources/aapt, resource APK target/aapt/resources.apk.
set -euo pipefail
cd "$(dirname "$0")"
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] ||
  { echo "android-res.sh: run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=target
rm -rf "$T/aar" "$T/aapt" "$T/generated-sources/aapt"
mkdir -p "$T/aar" "$T/aapt" "$T/generated-sources/aapt" "$T/classes"
res=() pkgs=()
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  unzip -q -o "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$T/classes"; fi
  # an R class for each library that has symbols (non-empty R.txt), with the plug-in's ids
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt v1 knows neither <id name="x"/> nor android:lStar (API 31, framework-res.apk is API 29)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
    res+=(-S "$d/res")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/aapt" -F "$T/aapt/resources.apk"
