#!/bin/bash
# Makes the app's R and resource apk. Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:build-classpath wrote the AAR lists.
# 1. Unpacks each AAR under target/aar; its classes.jar and libs/*.jar go into target/classes
#    (AARs only the tests use, such as androidx.test:monitor: target/test-classes).
# 2. Runs Debian's aapt over src/main/res and each main AAR's res (app first: the first -S wins a clash),
#    writing R.java for the app and for every library package (--extra-packages) and target/resources.ap_,
#    the resource apk that Robolectric loads (see src/test/robolectric-config).
set -euo pipefail
T=${1:-target}; FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "build-res.sh: needs 'apt-get install aapt android-framework-res'" >&2; exit 1
fi
rm -rf "$T/aar" "$T/generated-sources/r"; mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=(); pkgs=()
unpack() {  # $1 = the .aar in the local repo, $2 = where its classes go, $3 = 1 if its res go to aapt
  local d="$T/aar/$(basename "$1" .aar)" j p
  [ -d "$d" ] && return 0
  unzip -q -o "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  # pre-AndroidX support AARs (graphview needs their classes) redefine androidx.core's attrs: classes only
  case "$1" in */com/android/support/*|*/android/arch/*) return 0;; esac
  if [ "$3" = 1 ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt 10 does not know the <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1 use it)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then pkgs+=("$p"); fi
  fi
}
for a in $(tr ':' ' ' < "$T/aars-main.txt"); do unpack "$a" "$T/classes" 1; done
for a in $(tr ':' ' ' < "$T/aars-test.txt"); do unpack "$a" "$T/test-classes" 0; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
# the source tree already holds the app's Manifest class (its C2D_MESSAGE permission): compile that one
rm -f "$T/generated-sources/r/com/exam/user/edumagixnew/Manifest.java"
