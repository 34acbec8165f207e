#!/usr/bin/env bash
# Android build steps Maven cannot do by itself, run by exec-maven-plugin in generate-sources:
#  1. unpack each AAR copied by maven-dependency-plugin (target/aars/{main,test}/*.aar):
#     classes.jar + libs/*.jar -> target/classes (main) or target/test-classes (test-only AARs)
#  2. aapt: R.java for the app and every library package (target/generated-sources/r)
#     and the compiled resource table target/resources.ap_ (what Robolectric loads)
#  3. com/android/tools/test_config.properties for Robolectric (test class path)
set -euo pipefail
BASEDIR=$1; TARGET=$2; FRAMEWORK_RES=$3
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
EXPLODED=$TARGET/aars/exploded
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$EXPLODED" "$GEN"

res_args=()
packages=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
for scope in main test; do
  out=$TARGET/classes; [ $scope = test ] && out=$TARGET/test-classes
  for aar in "$TARGET"/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir=$EXPLODED/$name
    # ctime, not mtime: copy-dependencies may keep the old mtime of the file in ~/.m2
    if [ ! -f "$dir.done" ] || [ -n "$(find "$aar" -cnewer "$dir.done")" ]; then
      rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
      done
      touch "$dir.done"
    fi
    if [ $scope = main ]; then
      if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && packages+=("$pkg")
      fi
    fi
  done
done
# the player controller sources under src/main/java/xyz import their own library's R
packages+=(xyz.doikki.videocontroller)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

# aapt only when an input changed, so R.java keeps its timestamp and javac need not recompile everything
if [ ! -f "$APK" ] || [ -n "$(find "$MANIFEST" "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" "$TARGET"/aars/main -cnewer "$APK" -print -quit 2>/dev/null)" ]; then
  rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
  aapt package -f -m --auto-add-overlay \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" \
    -S "$BASEDIR/src/main/res" "${res_args[@]}" \
    --extra-packages "$extra" \
    $( [ -d "$BASEDIR/src/main/assets" ] && echo -A "$BASEDIR/src/main/assets" ) \
    -J "$GEN" -F "$APK"
fi

cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
PROPS
echo "build-android.sh: $(ls "$TARGET"/aars/main/*.aar | wc -l) main AARs, R for $app_pkg + ${#packages[@]} library packages, $APK"
