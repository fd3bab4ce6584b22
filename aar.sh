#!/bin/bash
# Run by Maven in generate-sources: puts the classes of the copied AARs beside the app's and the
# tests' classes, then has Debian's aapt make R.java and the resource package from the app's res,
# the AARs' res and the assets.
set -e
cd "$(dirname "$0")"
T=target
rm -rf $T/aar/x
res=() pkgs=()
unpack() { # aar, folder for its classes
  x=$T/aar/x/$(basename "$1" .aar)
  mkdir -p "$x" "$2"
  unzip -qo "$1" -d "$x"
  if [ -f "$x/classes.jar" ]; then unzip -qo "$x/classes.jar" -d "$2"; rm -rf "$2/META-INF"; fi
}
for aar in $T/aar/test/*.aar; do unpack "$aar" $T/test-classes; done
for aar in $T/aar/main/*.aar; do
  unpack "$aar" $T/classes
  if [ -n "$(ls -A "$x/res" 2>/dev/null)" ]; then res+=(-S "$x/res"); fi
  if [ -s "$x/R.txt" ]; then pkgs+=("$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | cut -d'"' -f2)"); fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/resources.ap_ -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
