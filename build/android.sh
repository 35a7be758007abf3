#!/usr/bin/env bash
# Run by the pom (antrun) before compiling: unpacks the AARs that maven-dependency-plugin copied,
# puts their classes on the main or test class path, runs aapt for R and the resource package, and
# writes the config that tells Robolectric where the manifest and resources are.
# Usage: android.sh <project root> <target dir> <framework-res.apk>
set -euo pipefail
root=$1 target=$2 framework=$3

unpack() { # $1: main or test, $2: the classes folder that gets their classes
  mkdir -p "$2"
  for aar in "$target/aar/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$2" -x 'META-INF/*'; fi
    done
  done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

# The app's resources first, then each library's; an R class for every library that has resources.
res=(-S "$root/src/main/res")
packages=()
for dir in "$target/aar/main"/*/; do
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=landevik.net
PROPS
