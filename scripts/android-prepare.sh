#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: puts the AARs' classes on the class path (target/classes, test-only ones in
# target/test-classes), compiles src/main/res with the AARs' res through Debian's aapt into R.java and target/app.ap_,
# and tells Robolectric where the manifest and the resource apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$(realpath --relative-to=. "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/aar-res $T/classes $T/test-classes $T/generated-sources/r
tr ':' '\n' < $T/aar-main.txt | sort -u > $T/aar-main.lst
tr ':' '\n' < $T/aar-test.txt | sort -u | comm -23 - $T/aar-main.lst > $T/aar-test.lst

unpack() { # aar -> target/aar/<name>, classes into $2
  local aar=$1 out=$2 d=$T/aar/$(basename "$1" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    touch "$d/.done"
  fi
  if [ ! -f "$d/.classes" ]; then
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/*' 2>/dev/null || true; done
    touch "$d/.classes"
  fi
}
while read -r a; do [ -n "$a" ] && unpack "$a" $T/classes; done < $T/aar-main.lst
while read -r a; do [ -n "$a" ] && unpack "$a" $T/test-classes; done < $T/aar-test.lst

# The AARs' resources are written for aapt2: three rewrites make aapt v1 take them.
resargs=() pkgs=()
while read -r a; do
  [ -n "$a" ] || continue
  n=$(basename "$a" .aar); d=$T/aar/$n
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r=$T/aar-res/$n
    if [ ! -d "$r" ]; then
      cp -r "$d/res" "$r"
      find "$r" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$r" -path '*/values*' -name '*.xml' -exec perl -0pi -e 's#(<declare-styleable.*?</declare-styleable>)#my $s=$1; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s#gse' {} +
      find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    resargs+=(-S "$r")
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done < $T/aar-main.lst
# stubs/res: the resources of the stand-ins in stubs/; stubs/r-packages names the stand-in packages that get an R.
if [ -d stubs/res ]; then resargs=(-S stubs/res "${resargs[@]}"); fi
if [ -f stubs/r-packages ]; then while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < stubs/r-packages; fi
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I $FW --extra-packages "$extra" -J $T/generated-sources/r -F $T/app.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=com.qualezo.note
P
